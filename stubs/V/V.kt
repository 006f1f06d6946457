// Stand-in for the media library's format, track group, metadata and player listener types.
package V

class s_2(val n: String?)

class l0_2(vararg val r: s_2) { val a = r.size }

class P(val r: String?)

interface Z_2 {
    fun v0(cues: X.c_2?)
    fun K0(volume: Float)
    fun x0(metadata: P?)
    fun q0(list: List<*>?)
}
