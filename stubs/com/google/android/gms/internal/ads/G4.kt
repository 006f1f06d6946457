// Stand-in for the ad library's key-event answer callback.
package com.google.android.gms.internal.ads

interface G4 { fun a(handled: Boolean) }
