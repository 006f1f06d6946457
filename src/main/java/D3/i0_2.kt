package D3

import android.webkit.WebView

/**
 * The web view that Dart asks for; WebView.destroy() answers m0_2.
 */
class i0_2(
    val api: p_2)
:
    WebView(api.a.s), m0_2
