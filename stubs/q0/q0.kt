// Stand-in for the app framework's message object and the media library's track output helpers.
package q0

/** A message: r names it, s holds its arguments, t hears the answer. */
class i_2(val r: Any?, val s: Any?, val t: t3.c_2? = null) {
    fun j(reply: Any?) { t?.j(reply) }
}

class B_2 {
    val samples = ArrayList<Pair<Long, ByteArray>>()
    fun a(time: Long, bytes: ByteArray) { samples.add(time to bytes) }
}

object b_2 {
    fun d(time: Long, buffer: Y.t_2?, outputs: Array<B_2>?) {
        if (buffer == null) return
        outputs?.forEach { it.a(time, buffer.r) }
    }
}
