// Stand-in for the media library's decoder info and its scoring interface.
package h0

interface t_2 { fun g(decoderInfo: Any?): Int }

/** A device decoder of mime type b that takes the formats of mime types r; s: it handles their size. */
class l_2(val b: String, val r: Set<String>, val s: Boolean) {
    fun c(format: V.s_2, strict: Boolean) = format.n in r
    fun d(format: V.s_2) = s
}

object u_2 { fun b(format: V.s_2): String? = if (format.n == "audio/eac3-joc") "audio/eac3" else null }
