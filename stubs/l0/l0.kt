// Stand-in for the media library's track selection types.
package l0

interface l_2 { fun f(trackType: Int, group: V.l0_2, ints: IntArray): a3.b0_2 }

class i_2

data class f_2(val a: Int, val b: V.l0_2, val c: Int, val d: i_2, val e: Int)
