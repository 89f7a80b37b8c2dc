/*
 * A dialog that offers to share one gallery media item, passed in as a navigation argument, and
 * reports back to its caller when the user confirms. Tapping Share calls shareWithDrone on a
 * GalleryViewModel, posts a fragment result under RESULT_KEY and dismisses. Tapping Cancel just
 * dismisses. The ViewModel lives in the ViewModelStore of the back stack entry for the navId
 * graph, so it is shared with other screens of that graph. A custom factory builds it only when
 * that store has none yet.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.service.AlertEventApiServiceImpl
import com.calvabex.droneapp.api.service.DeviceLogApiServiceImpl
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.repository.AlertEventRepositoryImpl
import com.calvabex.droneapp.core.repository.DeviceLogRepositoryImpl
import com.calvabex.droneapp.databinding.GalleryShareMediaDialogBinding
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.feed.FeedDataSource
import com.calvabex.droneapp.features.activity.feed.FeedViewModel
import com.calvabex.droneapp.features.onboarding.BaseOnboardingViewModel
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.sensors.DashcamSensorsSettingsViewModel
import com.calvabex.droneapp.utils.AppLifecycleObserver
import timber.log.Timber

class GalleryShareMediaDialog : DroneMobileDialogFragment<GalleryShareMediaDialogBinding>() {

    companion object {
        /**
         * The caller registers a listener under this key; the bundle carries RESULT_EXTRA_ACTION =
         * true, and it is posted only from the Share path.
         */
        const val RESULT_KEY = "share_result_key"
        const val RESULT_EXTRA_ACTION = "result_extra_action"
    }

    /**
     * mediaItem from these arguments is read only when Share is tapped, so the argument must be
     * present by then.
     */
    private val args: GalleryShareMediaDialogArgs by navArgs()

    // Lookup the ViewModel factory and navigation graph
    @Suppress("UNCHECKED_CAST")
    private val factoryProducer = {
        object : ViewModelProvider.NewInstanceFactory() {
            /**
             * The branch is picked by fixed comparisons against GalleryViewModel::class.java, so
             * the requested modelClass plays no part in which ViewModel is built.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Note: always use requireActivity().application for ViewModel dependencies!
                val app = requireActivity().application as DroneMobileApplication

                // deviceKey is null when the argument is absent; the provider below is a lambda,
                // so the vehicle lookup runs each time a ViewModel invokes it, falling back to
                // getSelectedVehicle when the key lookup yields null.
                val deviceKey = arguments?.getString("deviceKey")
                val vehicleProvider: () -> VehicleResponse = {
                    app.getVehicleByDeviceKey(deviceKey) ?: app.getSelectedVehicle()
                }

                // Tracing the comparisons, the first one compares GalleryViewModel::class.java
                // with itself, holds, and yields a GalleryViewModel.
                val viewModel = when {
                    GalleryViewModel::class.java == GalleryViewModel::class.java -> {
                        val xcSettingsManager = app.getXCSettingsManager(true)
                        // Each create call builds its own AppPreferencesKtImpl and Gson instances
                        // rather than reusing shared ones.
                        val appPreferencesKt: AppPreferencesKt =
                            AppPreferencesKtImpl(app.applicationContext, Gson())
                        GalleryViewModel(
                            app = app,
                            xcDeviceManager = app.xcDeviceManager,
                            xcMediaManager = app.xcMediaManager,
                            xcCloudSettingsManager = xcSettingsManager,
                            appPreferencesKt = appPreferencesKt,
                            gson = Gson()
                        )
                    }
                    GalleryViewModel::class.java == DashcamSettingsViewModel::class.java -> {
                        val xcSettingsManager = app.getXCSettingsManager(deviceKey)
                        val appPreferences = AppPreferences.getInstance()
                        val appPreferencesKt: AppPreferencesKt =
                            AppPreferencesKtImpl(app.applicationContext, Gson())
                        DashcamSettingsViewModel(
                            vehicleProvider,
                            app.xcDeviceManager,
                            xcSettingsManager,
                            appPreferences,
                            appPreferencesKt,
                            AppLifecycleObserver
                        )
                    }
                    GalleryViewModel::class.java == DashcamSensorsSettingsViewModel::class.java -> {
                        val xcSettingsManager = app.getXCSettingsManager(deviceKey)
                        DashcamSensorsSettingsViewModel(vehicleProvider, xcSettingsManager, app)
                    }
                    GalleryViewModel::class.java == BaseOnboardingViewModel::class.java -> {
                        BaseOnboardingViewModel()
                    }
                    GalleryViewModel::class.java == ActivityViewModel::class.java -> {
                        ActivityViewModel(app)
                    }
                    GalleryViewModel::class.java == FeedViewModel::class.java -> {
                        val appPreferencesKt: AppPreferencesKt =
                            AppPreferencesKtImpl(app.applicationContext, Gson())
                        FeedViewModel(
                            app, FeedDataSource(
                                AlertEventRepositoryImpl(AlertEventApiServiceImpl()),
                                DeviceLogRepositoryImpl(DeviceLogApiServiceImpl()),
                                appPreferencesKt
                            )
                        )
                    }
                    GalleryViewModel::class.java == MfaSettingsViewModel::class.java -> {
                        MfaSettingsViewModel(AuthManager.getInstance())
                    }
                    else -> {
                        // Thrown from inside the lazy ViewModel creation, so it would surface the
                        // first time the viewModel property is read.
                        throw IllegalArgumentException("Unknown ViewModel class")
                    }
                }

                // An unchecked cast; a class that does not match the requested GalleryViewModel
                // would surface as a ClassCastException where the viewModel property is read.
                return viewModel as T
            }
        }
    }

    // Navigation graph whose back stack entry scopes the shared ViewModel
    private val navId = when {
        // Evaluated once when the fragment is constructed; the first condition is false and the
        // second contains a self-comparison of GalleryViewModel, so navId resolves to
        // R.id.nav_activity.
        GalleryViewModel::class.java == DashcamSettingsViewModel::class.java
                || GalleryViewModel::class.java == DashcamSensorsSettingsViewModel::class.java -> {
            R.id.nav_settings_dashcamera
        }
        GalleryViewModel::class.java == ActivityViewModel::class.java
                || GalleryViewModel::class.java == GalleryViewModel::class.java
                || GalleryViewModel::class.java == FeedViewModel::class.java -> {
            R.id.nav_activity
        }
        GalleryViewModel::class.java == BaseOnboardingViewModel::class.java -> {
            R.id.nav_onboarding
        }
        GalleryViewModel::class.java == MfaSettingsViewModel::class.java -> {
            R.id.nav_settings_mfa
        }
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }

    /**
     * Lazy because findNavController needs the fragment to be attached. getBackStackEntry throws
     * IllegalArgumentException if the navId graph is not on the back stack when first read.
     */
    private val navGraphLazy = lazy { findNavController().getBackStackEntry(navId) }
    private val storeProducer = {
        navGraphLazy.value.viewModelStore
    }

    /**
     * Scoped to the graph entry's store, the instance outlives this dialog and survives reopening
     * it; the factory lambda runs only when the store holds no GalleryViewModel yet.
     */
    private val viewModel: GalleryViewModel by createViewModelLazy(
        GalleryViewModel::class, storeProducer
    ) {
        factoryProducer()
    }

    /**
     * The base class calls this inflater reference to create viewBinding, which the click handlers
     * below depend on.
     */
    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> GalleryShareMediaDialogBinding get() {
        return GalleryShareMediaDialogBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnShare.setOnClickListener {
            // The first tap here is what triggers the lazy nav graph lookup and ViewModel
            // creation.
            try {
                viewModel.shareWithDrone(args.mediaItem)
            } catch (ex: Exception) {
                // Failures are only logged, so the result is still posted and the dialog still
                // dismissed even if sharing threw.
                Timber.e(ex)
            }

            // Return the result and dismiss the dialog
            setFragmentResult(RESULT_KEY, bundleOf(RESULT_EXTRA_ACTION to true))
            // Dismissed after posting the result, so the listener receives it once the dialog
            // leaves.
            dismiss()
        }

        // Cancel posts no fragment result, so a listener on RESULT_KEY is not called on this path.
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

}
