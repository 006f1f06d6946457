/*
 * On creation, the activity registers itself as handler of the app channel on its own messenger,
 * then lets k_2 add the web view channels to that same messenger.
 */
package app.lexx.dev.radioxr

import android.app.Activity
import android.os.Bundle

import D3.ChannelCallbackHandler
import D3.k_2

/**
 * The start: answers the app channel and sets up the web view plugin's channels.
 */
class MainActivity : Activity() {
    val messenger = t3.e_2()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        messenger.c("app.lexx.dev.radioxr/app", ChannelCallbackHandler(0, this))
        k_2(messenger, this).a()
    }
}
