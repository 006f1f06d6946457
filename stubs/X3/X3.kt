// Stand-in for the coroutines library's deferred value and its completion handler.
package X3

interface X_2 {
    val r: Any?
    fun D(onCancelling: Boolean, handler: h_2)
}

/** Deferred: handlers run when E(value) completes it, at once when it is already complete. */
class x_2 : X_2 {
    override var r: Any? = null
    private var done = false
    private val handlers = ArrayList<h_2>()

    override fun D(onCancelling: Boolean, handler: h_2) {
        if (done) handler.a() else handlers.add(handler)
    }

    fun E(value: Any?) {
        r = value
        done = true
        handlers.forEach { it.a() }
    }
}

class h_2(val q: Int, val r: O.i_2) { fun a() = r.a() }
