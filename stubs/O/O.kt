// Stand-in for the coroutines library's deferred-to-completer listener.
package O

class i_2(val q: Int, val r: p.h_2, val s: X3.X_2) { fun a() = r.a(s.r) }
