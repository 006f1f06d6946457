// Stand-in for the collections library's map builder.
package X0

class E_2(size: Int) {
    private val map = LinkedHashMap<Any?, Any?>(size)
    fun k(key: Any?, value: Any?) = apply { map[key] = value }
    fun c(): Map<Any?, Any?> = map.toMap()
}
