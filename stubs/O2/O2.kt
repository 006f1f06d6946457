// Stand-in for the media library's caption reader, holding its track outputs.
package O2

class e_2(val s: Array<q0.B_2>)
