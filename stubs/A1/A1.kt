// Stand-in for the web view plugin's error-reporting helpers.
package A1

import android.util.Log

object b_2 {
    fun p(error: D3.a_2, api: String, callback: (Result<Unit>) -> Unit) {
        Log.e(api, "${error.q}: ${error.r}")
        callback(Result.failure(error))
    }

    fun t(code: String, message: String?, details: Any?, api: String, callback: (Result<Unit>) -> Unit) =
        p(D3.a_2(code, message, details), api, callback)
}
