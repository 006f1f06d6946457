package app.lexx.dev.radioxr

import D3.ChannelCallbackHandler
import D3.InstanceCallbackHandler
import D3.a_2
import D3.i0_2
import D3.k_2
import com.google.android.gms.internal.ads.G4
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

@Implements(android.app.Activity::class)
class NoTaskShadow : ShadowActivity() {
    @Implementation override fun moveTaskToBack(nonRoot: Boolean): Boolean = throw IllegalStateException("no task")
}

@RunWith(RobolectricTestRunner::class)
class ChannelJobsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val prefix = "dev.flutter.pigeon.webview_flutter_android."
    private val manager = (activity.messenger.handlers[prefix + "PigeonInternalInstanceManager.clear"] as InstanceCallbackHandler).instanceManager

    private fun send(channel: String, message: Any?): Any? {
        var reply: Any? = "none"
        activity.messenger.b(channel, message, object : t3.c_2 { override fun j(message: Any?) { reply = message } })
        return reply
    }

    @Test fun appChannelMinimizesOnlyOnMinimizeApp() {
        assertEquals(listOf(true), send("app.lexx.dev.radioxr/app", q0.i_2("minimizeApp", null)))
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        assertEquals(null, send("app.lexx.dev.radioxr/app", q0.i_2("maximizeApp", null)))
    }

    @Test @Config(shadows = [NoTaskShadow::class]) fun minimizeFailureIsAnErrorReply() {
        assertEquals(listOf("MINIMIZE_ERROR", "no task", null), send("app.lexx.dev.radioxr/app", q0.i_2("minimizeApp", null)))
    }

    @Test fun createdWebViewIsStoredAndAReusedIdIsRefused() {
        assertEquals(listOf(null), send(prefix + "WebView.pigeon_defaultConstructor", listOf(4L)))
        assertTrue(manager.d[4L] is i0_2)
        val error = send(prefix + "WebView.pigeon_defaultConstructor", listOf(4L)) as List<*>
        assertEquals("IllegalArgumentException", error[0])
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: "))
    }

    @Test fun removeStrongReferenceDestroysTheWebView() {
        send(prefix + "WebView.pigeon_defaultConstructor", listOf(5L))
        val view = manager.d[5L] as i0_2
        assertEquals(listOf(null), send(prefix + "PigeonInternalInstanceManager.removeStrongReference", listOf(5L)))
        assertTrue(shadowOf(view).wasDestroyCalled())
        assertTrue(5L !in manager.d)
    }

    @Test fun clearEmptiesAllMaps() {
        send(prefix + "WebView.pigeon_defaultConstructor", listOf(6L))
        assertEquals(listOf(null), send(prefix + "PigeonInternalInstanceManager.clear", null))
        assertTrue(manager.b.isEmpty() && manager.c.isEmpty() && manager.d.isEmpty() && manager.f.isEmpty())
    }

    @Test fun newInstanceFailuresReachTheCallback() {
        val plugin = k_2(activity.messenger, activity)
        activity.messenger.a(prefix + "WebViewPoint.pigeon_newInstance", object : t3.b_2 {
            override fun r(message: Any?, reply: q0.i_2) = reply.j(listOf("bad-point", "refused $message", null))
        })
        val errors = ArrayList<a_2>()
        plugin.b(Any(), 1) { errors.add(it.exceptionOrNull() as a_2) }
        plugin.b(Any(), 2) { errors.add(it.exceptionOrNull() as a_2) }
        assertEquals(listOf("bad-point", "channel-error"), errors.map { it.q })
        assertEquals("refused [65536]", errors[0].r)
    }

    @Test fun keyEventAnswerTellsWhetherHandled() {
        val answers = ArrayList<Boolean>()
        val sender = ChannelCallbackHandler(3, ChannelCallbackHandler(3, object : G4 { override fun a(handled: Boolean) { answers.add(handled) } }))
        sender.j(JSONObject("{\"handled\":true}"))
        sender.j(JSONObject("{}"))
        sender.j(null)
        assertEquals(listOf(true, false, false), answers)
    }
}
