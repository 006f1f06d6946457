// Stand-in for the collections library's immutable list and its builder.
package a3

class b0_2(list: List<Any?>) : List<Any?> by list { val t = size }

class G_2 {
    private val items = ArrayList<Any?>()
    fun a(x: Any?) = apply { items.add(x) }
    fun f() = b0_2(items.toList())
}

object J_2 { fun j() = G_2() }
