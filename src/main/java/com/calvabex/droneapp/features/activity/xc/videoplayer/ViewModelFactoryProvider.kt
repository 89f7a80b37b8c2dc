/*
 * Builds the video player's view model from the hosting application's services and the activity's
 * launch intent. Each time the provider is invoked it returns a new factory, and that factory's
 * create method gathers all inputs when it runs, not when the provider is made.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.features.activity.xc.imageviewer.ImageViewerActivity
import com.calvabex.droneapp.features.activity.xc.imageviewer.ImageViewerViewModel
import com.calvabex.droneapp.models.VehicleResponse

private class ViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * The inherited no-argument reflective construction is replaced, so every instance is built by
     * hand here.
     */
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This is read inside create, so the fragment must be attached by then. If it is not,
            // requireActivity throws.
            val app = fragment.requireActivity().application as DroneMobileApplication
            // When the fragment has no activity or intent, null is what gets passed to
            // getVehicleKey.
            val deviceKey = VideoPlayerActivity.getVehicleKey(fragment.activity?.intent)
            // The vehicle is passed as a lambda, so the view model looks it up each time it asks.
            // It uses the vehicle for the intent's device key and falls back to the app's selected
            // vehicle when that lookup gives null.
            val getVehicle: () -> VehicleResponse = {
                app.getVehicleByDeviceKey(deviceKey) ?: app.getSelectedVehicle()
            }
            // The view model is chosen by the provider's own type, not by modelClass
            val viewModelClass: Class<*> = VideoPlayerViewModel::class.java
            return when (viewModelClass) {
                // The device key, player config, media item and camera channel all come from the
                // same host activity's intent.
                VideoPlayerViewModel::class.java -> VideoPlayerViewModel(
                    selectedVehicle = getVehicle,
                    xcDeviceManager = app.xcDeviceManager,
                    xcSettingsManager = app.getXCSettingsManager(deviceKey),
                    xcCommandRepository = app.xcCommandRepository,
                    xcMediaManager = app.xcMediaManager,
                    wifiManager = app.wifiManager,
                    playerConfig = VideoPlayerActivity.getPlayerConfig(fragment.activity?.intent),
                    cachedMediaItem = VideoPlayerActivity.getMediaItem(fragment.activity?.intent),
                    cachedCameraChannel = VideoPlayerActivity.getCameraChannel(fragment.activity?.intent),
                    appPreferencesKt = AppPreferencesKtImpl(app, Gson())
                )
                ImageViewerViewModel::class.java -> ImageViewerViewModel(
                    context = app.baseContext,
                    xcDeviceManager = app.xcDeviceManager,
                    xcMediaManager = app.xcMediaManager,
                    cachedMediaItem = ImageViewerActivity.getMediaItem(fragment.activity?.intent)!!,
                    cachedCameraChannel = ImageViewerActivity.getCameraChannel(fragment.activity?.intent)
                )
                else -> throw IllegalArgumentException("Unknown ViewModel class")
            } as T
        }
    }
}
