/*
 * A private callback object that does nothing when invoked and returns Unit.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

private object StopVideoPlaybackCallback: () -> Unit {
    override fun invoke() {}
}
