package app.lexx.dev.radioxr

import D3.ChannelCallbackHandler
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    @Test fun cuesAreKeptAndWrittenOnlyFromTimeJ() {
        val subtitle = N0.h_2(q0.B_2())
        val handler = ChannelCallbackHandler(4, subtitle)
        handler.accept(N0.a_2(listOf("one"), 10, 5))
        subtitle.j = 100
        handler.accept(N0.a_2(listOf("two"), 50, 5))
        handler.accept(N0.a_2(listOf("three"), 100, 5))
        assertEquals(listOf(10L, 50L, 100L), subtitle.c.map { it.b })
        assertEquals(listOf(10L, 100L), subtitle.r.samples.map { it.first })
        assertEquals("one\n5", String(subtitle.r.samples[0].second))
    }

    @Test fun acceptedItemsJoinTheListBuilder() {
        val builder = a3.J_2.j()
        val cues = listOf(N0.a_2(listOf("a"), 0, 1), N0.a_2(listOf("b"), 1, 1))
        cues.forEach { ChannelCallbackHandler(5, builder).accept(it) }
        assertEquals(cues, builder.f())
    }

    @Test fun setSurfaceReachesPlayerUnlessSessionReleased() {
        val surface = Surface(SurfaceTexture(0))
        val task = ChannelCallbackHandler(9, ChannelCallbackHandler(9, ChannelCallbackHandler(9, surface)))
        val controller = a1.z0_2()
        val live = a1.I0_2(a1.x1_2())
        task.c(live, controller, 7)
        assertSame(surface, live.t.surface)
        assertEquals(0, controller.results[7]!!.a)
        val released = a1.I0_2(a1.x1_2()).apply { this.released = true }
        task.c(released, controller, 8)
        assertNull(released.t.surface)
        assertNull(controller.results[8])
    }

    @Test fun captionBytesReachEveryOutput() {
        val outputs = arrayOf(q0.B_2(), q0.B_2())
        ChannelCallbackHandler(0, O2.e_2(outputs)).b(33, Y.t_2(byteArrayOf(1, 2)))
        outputs.forEach { assertEquals(33L, it.samples.single().first); assertEquals(listOf<Byte>(1, 2), it.samples[0].second.toList()) }
    }

    @Test fun viewMatchesWhenOfOneOfTheClasses() {
        val context = RuntimeEnvironment.getApplication()
        val matcher = ChannelCallbackHandler(0, arrayOf<Class<*>>(ImageView::class.java, TextView::class.java))
        assertTrue(matcher.e(Button(context)))
        assertFalse(matcher.e(View(context)))
        assertFalse(matcher.e(null))
    }

    @Test fun deferredValueReachesTheCompleter() {
        val deferred = X3.x_2()
        val completer = p.h_2()
        assertEquals("Deferred.asListenableFuture", ChannelCallbackHandler(0, deferred).h(completer))
        assertFalse(completer.r.isDone)
        deferred.E("done")
        assertEquals("done", completer.r.get())
    }

    @Test fun oneEntryPerTrackWithItsInt() {
        val group = V.l0_2(V.s_2("audio/mp4a-latm"), V.s_2("audio/opus"))
        val parameters = l0.i_2()
        assertEquals(listOf(l0.f_2(1, group, 0, parameters, 4), l0.f_2(1, group, 1, parameters, 3)),
            ChannelCallbackHandler(0, parameters).f(1, group, intArrayOf(4, 3, 2)))
    }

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
        val listener = object : V.Z_2 {
            override fun v0(cues: X.c_2?) { heard.add(cues!!.r) }
            override fun K0(volume: Float) { heard.add(volume) }
            override fun x0(metadata: V.P?) { heard.add(metadata!!.r) }
            override fun q0(list: List<*>?) { heard.add(list) }
        }
        ChannelCallbackHandler(16, X.c_2(listOf("cue"))).a(listener)
        ChannelCallbackHandler(17, c0.w_2(c0.x_2(0.5f))).a(listener)
        ChannelCallbackHandler(18, V.P("title")).a(listener)
        ChannelCallbackHandler(19, listOf(1)).a(listener)
        ChannelCallbackHandler(22, "none").a(listener)
        assertEquals(listOf(listOf("cue"), 0.5f, "title", listOf(1)), heard)
    }

    @Test fun decoderCountsAddOntoTotals() {
        val totals = d0.i_2()
        ChannelCallbackHandler(d0.a_2(1), c0.g_2(2, 3)).a(totals)
        ChannelCallbackHandler(d0.a_2(2), c0.g_2(4, 5)).a(totals)
        assertEquals(6 to 8, totals.y to totals.z)
    }
}
