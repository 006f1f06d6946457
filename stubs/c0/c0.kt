// Stand-in for the media library's decoder counters and player state.
package c0

class g_2(val h: Int, val f: Int)

class w_2(val q: x_2)

class x_2(val N: Float)
