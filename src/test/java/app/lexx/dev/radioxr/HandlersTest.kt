/*
 * Robolectric tests that drive the handlers as their callers would. Channel messages go into the
 * activity's messenger, and replies come back through a lambda. The other ChannelCallbackHandler
 * kinds are built directly around a payload and called through that kind's interface method.
 * Controller tests share one d0_2 per test instance and build connection results from the fixed
 * buttons play and like.
 */
package app.lexx.dev.radioxr

import D3.ChannelCallbackHandler
import D3.InstanceCallbackHandler
import D3.a_2
import D3.i0_2
import D3.k_2
import android.app.PendingIntent
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.session.MediaSession
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.internal.ads.G4
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

/**
 * Makes moveTaskToBack throw, so that the failure reply of the minimize path can be checked.
 */
@Implements(android.app.Activity::class)
class NoTaskShadow : ShadowActivity() {
    @Implementation override fun moveTaskToBack(nonRoot: Boolean): Boolean = throw IllegalStateException("no task")
}

/**
 * This must equal the private prefix in k_2, or the channel names below reach no handler.
 */
const val prefix = "dev.flutter.pigeon.webview_flutter_android."
/**
 * Finds the instance manager through the handler registered for clear. That is the same e_2 that
 * the other web view handlers use.
 */
val MainActivity.manager get() = (messenger.handlers[prefix + "PigeonInternalInstanceManager.clear"] as InstanceCallbackHandler).instanceManager

/**
 * Turns a lambda into the reply object that the messenger's b takes.
 */
fun reply(to: (Any?) -> Unit) = object : t3.c_2 { override fun j(message: Any?) = to(message) }
/**
 * Each callback passes its payload on (cue list, volume, metadata text or list), so a test can
 * record which events arrived and in what order.
 */
fun listener(heard: (Any?) -> Unit) = object : V.Z_2 {
    override fun v0(cues: X.c_2?) = heard(cues!!.r)
    override fun K0(volume: Float) = heard(volume)
    override fun x0(metadata: V.P?) = heard(metadata!!.r)
    override fun q0(list: List<*>?) = heard(list)
}

/** The media session's side of the controller calls: a controller, its buttons and a connection result. */
val play = a1.t1_2(1, "play")
/**
 * The custom action "like" is the key that the extras Bundles in the controller tests switch off.
 */
val like = a1.t1_2(2, "like")
fun list(vararg items: Any?) = a3.b0_2(items.toList())
/**
 * A fresh IInterface over its own Binder, for places that need only some binder object.
 */
fun binder() = object : IInterface { val b = Binder(); override fun asBinder() = b }
/**
 * The token's uid 1000 is what the first connection test expects back from k.a().
 */
fun controller(listener: a1.u1_2) = RuntimeEnvironment.getApplication().let {
    a1.d0_2(a1.w1_2(listener, Handler(Looper.getMainLooper())), it, a1.v1_2(a1.I1(1000, 0, 0, it.packageName, binder(), null, null)))
}
/**
 * Both the command lists name play and like, but only like is allowed. The token argument decides
 * whether a platform controller A gets built: a real token gives one, null gives none.
 */
fun connection(token: MediaSession.Token?) = a1.i_2(3, 4, binder(), null, list(play, like), list(play, like), list(like),
    null, Bundle(), a1.y1_2(a1.F1_2(0, 5)), list(), list(a1.b_2(play), a1.b_2(like)), token, list(a1.b_2(play)))

@RunWith(RobolectricTestRunner::class)
class HandlersTest {
    // JUnit makes a new test-class instance per test, so every test starts with a freshly set-up
    // activity and an empty instance manager.
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val manager = activity.manager

    // Returns whatever the reply lambda received while b ran. "none" stays if no reply arrived
    // before b returned.
    private fun send(channel: String, message: Any?): Any? {
        var answer: Any? = "none"
        activity.messenger.b(channel, message, reply { answer = it })
        return answer
    }

    @Test fun appChannelMinimizesOnlyOnMinimizeApp() {
        // minimizeApp answers [true]. The last assertion shows that any other method answers null.
        assertEquals(listOf(true), send("app.lexx.dev.radioxr/app", q0.i_2("minimizeApp", null)))
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        assertEquals(null, send("app.lexx.dev.radioxr/app", q0.i_2("maximizeApp", null)))
    }

    @Test @Config(shadows = [NoTaskShadow::class]) fun minimizeFailureIsAnErrorReply() {
        // The error reply is the list of code, message and details, and its message is the
        // exception's.
        assertEquals(listOf("MINIMIZE_ERROR", "no task", null), send("app.lexx.dev.radioxr/app", q0.i_2("minimizeApp", null)))
    }

    @Test fun createdWebViewIsStoredAndAReusedIdIsRefused() {
        // A successful constructor call answers [null]. The second call with id 4 fails e_2's
        // duplicate-id require, so the reply names the exception class and its details begin with
        // the cause and the stack trace.
        assertEquals(listOf(null), send(prefix + "WebView.pigeon_defaultConstructor", listOf(4L)))
        assertTrue(manager.d[4L] is i0_2)
        val error = send(prefix + "WebView.pigeon_defaultConstructor", listOf(4L)) as List<*>
        assertEquals("IllegalArgumentException", error[0])
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: "))
    }

    @Test fun removeStrongReferenceDestroysTheWebView() {
        send(prefix + "WebView.pigeon_defaultConstructor", listOf(5L))
        val view = manager.d[5L] as i0_2
        // Removing the strong reference for id 5 must reach WebView.destroy through m0_2 and drop
        // 5 from d.
        assertEquals(listOf(null), send(prefix + "PigeonInternalInstanceManager.removeStrongReference", listOf(5L)))
        assertTrue(shadowOf(view).wasDestroyCalled())
        assertTrue(5L !in manager.d)
    }

    @Test fun clearEmptiesAllMaps() {
        send(prefix + "WebView.pigeon_defaultConstructor", listOf(6L))
        // clear answers [null] and must leave all four maps empty, including the weak ones.
        assertEquals(listOf(null), send(prefix + "PigeonInternalInstanceManager.clear", null))
        assertTrue(manager.b.isEmpty() && manager.c.isEmpty() && manager.d.isEmpty() && manager.f.isEmpty())
    }

    @Test fun newInstanceFailuresReachTheCallback() {
        // A new plugin has its own e_2, so its first host id is 65536. That is why the refusal
        // message reads "refused [65536]".
        val plugin = k_2(activity.messenger, activity)
        // Only WebViewPoint gets a handler. The X509Certificate send finds none, which is what
        // yields the code "channel-error".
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
        // Two kind-3 handlers are nested around the G4 answer callback. The outer one receives the
        // JSON answer.
        val sender = ChannelCallbackHandler(3, ChannelCallbackHandler(3, object : G4 { override fun a(handled: Boolean) { answers.add(handled) } }))
        sender.j(JSONObject("{\"handled\":true}"))
        sender.j(JSONObject("{}"))
        // An object without "handled" and a null answer both count as not handled.
        sender.j(null)
        assertEquals(listOf(true, false, false), answers)
    }

    @Test fun cuesAreKeptAndWrittenOnlyFromTimeJ() {
        val subtitle = N0.h_2(q0.B_2())
        val handler = ChannelCallbackHandler(4, subtitle)
        // j still has its unset value here, so the cue at 10 is written.
        handler.accept(N0.a_2(listOf("one"), 10, 5))
        subtitle.j = 100
        // With j at 100, the cue at 50 is kept in c but not written, while the cue at 100 is
        // written. So a cue is written when j is unset or when its start b is at least j.
        handler.accept(N0.a_2(listOf("two"), 50, 5))
        handler.accept(N0.a_2(listOf("three"), 100, 5))
        assertEquals(listOf(10L, 50L, 100L), subtitle.c.map { it.b })
        assertEquals(listOf(10L, 100L), subtitle.r.samples.map { it.first })
    }

    @Test fun acceptedItemsJoinTheListBuilder() {
        val builder = a3.J_2.j()
        val cues = listOf(N0.a_2(listOf("a"), 0, 1), N0.a_2(listOf("b"), 1, 1))
        // A new kind-5 handler per cue still adds to the same builder, in the order of the calls.
        cues.forEach { ChannelCallbackHandler(5, builder).accept(it) }
        assertEquals(cues, builder.f())
    }

    @Test fun setSurfaceReachesPlayerUnlessSessionReleased() {
        val surface = Surface(SurfaceTexture(0))
        // Three kind-9 handlers are nested around the surface, and only the outer one is called.
        val task = ChannelCallbackHandler(9, ChannelCallbackHandler(9, ChannelCallbackHandler(9, surface)))
        val controller = a1.z0_2()
        val (live, released) = listOf(false, true).map { a1.I0_2(a1.x1_2()).apply { this.released = it } }
        // For the live session, c sets the surface on its player and records result code 0 under
        // sequence 7. The released session at sequence 8 gets neither.
        task.c(live, controller, 7)
        task.c(released, controller, 8)
        assertSame(surface, live.t.surface)
        assertNull(released.t.surface)
        assertEquals(mapOf(7 to 0), controller.results.mapValues { it.value.a })
        // Frees the Surface, which holds a native buffer queue.
        surface.release()
    }

    @Test fun captionBytesReachEveryOutput() {
        val outputs = arrayOf(q0.B_2(), q0.B_2())
        // Bytes at time 33 reach both outputs as one sample each.
        ChannelCallbackHandler(0, O2.e_2(outputs)).b(33, Y.t_2(byteArrayOf(1, 2)))
        outputs.forEach { assertEquals(33L to listOf<Byte>(1, 2), it.samples.single().run { first to second.toList() }) }
    }

    @Test fun viewMatchesWhenOfOneOfTheClasses() {
        val context = RuntimeEnvironment.getApplication()
        val matcher = ChannelCallbackHandler(0, arrayOf<Class<*>>(ImageView::class.java, TextView::class.java))
        // Button extends TextView, so it matches. A plain View is of neither class.
        assertTrue(matcher.e(Button(context)))
        assertFalse(matcher.e(View(context)))
    }

    @Test fun deferredValueReachesTheCompleter() {
        val deferred = X3.x_2()
        val completer = p.h_2()
        // h hooks the completer to the deferred and returns a label. The future stays pending
        // until E completes the deferred with a value.
        assertEquals("Deferred.asListenableFuture", ChannelCallbackHandler(0, deferred).h(completer))
        assertFalse(completer.r.isDone)
        deferred.E("done")
        assertEquals("done", completer.r.get())
    }

    @Test fun oneEntryPerTrackWithItsInt() {
        val group = V.l0_2(V.s_2("audio/mp4a-latm"), V.s_2("audio/opus"))
        val parameters = l0.i_2()
        // Two formats with ints [4, 3, 2] give one entry per track, at indexes 0 and 1, each with
        // its own int. The third int has no track and adds nothing.
        assertEquals(listOf(l0.f_2(1, group, 0, parameters, 4), l0.f_2(1, group, 1, parameters, 3)),
            ChannelCallbackHandler(0, parameters).f(1, group, intArrayOf(4, 3, 2)))
    }

    // The score is 1 only when the decoder's mime equals the format's (eac3-joc counts as eac3),
    // the format's mime is in the supported set and sized is true. Failing any one of these gives
    // 0.
    @Test fun decoderScoresOneOnlyForItsMimeWithBothChecks() {
        fun score(mime: String, decoder: String, supported: Set<String>, sized: Boolean) =
            ChannelCallbackHandler(0, V.s_2(mime)).g(h0.l_2(decoder, supported, sized))
        assertEquals(1, score("audio/opus", "audio/opus", setOf("audio/opus"), true))
        assertEquals(1, score("audio/eac3-joc", "audio/eac3", setOf("audio/eac3-joc"), true))
        assertEquals(0, score("audio/opus", "audio/flac", setOf("audio/opus"), true))
        assertEquals(0, score("audio/opus", "audio/opus", setOf("audio/flac"), true))
        assertEquals(0, score("audio/opus", "audio/opus", setOf("audio/opus"), false))
    }

    @Test fun playerEventsReachTheListener() {
        val heard = ArrayList<Any?>()
        val listener = listener { heard.add(it) }
        ChannelCallbackHandler(16, X.c_2(listOf("cue"))).a(listener)
        ChannelCallbackHandler(17, c0.w_2(c0.x_2(0.5f))).a(listener)
        ChannelCallbackHandler(18, V.P("title")).a(listener)
        ChannelCallbackHandler(19, listOf(1)).a(listener)
        // Kinds 16 to 19 each call one listener method. Kind 22 calls none, so it adds nothing to
        // heard.
        ChannelCallbackHandler(22, "none").a(listener)
        assertEquals(listOf(listOf("cue"), 0.5f, "title", listOf(1)), heard)
    }

    @Test fun decoderCountsAddOntoTotals() {
        val totals = d0.i_2()
        // The kind is taken from the event's d0.a_2. Each call adds the decoder counts onto the
        // totals: 2 + 4 = 6 and 3 + 5 = 8.
        ChannelCallbackHandler(d0.a_2(1), c0.g_2(2, 3)).a(totals)
        ChannelCallbackHandler(d0.a_2(2), c0.g_2(4, 5)).a(totals)
        assertEquals(6 to 8, totals.y to totals.z)
    }

    // Counts the listener's i() calls, which the session makes when its buttons change.
    private var invalidations = 0
    private val session = controller(object : a1.u1_2 { override fun i() { invalidations++ } })

    @Test fun firstConnectionResultIsTakenOverAndASecondReleases() {
        val result = connection(MediaSession(RuntimeEnvironment.getApplication(), "radio").sessionToken)
        // The first result connects the session. It accepts the controller, keeps the token's uid
        // 1000, sets the buttons to play and like, and builds a platform controller from the real
        // token.
        ChannelCallbackHandler(0, result).i(session)
        assertTrue(session.b() && session.a.accepted && !session.a.released)
        assertEquals(1000, session.k!!.a())
        assertEquals(listOf(a1.b_2(play), a1.b_2(like)), session.r)
        assertEquals(session.r, session.s)
        assertNotNull(session.A)
        // A second result releases the controller but leaves binder z from the first result in
        // place.
        ChannelCallbackHandler(0, connection(null)).i(session)
        assertTrue(session.a.released)
        assertSame(result.c, session.z)
    }

    @Test fun newExtrasInvalidateOnlyWhenButtonsChange() {
        val off = Bundle().apply { putBoolean("like", false) }
        // Before any connection, these extras change neither the buttons nor the count.
        ChannelCallbackHandler(11, off).i(session)
        assertEquals(0 to emptyList<Any?>(), invalidations to session.r)
        ChannelCallbackHandler(0, connection(null)).i(session)
        assertNull(session.A)
        // After connecting, like is switched off, which leaves only play and notifies once. The
        // identical second extras notify no more.
        ChannelCallbackHandler(11, off).i(session)
        ChannelCallbackHandler(11, off).i(session)
        assertEquals(listOf(a1.b_2(play)), session.r)
        assertEquals(1, invalidations)
    }

    @Test fun newSessionActivityIsTakenOnlyWhileConnected() {
        val activity = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // Without a connection, the activity is ignored. Once connected, the same intent is taken.
        ChannelCallbackHandler(10, activity).i(session)
        assertNull(session.o)
        ChannelCallbackHandler(0, connection(null)).i(session)
        ChannelCallbackHandler(10, activity).i(session)
        assertSame(activity, session.o)
    }

    @Test fun newerPositionInTheSamePeriodIsTakenWhileNothingPending() {
        ChannelCallbackHandler(0, connection(null)).i(session)
        // Position 9 is taken. Position 7 in the same period is older, and position 20 is in
        // another period, so neither is taken.
        for (position in listOf(a1.F1_2(0, 9), a1.F1_2(0, 7), a1.F1_2(1, 20))) ChannelCallbackHandler(9, position).i(session)
        assertEquals(9L, session.n.c.c)
        // While j holds a pending entry, even the newer position 12 is refused.
        session.j.add("pending")
        ChannelCallbackHandler(9, a1.F1_2(0, 12)).i(session)
        assertEquals(9L, session.n.c.c)
    }
}
