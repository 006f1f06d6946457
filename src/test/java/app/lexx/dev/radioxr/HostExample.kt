package app.lexx.dev.radioxr

import D3.ChannelCallbackHandler
import D3.InstanceCallbackHandler
import D3.a_2
import D3.k_2
import com.google.android.gms.internal.ads.G4
import android.graphics.SurfaceTexture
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

/**
 * Starts MainActivity and plays the hosts that are not here: the Dart side, the web view plugin's
 * callers, the key-event sender, the media library and the media session. Prints each input and what
 * came back. Run: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val prefix = "dev.flutter.pigeon.webview_flutter_android."

    private fun send(channel: String, message: Any?, shown: Any? = message) =
        activity.messenger.b(channel, message, object : t3.c_2 {
            override fun j(message: Any?) = println("${channel.removePrefix(prefix)} $shown -> ${"$message".lineSequence().first()}")
        })

    @Test fun run() {
        channelJobs()
        mediaJobs()
    }

    private fun channelJobs() {
        println("== channel jobs, as the Dart side")
        send("app.lexx.dev.radioxr/app", q0.i_2("minimizeApp", null), "minimizeApp")
        println("   task moved back: ${shadowOf(activity).isTaskMovedToBack}")
        send("app.lexx.dev.radioxr/app", q0.i_2("openSettings", null), "openSettings")
        val manager = (activity.messenger.handlers[prefix + "PigeonInternalInstanceManager.clear"] as InstanceCallbackHandler).instanceManager
        send(prefix + "WebView.pigeon_defaultConstructor", listOf(1L))
        send(prefix + "WebView.pigeon_defaultConstructor", listOf(2L))
        send(prefix + "WebView.pigeon_defaultConstructor", listOf(2L))
        val view = manager.d[1L]
        send(prefix + "PigeonInternalInstanceManager.removeStrongReference", listOf(1L))
        println("   web view 1 destroyed: ${shadowOf(view as android.webkit.WebView).wasDestroyCalled()}, ids held: ${manager.d.keys}")
        send(prefix + "PigeonInternalInstanceManager.clear", null)
        println("   ids held: ${manager.d.keys}")
        val plugin = k_2(activity.messenger, activity)
        activity.messenger.a(prefix + "WebViewPoint.pigeon_newInstance", object : t3.b_2 {
            override fun r(message: Any?, reply: q0.i_2) = reply.j(listOf("point-error", "Dart refused $message", null))
        })
        for ((kind, instance) in listOf(1 to android.graphics.Point(3, 4), 2 to "certificate")) {
            plugin.b(instance, kind) { (it.exceptionOrNull() as a_2).run { println("newInstance kind $kind $instance -> failure $q: $r") } }
        }
        val keys = ChannelCallbackHandler(3, ChannelCallbackHandler(3, object : G4 {
            override fun a(handled: Boolean) = println("   key event handled: $handled")
        }))
        for (answer in listOf(JSONObject("{\"handled\":true}"), JSONObject("{\"other\":1}"), null)) {
            println("key event answer $answer")
            keys.j(answer)
        }
    }

    private fun mediaJobs() {
        println("== media jobs, as the media library")
        val subtitle = N0.h_2(q0.B_2())
        for ((j, time) in listOf(-9223372036854775807L to 10L, 100L to 50L, 100L to 120L)) {
            subtitle.j = j
            ChannelCallbackHandler(4, subtitle).accept(N0.a_2(listOf("cue at $time"), time, 5))
            println("cue at $time, j $j -> kept ${subtitle.c.size}, written at ${subtitle.r.samples.map { it.first }}")
        }
        val builder = a3.J_2.j()
        listOf(1L, 2L).forEach { ChannelCallbackHandler(5, builder).accept(N0.a_2(listOf("cue $it"), it, 1)) }
        println("two cues to the list builder -> ${builder.f().size} items")
        val surface = Surface(SurfaceTexture(0))
        val task = ChannelCallbackHandler(9, ChannelCallbackHandler(9, ChannelCallbackHandler(9, surface)))
        for (released in listOf(false, true)) {
            val session = a1.I0_2(a1.x1_2()).apply { this.released = released }
            val controller = a1.z0_2()
            task.c(session, controller, 7)
            println("set surface, session released $released -> player has it: ${session.t.surface === surface}, results ${controller.results.mapValues { it.value.a }}")
        }
        val outputs = arrayOf(q0.B_2(), q0.B_2())
        ChannelCallbackHandler(0, O2.e_2(outputs)).b(33, Y.t_2("SEI".toByteArray()))
        println("caption SEI at 33 -> ${outputs.map { o -> o.samples.map { "${it.first}:${String(it.second)}" } }}")
        val matcher = ChannelCallbackHandler(0, arrayOf<Class<*>>(TextView::class.java))
        listOf(Button(activity), View(activity), null).forEach { println("view ${it?.javaClass?.simpleName} matches TextView -> ${matcher.e(it)}") }
        val deferred = X3.x_2()
        val completer = p.h_2()
        println("deferred -> ${ChannelCallbackHandler(0, deferred).h(completer)}, future done: ${completer.r.isDone}")
        deferred.E("stream ready")
        println("deferred completes -> future ${completer.r.get()}")
        val group = V.l0_2(V.s_2("audio/opus"), V.s_2("audio/flac"))
        println("tracks of 2 with [4, 3] -> ${ChannelCallbackHandler(0, l0.i_2()).f(1, group, intArrayOf(4, 3)).map { (it as l0.f_2).run { c to e } }}")
        for (mime in listOf("audio/eac3-joc", "audio/eac3", "audio/flac")) {
            println("decoder audio/eac3 scores $mime -> ${ChannelCallbackHandler(0, V.s_2(mime)).g(h0.l_2("audio/eac3", setOf(mime), true))}")
        }
        val listener = object : V.Z_2 {
            override fun v0(cues: X.c_2?) = println("   listener cues ${cues?.r}")
            override fun K0(volume: Float) = println("   listener volume $volume")
            override fun x0(metadata: V.P?) = println("   listener metadata ${metadata?.r}")
            override fun q0(list: List<*>?) = println("   listener list $list")
        }
        println("player events 16-19")
        listOf(16 to X.c_2(listOf("hello")), 17 to c0.w_2(c0.x_2(0.8f)), 18 to V.P("Station"), 19 to listOf("group")).forEach { ChannelCallbackHandler(it.first, it.second).a(listener) }
        val totals = d0.i_2()
        listOf(c0.g_2(2, 1), c0.g_2(3, 4)).forEach { ChannelCallbackHandler(d0.a_2(0), it).a(totals) }
        println("decoder counts (2, 1) and (3, 4) -> totals ${totals.y}, ${totals.z}")
    }
}
