/*
 * Answers two kinds of message against an instance manager, chosen by actionId: 0 removes one
 * instance by id and destroys it when it is an m0_2, while any other value clears the manager's b,
 * c, d and f collections. Each path replies once, once past its casts, with listOf(null) on
 * success or a three-element error list built from an a_2's q, r and s or from any other
 * throwable's class name, text, cause and stack trace.
 */
package D3

import android.util.Log

class InstanceCallbackHandler(
    val instanceManager: e_2,
    val actionId: Int)
:
    t3.b_2
{
    @Suppress("StringShouldBeRawString")
    override fun r(
        message: Any?,
        reply: q0.i_2,)
    {
        when (actionId)
        {
            0 -> {
                // Cast before the try, so a malformed message throws without any reply.
                val instanceId: Long
                    = (message as List<Any?>)[0] as Long
                var wrapped: List<Any?>
                try {
                    // f() runs before the lookup and inside the try, so its failure is also sent
                    // back as an error.
                    instanceManager.f()
                    val instance = instanceManager.e(instanceId)
                    if (instance is m0_2) {
                        instance.destroy()
                    }
                    // Runs whether or not e returned an m0_2.
                    instanceManager.d.remove(instanceId)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = if (exception is a_2) {
                        listOf(exception.q, exception.r, exception.s)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}")
                    }
                }
                reply.j(wrapped)
            }
            else -> {
                var wrapped: List<Any?>
                try {
                    // Cleared in the order b, c, d, f; if one clear throws, the later collections
                    // keep their entries and the error is replied.
                    instanceManager.b.clear()
                    instanceManager.c.clear()
                    instanceManager.d.clear()
                    instanceManager.f.clear()
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = if (exception is a_2) {
                        listOf(exception.q, exception.r, exception.s)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(),
                            "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}")
                    }
                }
                reply.j(wrapped)
            }
        }
    }
}
