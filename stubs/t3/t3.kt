// Stand-in for the app framework's binary messenger and its message handler interfaces.
package t3

interface b_2 { fun r(message: Any?, reply: q0.i_2) }

interface c_2 { fun j(message: Any?) }

interface m_2 { fun x(call: q0.i_2, result: s3.j_2) }

/** Messenger: one handler per channel; a message to a channel without one is answered null. */
class e_2 {
    val handlers = HashMap<String, b_2>()

    fun a(channel: String, handler: b_2) { handlers[channel] = handler }

    fun c(channel: String, handler: m_2) = a(channel, object : b_2 {
        // Handler exceptions propagate here, unlike the real channel, which catches them and
        // replies with an error.
        override fun r(message: Any?, reply: q0.i_2) = handler.x(message as q0.i_2, s3.k_2(reply))
    })

    fun b(channel: String, message: Any?, reply: c_2) {
        val handler = handlers[channel] ?: return reply.j(null)
        handler.r(message, q0.i_2(channel, message, reply))
    }
}
