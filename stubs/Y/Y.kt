// Stand-in for the media library's common utilities: consumers, buffers, logging and state checks.
package Y

import android.util.Log

interface f_2 { fun accept(message: Any?) }

interface l_2 { fun a(arg: Any?) }

class t_2(val r: ByteArray)

object a_2 { fun f(tag: String, msg: String) { Log.w(tag, msg) } }

object b_2 { fun f(state: Boolean) = check(state) }
