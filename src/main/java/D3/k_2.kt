/*
 * Connects the plugin to messenger t. a() registers two handlers over the shared manager r and one
 * web view constructor handler over p_2. b() asks r for a host object's id, sends it on that
 * kind's newInstance channel and passes the reply, through i_2, to the callback.
 */
package D3

import android.content.Context

/**
 * The web view plugin: sets up its channels on messenger t and tells Dart of host-made instances.
 */
class k_2(
    val t: t3.e_2,
    val s: Context)
{
    val r = e_2()
    private val prefix = "dev.flutter.pigeon.webview_flutter_android."

    fun a()
    {
        t.a(prefix + "PigeonInternalInstanceManager.removeStrongReference", InstanceCallbackHandler(r, 0))
        t.a(prefix + "PigeonInternalInstanceManager.clear", InstanceCallbackHandler(r, 1))
        t.a(prefix + "WebView.pigeon_defaultConstructor", ChannelCallbackHandler(0, p_2(this)))
    }

    /**
     * Kind 1 sends a WebViewPoint, kind 2 an X509Certificate; the reply reaches callback.
     */
    fun b(
        instance: Any,
        kind: Int,
        callback: (Result<Unit>) -> Unit)
    {
        // Any kind other than 1 picks X509Certificate.
        val name = if (kind == 1) "WebViewPoint" else "X509Certificate"
        t.b("$prefix$name.pigeon_newInstance",
            listOf(r.a(instance)), ChannelCallbackHandler(kind, i_2(callback)))
    }
}
