// Stand-in for the media library's subtitle cues, samples and subtitle writer.
package N0

/** Cues a starting at b and lasting c. */
class a_2(val a: List<*>, val b: Long, val c: Long)

class g_2(val b: Long, val r: ByteArray)

/** Keeps its samples in c; j unset is -9223372036854775807; c(sample) writes one to r. */
class h_2(val r: q0.B_2) {
    val c = ArrayList<g_2>()
    var j = -9223372036854775807L
    fun c(sample: g_2) = r.a(sample.b, sample.r)
}
