/*
 * Turns screen-off and screen-on broadcasts into ScreenState values passed to the callback.
 */
package com.calvabex.droneapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvabex.droneapp.models.ScreenState

/**
 * Reports screen on/off broadcasts to the callback.
 */
class ScreenStateReceiver(private val callback: (ScreenState) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, matches no branch and is ignored.
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> callback(ScreenState.SCREEN_OFF)
            Intent.ACTION_SCREEN_ON -> callback(ScreenState.SCREEN_ON)
        }
    }
}
