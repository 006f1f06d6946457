package D3

import android.util.Log

/**
 * actionId 0 removes one instance; any other value clears the manager completely.
 */
class InstanceCallbackHandler(
    val instanceManager: e_2,
    val actionId: Int)
:
    t3.b_2
{
    @Suppress("StringShouldBeRawString")
    override fun r(
        arcDataArg: Any?,
        reply: q0.i_2,)
    {
        when (actionId)
        {
            0 -> {
                val arcDataInstanceId: Long
                    = (arcDataArg as List<Any?>)[0] as Long
                var listOfAll: List<Any?>
                try {
                    // f() runs before the lookup, and the instance is destroyed before its id
                    // leaves d.
                    instanceManager.f()
                    val caption = instanceManager.e(arcDataInstanceId)
                    if (caption is m0_2) {
                        caption.destroy()
                    }
                    instanceManager.d.remove(arcDataInstanceId)
                    listOfAll = listOf(null)
                } catch (exception0: Throwable) {
                    // Errors are wrapped the same way as elsewhere, so reply is always sent once.
                    listOfAll = if (exception0 is a_2) {
                        listOf(exception0.q, exception0.r, exception0.s)
                    } else {
                        listOf(exception0.javaClass.simpleName, exception0.toString(),
                            "Cause: ${exception0.cause}, Stacktrace: ${Log.getStackTraceString(exception0)}")
                    }
                }
                reply.j(listOfAll)
            }
            else -> {
                var listOfAll: List<Any?>
                try {
                    // Empties all four maps, dropping every instance and its id without calling
                    // destroy.
                    instanceManager.b.clear()
                    instanceManager.c.clear()
                    instanceManager.d.clear()
                    instanceManager.f.clear()
                    listOfAll = listOf(null)
                } catch (exception0: Throwable) {
                    listOfAll = if (exception0 is a_2) {
                        listOf(exception0.q, exception0.r, exception0.s)
                    } else {
                        listOf(exception0.javaClass.simpleName, exception0.toString(),
                            "Cause: ${exception0.cause}, Stacktrace: ${Log.getStackTraceString(exception0)}")
                    }
                }
                reply.j(listOfAll)
            }
        }
    }
}
