// Stand-in for the media library's SEI (caption) reader callback.
package E3

interface c_2 { fun b(time: Long, buffer: Y.t_2?) }
