/*
 * Bundles many unrelated callback interfaces into one object: every constructor stores an integer
 * kind and an untyped payload, and each interface method casts payload, and usually its argument,
 * to the type that method needs. The methods accept, j, a and i serve several uses and switch on
 * kind to pick a branch; the other methods ignore kind and depend only on what payload holds. Both
 * fields are read-only, so every effect lands on the payload or on the objects passed in, such as
 * controllers, counters and reply channels. A kind paired with the wrong payload type fails at the
 * cast when the callback fires, not at construction.
 */
package D3

import a1.F1_2
import a1.G1_2
import a1.I0_2
import a1.I1
import a1.l1_2
import a1.n1_2
import a1.o0_2
import a1.o1_2
import a1.q1_2
import a1.x1_2
import a1.z0_2

import android.app.Activity
import android.app.PendingIntent
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.Surface
import android.view.View

import app.lexx.dev.radioxr.MainActivity

import com.google.android.gms.internal.ads.G4

import org.json.JSONException
import org.json.JSONObject

// One class serves many callbacks: kind selects the behaviour, payload holds the captured value.
class ChannelCallbackHandler : t3.b_2, t3.c_2, E3.c_2, Y.f_2, Z.t_2, t3.m_2, o0_2, n1_2, l1_2, Y.l_2, p.i_2, h0.t_2, l0.l_2 {

    /**
     * Branch selector for accept (4, 5, else), j (1, 2, else), a (16 to 19, 21, else) and i (9,
     * 10, 11, else); the secondary constructors fix it at 10, 21 or 22.
     */
    val kind: Int
    /**
     * Captured value whose expected type depends on which method is invoked and, for the
     * dispatching methods, on kind.
     */
    val payload: Any?

    constructor(
        kind: Int,
        payload: Any?,
    ) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Takes an instance id from the first element of the message list, calls api.a.r.a with that
     * id and an i0_2 built from payload, and answers through reply with listOf(null) on success or
     * a three-element error list. For example an IllegalStateException("x") becomes
     * ["IllegalStateException", "java.lang.IllegalStateException: x", "Cause: null, Stacktrace:
     * ..."], while an a_2 contributes its own q, r and s.
     */
    @Suppress("TooGenericExceptionCaught","StringShouldBeRawString")
    override fun r(
        message: Any?,
        reply: q0.i_2)
    {
        val api = payload as p_2
        // These casts run before the try block, so a message that is not a list with a Long first
        // element throws to the caller and reply is never invoked.
        val instanceIdArg: Long = (message as List<Any?>)[0] as Long
        var wrapped: List<Any?>
        try {
            api.a.r.a(instanceIdArg, i0_2(api))
            wrapped = listOf(null)
        } catch (exception: Throwable) {
            wrapped = if (exception is a_2) {
                listOf(exception.q, exception.r, exception.s)
            } else {
                listOf(exception.javaClass.simpleName, exception.toString(),
                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}")
            }
        }
        // Reached on both paths, so reply.j is called once whenever the casts above succeed.
        reply.j(wrapped)
    }

    override fun accept(message: Any?)
    {
        when (this.kind) {
            4 -> {
                // Kind 4 always records the sample in subtitle.c. It is passed on at once only when
                // subtitle.j holds the constant below or the cues' time b is at or past j.
                val cues = message as N0.a_2
                val subtitle = payload as N0.h_2
                val sample = N0.g_2(cues.b, C2.k_2.i(cues.a, cues.c))
                subtitle.c.add(sample)
                // For example, with j at 5000, cues at time 4000 are only stored, while cues at
                // 6000 are stored and also passed on.
                if (subtitle.j == -9223372036854775807L ||
                    cues.b >= subtitle.j
                ) {
                    subtitle.c(sample)
                }
            }
            5 -> {
                // Kind 5 performs no time check and hands the cues unchanged to builder.a.
                val cues = message as N0.a_2
                val builder = payload as a3.G_2
                builder.a(cues)
            }
            else -> {
                (message as x1_2).b0(payload as Surface?)
            }
        }
    }

    /**
     * Forwards time and buffer together with the payload's s array; a null s is passed through as
     * null because the cast is to a nullable array.
     */
    override fun b(time: Long, buffer: Y.t_2?) {
        q0.b_2.d(time, buffer, (payload as O2.e_2).s as Array<q0.B_2>?)
    }

    /**
     * When it proceeds, payload.d receives session.t and controller before o1_2.a3 is called with
     * seq and a fresh G1_2(0).
     */
    override fun c(session: I0_2, controller: z0_2, seq: Int): Any? {
        // Does nothing when session.i() is true; the returned value is the same either way.
        if (!session.i()) {
            val player = session.t
            (payload as l1_2).d(player, controller)
            o1_2.a3(controller, seq, G1_2(0))
        }
        return e3.u_2.r
    }

    /**
     * The controller argument is dropped; only player reaches the payload's accept.
     */
    override fun d(player: x1_2?, controller: z0_2?) {
        (payload as Y.f_2).accept(player)
    }

    /**
     * Returns true at the first class in payload that view is an instance of; an empty array or a
     * null view yields false, since Class.isInstance(null) is false.
     */
    override fun e(view: View?): Boolean {
        val classes = payload as Array<Class<*>>
        for (type in classes) {
            if (type.isInstance(view)) {
                return true
            }
        }
        return false
    }

    override fun h(
        completer: p.h_2)
    : Any? {
        val deferred: X3.X_2 = payload as X3.x_2
        // Hands deferred a listener built around completer and returns a fixed label string, not
        // a future.
        val listener = O.i_2(1, completer, deferred)
        deferred.D(true, X3.h_2(1, listener))
        return "Deferred.asListenableFuture"
    }

    /**
     * Builds one selection per index from 0 up to group.a, so ints must hold at least group.a
     * entries; for group.a = 3 it reads ints[0], ints[1] and ints[2], and for group.a = 0 it
     * returns the builder's result with nothing added.
     */
    override fun f(
        trackType: Int,
        group: V.l0_2,
        ints: IntArray,
    ): a3.b0_2 {
        val selections = a3.J_2.j()
        for (i in 0 until group.a) {
            selections.a(l0.f_2(trackType,
                group,
                i,
                payload as l0.i_2, ints[i]))
        }
        return selections.f()
    }

    override fun g(
        decoderInfo: Any?)
    : Int
    {
        val decoder = decoderInfo as h0.l_2

        // Returns 1 only when b matches the format's mime type n, directly or through h0.u_2.b, and
        // both checks pass; otherwise 0.
        var score = 0

        val format = payload as V.s_2

        if (decoder.b.equals(format.n) ||
            decoder.b.equals(h0.u_2.b(format)))
        {
            // Both calls are short-circuited: decoder.c runs only after a mime match, and
            // decoder.d only when c returned true.
            if (decoder.c(format, false) && decoder.d(format))
            {
                score = 1
            }
        }

        return score
    }

    /**
     * Kinds 1 and 2 differ only in the label passed on, "WebViewPoint" or "X509Certificate"; any
     * other kind treats message as a JSON reply carrying a handled flag.
     */
    override fun j(message: Any?)
    {
        when (this.kind) {
            1 -> {
                val callback = (payload as i_2).r
                // A list with more than one element becomes an a_2 built from its first three
                // entries, where the first two must be non-null; a list of zero or one element
                // causes no call, and anything that is not a list, null included, reports
                // "channel-error" through A1.b_2.t.
                if (message is List<*>) {
                    if (message.size > 1) {
                        A1.b_2.p(
                            a_2(
                                (message[0] as String?)!!,
                                (message[1] as String?)!!,
                                message[2] as String?),
                            "WebViewPoint", callback)
                    }
                } else {
                    A1.b_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        "", "WebViewPoint", callback)
                }
            }
            2 -> {
                val callback = (payload as i_2).r
                if (message is List<*>) {
                    if (message.size > 1) {
                        A1.b_2.p(
                            a_2(
                                (message[0] as String?)!!,
                                (message[1] as String?)!!,
                                message[2] as String?),
                            "X509Certificate", callback)
                    }
                } else {
                    A1.b_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                        "", "X509Certificate", callback)
                }
            }
            else -> {
                // Defaults to false, so a null message or a JSONObject lacking a boolean "handled"
                // still notifies the callback, with false; a message of another type throws at the
                // cast, which the catch does not cover.
                var handled = false
                if (message != null) {
                    try {
                        handled =
                            (message as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    }
                }
                // The payload here is expected to be another ChannelCallbackHandler whose own
                // payload is the G4 callback.
                val callback = (payload as ChannelCallbackHandler).payload as
                    G4
                callback.a(handled)
            }
        }
    }

    /**
     * Handles only the "minimizeApp" call: on success result.c(true), on an exception result.a
     * with code "MINIMIZE_ERROR" and the exception message; every other method name goes to
     * result.b().
     */
    override fun x(call: q0.i_2, result: s3.j_2) {
        val activity: Activity = payload as MainActivity
        if (call.r == "minimizeApp") {
            try {
                // Passing true moves the whole task to the back whether or not this activity is
                // the root of its task.
                activity.moveTaskToBack(true)
                result.c(true)
                return
            } catch (e: Exception) {
                result.a("MINIMIZE_ERROR", e.message, null)
                return
            }
        }
        result.b()
    }

    /**
     * Sets kind to 10, so the handler serves the PendingIntent branch of i.
     */
    constructor(
        kind: Int,
        pendingIntent: PendingIntent?,
    ) {
        this.kind = 10
        this.payload = pendingIntent
    }

    /**
     * Kind 21 adds the counters' h and f onto the totals' y and z, so each call accumulates; kinds
     * 16 to 19 pass payload, or for 17 the field payload.q.N read at call time, to one method of a
     * V.Z_2; other kinds do nothing.
     */
    override fun a(arg: Any?)
    {
        when (this.kind) {
            21 -> {
                val totals = arg as d0.i_2
                val counters = payload as c0.g_2
                totals.y += counters.h
                totals.z += counters.f
            }
            16 -> (arg as V.Z_2).v0(
                payload as X.c_2?
            )

            17 -> (arg as V.Z_2).K0(
                (payload as c0.w_2).q.N
            )

            18 -> (arg as V.Z_2).x0(
                payload as V.P?
            )

            19 -> (arg as V.Z_2).q0(
                payload as List<*>?
            )

            else -> {}
        }
    }

    /**
     * Stores decoder with kind 21, the accumulating branch of a.
     */
    constructor(source: d0.a_2?, decoder: c0.g_2?) {
        this.kind = 21
        this.payload = decoder
    }

    /**
     * Kind 22 matches no explicit branch, so accept, j and i take their else paths and a does
     * nothing.
     */
    constructor(
        source: d0.a_2?,
        message: Any?,
        long: Long,
    ) {
        this.kind = 22
        this.payload = message
    }

    /**
     * Kind 9 may replace controller.n, 10 updates controller.o, 11 rebuilds controller.r and
     * controller.s from new extras, and any other kind applies a first connection result; kinds 9
     * to 11 act only when controller.b() is true.
     */
    override fun i(
        controller: a1.d0_2)
    {
        when (this.kind) {
            9 -> {
                if (controller.b() &&
                    controller.j.isEmpty())
                {
                    val current = controller.n.c
                    val position = payload as F1_2
                    // Replaces controller.n only when the new position's c is greater than the
                    // current one and q1_2.e accepts the pair.
                    if (current.c < position.c &&
                        q1_2.e(position, current)
                    ) {
                        // For example, with the current c at 100, a position whose c is 150
                        // replaces n if q1_2.e agrees, while one whose c is 100 or less leaves n
                        // unchanged.
                        controller.n = controller.n.j(position)
                    }
                }
            }
            10 -> {
                if (controller.b()) {
                    val pendingIntent = payload as PendingIntent?
                    if (controller.o != pendingIntent) {
                        // Runs only when the stored value differs by equals, so delivering the
                        // same PendingIntent again has no effect; afterwards Y.b_2.f receives
                        // whether the calling thread's looper is controller.a.e's looper.
                        controller.o = pendingIntent
                        Y.b_2.f(
                            Looper.myLooper() == controller.a.e
                                .getLooper()
                        )
                    }
                }
            }
            11 -> {
                if (controller.b()) {
                    val previousButtons = controller.r
                    val previousMediaButtonPreferences = controller.s
                    controller.F = payload as Bundle?
                    controller.r = a1.d0_2.E(controller.q,
                        controller.p,
                        controller.t,
                        controller.w,
                        controller.F)
                    // Computed after r because it takes the new controller.r as input; swapping
                    // the two steps would base s on the old buttons.
                    controller.s = a1.d0_2.C(controller.r,
                        controller.p,
                        controller.F,
                        controller.t,
                        controller.w)
                    val invalidationRequired = controller.r != previousButtons
                    controller.s.equals(previousMediaButtonPreferences)
                    val playerWrapper = controller.a
                    Y.b_2.f(Looper.myLooper() ==
                        playerWrapper.e.getLooper())
                    val listener = playerWrapper.d
                    // Only a change in r, compared by equals, triggers listener.i().
                    if (invalidationRequired) {
                        listener.i()
                    }
                }
            }
            else -> {
                val connectionResult = payload as a1.i_2
                // A null z marks a controller that has not yet seen a connection result; z is
                // assigned first, so any later result takes the else branch.
                if (controller.z == null) {
                    controller.z = connectionResult.c
                    controller.o = connectionResult.d
                    controller.t = connectionResult.e
                    controller.u = connectionResult.f
                    controller.v = connectionResult.g
                    // Derived from u and v, so it must follow their assignment; r and s below take
                    // w as input in turn.
                    controller.w = a1.d0_2.h(
                        controller.u,
                        controller.v)
                    controller.p = connectionResult.k
                    controller.q =
                        connectionResult.l

                    val sessionExtras =
                        connectionResult.i
                    // Both r and s use the result's extras i, which are saved into controller.F
                    // only after the binder link succeeds.
                    controller.r = a1.d0_2.E(
                        controller.q,
                        controller.p,
                        controller.t,
                        controller.w,
                        sessionExtras)
                    controller.s = a1.d0_2.C(
                        controller.r,
                        controller.p,
                        sessionExtras,
                        controller.t,
                        controller.w)

                    val buttonsByAction = X0.E_2(4)
                    for (i in 0 until connectionResult.n.t) {
                        val button = connectionResult.n[i] as a1.b_2
                        val command = button.a
                        // Keeps only buttons whose command exists and whose a equals 0, keyed by
                        // their b.
                        if (command != null &&
                            command.a == 0
                        )
                        {
                            buttonsByAction.k(command.b, button)
                        }
                    }
                    buttonsByAction.c()

                    controller.n = connectionResult.j
                    val token = controller.e
                    var platformToken: MediaSession.Token? = connectionResult.m
                    // Falls back to the platform token of token.a; without any token no
                    // MediaController is built.
                    if (platformToken == null) {
                        platformToken = token.a.M0()
                    }
                    // Without a token from the result or from token.a.M0(), controller.A keeps its
                    // previous value.
                    if (platformToken != null) {
                        controller.A = MediaController(controller.d,
                            platformToken)
                    }
                    // If linking the death recipient controller.g to the remote binder fails, the
                    // controller is released, neither k nor F is set and controller.a.a() is not
                    // called, though z and the other fields assigned above stay set.
                    try {
                        connectionResult.c.asBinder()
                            .linkToDeath(controller.g, 0)
                    } catch (e: RemoteException) {
                        controller.a.release()
                        return
                    }

                    // platformToken may still be null here when neither source supplied one.
                    val connectedToken = I1(token.a.a(),
                        connectionResult.a,
                        connectionResult.b,
                        token.a.F0(),
                        connectionResult.c,
                        connectionResult.h,
                        platformToken)
                    controller.k = connectedToken
                    controller.F = sessionExtras
                    // Called last, after k and F are in place.
                    controller.a.a()
                } else {
                    // A second connection result is logged under the tag "MCImplBase" and leads to
                    // release instead of being applied.
                    Y.a_2.f("MCImplBase",
                        "Cannot be notified about the connection result many times. Probably a bug or malicious app.")
                    controller.a.release()
                    return
                }
            }
        }
    }
}
