// Stand-in for the app framework's method-call result and its list-wrapping reply.
package s3

interface j_2 {
    fun a(code: String, message: String?, details: Any?)
    fun b()
    fun c(result: Any?)
}

/** Success is [value], an error [code, message, details], not implemented null. */
class k_2(val r: q0.i_2) : j_2 {
    /**
     * Replies with a plain list, not a codec-encoded envelope.
     */
    override fun a(code: String, message: String?, details: Any?) = r.j(listOf(code, message, details))
    override fun b() = r.j(null)
    override fun c(result: Any?) = r.j(listOf(result))
}
