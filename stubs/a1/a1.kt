// Stand-in for the media session library: session, player, controller and connection types.
package a1

import android.app.PendingIntent
import android.content.Context
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.view.Surface

class F1_2(val a: Int, val c: Long)

class G1_2(val a: Int)

class x1_2 {
    var surface: Surface? = null
    fun b0(s: Surface?) { surface = s }
}

class z0_2 { val results = HashMap<Int, G1_2>() }

class I0_2(val t: x1_2) {
    var released = false
    fun i() = released
}

interface l1_2 { fun d(player: x1_2?, controller: z0_2?) }

interface n1_2 { fun i(controller: d0_2) }

interface o0_2 { fun c(session: I0_2, controller: z0_2, seq: Int): Any? }

interface u1_2 { fun i() }

object o1_2 { fun a3(controller: z0_2, seq: Int, result: G1_2) { controller.results[seq] = result } }

object q1_2 { fun e(a: F1_2, b: F1_2) = a.a == b.a }

/** A session command: code a, custom action b. */
data class t1_2(val a: Int, val b: String)

data class b_2(val a: t1_2?)

class y1_2(val c: F1_2) { fun j(c: F1_2) = y1_2(c) }

/** A session token: uid, package and the platform token. */
class I1(
    private val uid: Int, val q: Int, val r: Int, private val pkg: String,
    val s: IInterface, val t: Bundle?, private val token: MediaSession.Token?,
) {
    fun a() = uid
    fun F0() = pkg
    fun M0() = token
}

class v1_2(val a: I1)

/** The controller: listener d, looper of handler e. */
class w1_2(val d: u1_2, val e: Handler) {
    var accepted = false
    var released = false
    fun a() { accepted = true }
    fun release() { released = true }
}

class i_2(
    val a: Int, val b: Int, val c: IInterface, val d: PendingIntent?, val e: a3.b0_2, val f: a3.b0_2,
    val g: a3.b0_2, val h: Bundle?, val i: Bundle?, val j: y1_2, val k: a3.b0_2, val l: a3.b0_2,
    val m: MediaSession.Token?, val n: a3.b0_2,
)

class d0_2(val a: w1_2, val d: Context, val e: v1_2) {
    val g = IBinder.DeathRecipient { a.release() }
    val j = ArrayList<Any?>()
    var k: I1? = null
    var n = y1_2(F1_2(0, 0))
    var o: PendingIntent? = null
    var p: List<Any?> = emptyList()
    var q: List<Any?> = emptyList()
    var r: List<Any?> = emptyList()
    var s: List<Any?> = emptyList()
    var t: List<Any?> = emptyList()
    var u: List<Any?> = emptyList()
    var v: List<Any?> = emptyList()
    var w: List<Any?> = emptyList()
    var z: IInterface? = null
    var A: MediaController? = null
    var F: Bundle? = null

    fun b() = z != null

    companion object {
        fun h(u: List<Any?>, v: List<Any?>) = u.filter { it in v }

        /** The buttons of q (of p when q is empty) that t allows, less those F switches off. */
        fun E(q: List<Any?>, p: List<Any?>, t: List<Any?>, w: List<Any?>, F: Bundle?) =
            q.ifEmpty { p }.filter {
                val command = (it as b_2).a
                command != null && command in t && F?.getBoolean(command.b, true) != false
            }

        fun C(r: List<Any?>, p: List<Any?>, F: Bundle?, t: List<Any?>, w: List<Any?>) = p.ifEmpty { r }
    }
}
