/*
 * Gives activities a lazily created ViewModel built from the application's shared managers and the
 * extras of the launching intent, unless a factory is passed in. The instance lives in the
 * activity's ViewModelStore, so it is created on first access and reused while that store lasts.
 * The default factory can build only VideoPlayerViewModel and ImageViewerViewModel.
 */
package com.calvabex.droneapp.core

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.features.activity.xc.imageviewer.ImageViewerActivity
import com.calvabex.droneapp.features.activity.xc.imageviewer.ImageViewerViewModel
import com.calvabex.droneapp.features.activity.xc.videoplayer.VideoPlayerActivity
import com.calvabex.droneapp.features.activity.xc.videoplayer.VideoPlayerViewModel

/**
 * VM is reified so its class can be compared at runtime, and the producers are noinline because
 * ViewModelLazy keeps them instead of calling them in place.
 */
inline fun <reified VM : ViewModel>
	ComponentActivity.droneViewModels(
	noinline extrasProducer: (() -> CreationExtras)? = null,
	noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
	return ViewModelLazy(
		VM::class,
		{ viewModelStore },
		factoryProducer ?: {
			object : ViewModelProvider.NewInstanceFactory() {
				/**
				 * The branch is chosen from VM rather than from modelClass, and the result is cast
				 * to T unchecked.
				 */
				override fun <T : ViewModel> create(modelClass: Class<T>): T {
					val application = application as DroneMobileApplication
					val vehicleKey = VideoPlayerActivity.getVehicleKey(this@droneViewModels.intent)

					// Defers the lookup until the view model calls it; a key that matches no
					// vehicle falls back to the selected vehicle.
					val vehicleLambda = {
						val vehicle = application.getVehicleByDeviceKey(vehicleKey)
						vehicle ?: application.selectedVehicle
					}

					return when {
						VM::class.java == VideoPlayerViewModel::class.java -> {
							val isWifi = VideoPlayerActivity.isWiFiConnection(this@droneViewModels.intent)
							// A Wi-Fi link uses the settings manager fetched with false rather
							// than the one for this vehicle key, and a null result throws at
							// settings!!.
							val settings = when (isWifi) {
								true -> application.getXCSettingsManager(false)
								else -> application.getXCSettingsManager(vehicleKey)
							}
							VideoPlayerViewModel(
								vehicleLambda,
								application.xcDeviceManager,
								settings!!,
								application.xcCommandRepository,
								application.xcMediaManager,
								application.wifiManager,
								VideoPlayerActivity.getPlayerConfig(this@droneViewModels.intent),
								VideoPlayerActivity.getMediaItem(this@droneViewModels.intent),
								VideoPlayerActivity.getCameraChannel(this@droneViewModels.intent),
								AppPreferencesKtImpl(application, Gson())
							) as T
						}

						// The media item extra is required here, and a missing one throws at the
						// !! below.
						VM::class.java == ImageViewerViewModel::class.java -> {
							ImageViewerViewModel(
								application.baseContext,
								application.xcDeviceManager,
								application.xcMediaManager,
								ImageViewerActivity.getMediaItem(this@droneViewModels.intent)!!,
								ImageViewerActivity.getCameraChannel(this@droneViewModels.intent)
							) as T
						}

						else -> throw IllegalArgumentException("Unknown ViewModel class")
					}
				}
			}
		},
		{ extrasProducer?.invoke() ?: this.defaultViewModelCreationExtras }
	)
}
