// Stand-in for the runtime's one-element list helper.
package K2

object a_2 { fun u(x: Any?): List<Any?> = listOf(x) }
