package app.lexx.dev.radioxr

import D3.ChannelCallbackHandler
import D3.InstanceCallbackHandler
import D3.a_2
import D3.k_2
import com.google.android.gms.internal.ads.G4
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
}
