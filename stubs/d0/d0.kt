// Stand-in for the media library's analytics event time and decoder totals.
package d0

class a_2(val r: Long)

class i_2 {
    var y = 0
    var z = 0
}
