// Stand-in for the futures library's completer and its callback interface.
package p

import java.util.concurrent.CompletableFuture

interface i_2 { fun h(completer: h_2): Any? }

class h_2 {
    val r = CompletableFuture<Any?>()
    fun a(value: Any?) { r.complete(value) }
}
