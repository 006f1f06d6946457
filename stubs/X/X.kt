// Stand-in for the media library's cue group.
package X

class c_2(val r: List<*>)
