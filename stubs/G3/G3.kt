// Stand-in for the runtime's array-to-list helper.
package G3

object i_2 { fun Q(items: Array<out Any?>): List<Any?> = items.toList() }
