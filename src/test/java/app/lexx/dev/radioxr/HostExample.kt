/*
 * Runs the activity's channels and the handler kinds in sequence, playing the Dart side, the media
 * library and the media session, and prints each input and what came back. Unlike the tests, it
 * asserts nothing: the printed lines show how the handlers behave on a few chosen inputs. Each
 * print puts the input and its result on one line.
 */
package app.lexx.dev.radioxr

import D3.ChannelCallbackHandler
import D3.a_2
import D3.k_2
import com.google.android.gms.internal.ads.G4
import android.app.PendingIntent
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.session.MediaSession
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity, plays the hosts that are not here and prints each input and what came back. */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Prints only the reply's first line, because error details carry a multi-line stack trace.
     * shown replaces a message whose own text would be unreadable.
     */
    private fun send(channel: String, message: Any?, shown: Any? = message) =
        activity.messenger.b(channel, message, reply { println("${channel.removePrefix(prefix)} $shown -> ${"$it".lineSequence().first()}") })

    @Test fun run() {
        println("== channels, as the Dart side")
        send("app.lexx.dev.radioxr/app", q0.i_2("minimizeApp", null), "minimizeApp")
        println("   task moved back: ${shadowOf(activity).isTaskMovedToBack}")
        // openSettings is not minimizeApp, so its reply is null.
        send("app.lexx.dev.radioxr/app", q0.i_2("openSettings", null), "openSettings")
        val manager = activity.manager
        // Ids 1 and 2 create web views. The repeated 2 fails e_2's duplicate check, so its reply
        // is an error list.
        for (id in listOf(1L, 2L, 2L)) send(prefix + "WebView.pigeon_defaultConstructor", listOf(id))
        val view = manager.d[1L] as D3.i0_2
        // Removing the strong reference to id 1 destroys that web view, and 2 stays held.
        send(prefix + "PigeonInternalInstanceManager.removeStrongReference", listOf(1L))
        println("   web view 1 destroyed: ${shadowOf(view).wasDestroyCalled()}, ids held: ${manager.d.keys}")
        send(prefix + "PigeonInternalInstanceManager.clear", null)
        println("   ids held: ${manager.d.keys}")
        // A new plugin has its own manager, so the point and the certificate get ids 65536 and
        // 65537.
        val plugin = k_2(activity.messenger, activity)
        activity.messenger.a(prefix + "WebViewPoint.pigeon_newInstance", object : t3.b_2 {
            override fun r(message: Any?, reply: q0.i_2) = reply.j(listOf("point-error", "Dart refused $message", null))
        })
        // The point is refused by the handler above. The certificate channel has no handler, so it
        // fails with channel-error.
        for ((kind, instance) in listOf(1 to android.graphics.Point(3, 4), 2 to "certificate")) {
            plugin.b(instance, kind) { (it.exceptionOrNull() as a_2).run { println("newInstance kind $kind $instance -> failure $q: $r") } }
        }
        val keys = ChannelCallbackHandler(3, ChannelCallbackHandler(3, object : G4 {
            override fun a(handled: Boolean) = println("   handled: $handled")
        }))
        // Only the first answer prints handled true. The answer without "handled" and null both
        // print false.
        for (answer in listOf(JSONObject("{\"handled\":true}"), JSONObject("{\"other\":1}"), null)) println("key event answer $answer").also { keys.j(answer) }
        println("== media calls, as the media library")
        val subtitle = N0.h_2(q0.B_2())
        // A cue is written when j is unset or the cue starts at or after j. So the cue at 10 is
        // written, the cue at 50 is only kept, and the cue at 120 is written, with c growing to 1,
        // 2 and 3.
        for ((j, time) in listOf(-9223372036854775807L to 10L, 100L to 50L, 100L to 120L)) {
            subtitle.j = j
            ChannelCallbackHandler(4, subtitle).accept(N0.a_2(listOf("cue at $time"), time, 5))
            println("cue at $time, j $j -> kept ${subtitle.c.size}, written at ${subtitle.r.samples.map { it.first }}")
        }
        val builder = a3.J_2.j()
        // Both cues reach the one builder through separate kind-5 handlers.
        listOf(1L, 2L).forEach { ChannelCallbackHandler(5, builder).accept(N0.a_2(listOf("cue $it"), it, 1)) }
        println("two cues to the list builder -> ${builder.f().map { (it as N0.a_2).a }}")
        val surface = Surface(SurfaceTexture(0))
        val task = ChannelCallbackHandler(9, ChannelCallbackHandler(9, ChannelCallbackHandler(9, surface)))
        // The player gets the surface and result code 0 only for the live session. The released
        // one stays empty.
        for (released in listOf(false, true)) {
            val session = a1.I0_2(a1.x1_2()).apply { this.released = released }
            val controller = a1.z0_2()
            task.c(session, controller, 7)
            println("set surface, session released $released -> player has it: ${session.t.surface === surface}, results ${controller.results.mapValues { it.value.a }}")
        }
        surface.release()
        val outputs = arrayOf(q0.B_2(), q0.B_2())
        // Both outputs get the same bytes as one sample at time 33.
        ChannelCallbackHandler(0, O2.e_2(outputs)).b(33, Y.t_2("SEI".toByteArray()))
        println("caption SEI at 33 -> ${outputs.map { o -> o.samples.map { "${it.first}:${String(it.second)}" } }}")
        val matcher = ChannelCallbackHandler(0, arrayOf<Class<*>>(TextView::class.java))
        // The Button matches because it is a TextView. The plain View doesn't.
        listOf(Button(activity), View(activity)).forEach { println("view ${it.javaClass.simpleName} matches TextView -> ${matcher.e(it)}") }
        val deferred = X3.x_2()
        val completer = p.h_2()
        // The future is still pending here, and it completes only when E runs.
        println("deferred -> ${ChannelCallbackHandler(0, deferred).h(completer)}, future done: ${completer.r.isDone}")
        deferred.E("stream ready")
        println("deferred completes -> future ${completer.r.get()}")
        val group = V.l0_2(V.s_2("audio/opus"), V.s_2("audio/flac"))
        // Two tracks with ints [4, 3] give pairs (0, 4) and (1, 3).
        println("tracks of 2 with [4, 3] -> ${ChannelCallbackHandler(0, l0.i_2()).f(1, group, intArrayOf(4, 3)).map { (it as l0.f_2).run { c to e } }}")
        // By the decoder-score rule, eac3-joc and eac3 score 1 with an eac3 decoder, while flac
        // scores 0.
        for (mime in listOf("audio/eac3-joc", "audio/eac3", "audio/flac")) {
            println("decoder audio/eac3 scores $mime -> ${ChannelCallbackHandler(0, V.s_2(mime)).g(h0.l_2("audio/eac3", setOf(mime), true))}")
        }
        val listener = listener { println("   listener heard $it") }
        // Each kind calls one listener method, which prints the cue list, volume, title or list.
        for ((kind, event) in listOf(16 to X.c_2(listOf("hello")), 17 to c0.w_2(c0.x_2(0.8f)), 18 to V.P("Station"), 19 to listOf("group"))) {
            println("player event kind $kind")
            ChannelCallbackHandler(kind, event).a(listener)
        }
        val totals = d0.i_2()
        // Both events add onto the same totals: 2 + 3 and 1 + 4, so both totals print 5.
        listOf(c0.g_2(2, 1), c0.g_2(3, 4)).forEach { ChannelCallbackHandler(d0.a_2(0), it).a(totals) }
        println("decoder counts (2, 1) and (3, 4) -> totals ${totals.y}, ${totals.z}")
        println("== controller calls, as the media session")
        val session = controller(object : a1.u1_2 { override fun i() = println("   listener told: buttons changed") })
        val show = { "accepted ${session.a.accepted}, released ${session.a.released}, platform controller ${session.A != null}, buttons ${session.r.map { (it as a1.b_2).a?.b }}" }
        // The real token connects the session and builds a platform controller. The null-token
        // result that follows releases the controller.
        for (token in listOf(MediaSession(activity, "radio").sessionToken, null)) {
            ChannelCallbackHandler(0, connection(token)).i(session)
            println("connection result, token ${token != null} -> ${show()}")
        }
        val off = Bundle().apply { putBoolean("like", false) }
        // The printed state after each of the two identical extras shows whether the second
        // changed anything or notified the listener again.
        repeat(2) {
            println("extras $off")
            ChannelCallbackHandler(11, off).i(session)
            println("   -> ${show()}")
        }
        val intent = PendingIntent.getActivity(activity, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // z has been set by the first connection, so the session counts as connected when the
        // intent arrives.
        ChannelCallbackHandler(10, intent).i(session)
        println("session activity -> taken ${session.o === intent}")
        // Position 7 follows 9 in the same period, so it is older and the printed position stays
        // 9.
        for (position in listOf(a1.F1_2(0, 9), a1.F1_2(0, 7))) {
            ChannelCallbackHandler(9, position).i(session)
            println("position ${position.c} in period ${position.a} -> position ${session.n.c.c}")
        }
    }
}
