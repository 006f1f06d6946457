// Stand-in for the futures library's completed future.
package e3

import java.util.concurrent.CompletableFuture

object u_2 { val r: CompletableFuture<Any?> = CompletableFuture.completedFuture(null) }
