/*
 * Shows a dialog asking whether to enable event uploads, with three buttons that each pass the
 * choice to a GalleryViewModel and then close the dialog. The view model belongs to the view-model
 * store of a navigation back-stack entry chosen by navId, not to this fragment, so screens in that
 * graph that use the same store see the same instance. The back-stack entry and the view model are
 * both resolved lazily, on the first button click. The factory builds the view model from the
 * application's managers and an optional "deviceKey" argument, and onViewCreated widens the dialog
 * window.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.service.AlertEventApiServiceImpl
import com.calvabex.droneapp.api.service.DeviceLogApiServiceImpl
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.repository.AlertEventRepositoryImpl
import com.calvabex.droneapp.core.repository.DeviceLogRepositoryImpl
import com.calvabex.droneapp.databinding.GalleryUploadEventsDialogBinding
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.feed.FeedDataSource
import com.calvabex.droneapp.features.activity.feed.FeedViewModel
import com.calvabex.droneapp.features.onboarding.BaseOnboardingViewModel
import com.calvabex.droneapp.settings.security.mfa.MfaSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamSettingsViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.sensors.DashcamSensorsSettingsViewModel
import com.calvabex.droneapp.utils.AppLifecycleObserver

class GalleryUploadEventsDialogFragment : DialogFragment() {
    private lateinit var binding: GalleryUploadEventsDialogBinding

    /**
     * Determines the navigation ID based on the view model class type.
     *
     * @return The corresponding navigation graph ID.
     * @throws IllegalArgumentException If the provided view model class is unknown.
     */
    private val navId: Int
        get() {
            // The when subject is always GalleryViewModel's class, so the result depends only on
            // which listed class equals it. The GalleryViewModel branch yields R.id.nav_activity.
            // Some branches use return and others are plain expressions, but both give the
            // getter's value.
            return when (GalleryViewModel::class.java) {
                DashcamSettingsViewModel::class.java,
                DashcamSensorsSettingsViewModel::class.java, -> {
                    R.id.nav_settings_dashcamera
                }

                ActivityViewModel::class.java, -> {
                    return R.id.nav_activity
                }

                GalleryViewModel::class.java, -> {
                    return R.id.nav_activity
                }

                FeedViewModel::class.java, -> {
                    return R.id.nav_activity
                }

                BaseOnboardingViewModel::class.java -> {
                    R.id.nav_onboarding
                }

                MfaSettingsViewModel::class.java -> {
                    R.id.nav_settings_mfa
                }

                else -> {
                    // Reached only if no listed class equals the subject; the exception then
                    // surfaces from navEntry on first use.
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }

    /**
     * getBackStackEntry throws if the navId destination is not on the back stack. Because this is
     * lazy, that failure happens at the first viewModel access, which is a button click, not when
     * the dialog opens.
     */
    private val navEntry by lazy { findNavController().getBackStackEntry(navId) }

    // Inject the ViewModel using a factory that supplies the required dependencies.
    private val viewModel: GalleryViewModel by createViewModelLazy(
        GalleryViewModel::class,
        { navEntry.viewModelStore },
        factoryProducer = {
            object : ViewModelProvider.NewInstanceFactory() {
                /**
                 * modelClass is ignored. The object built depends only on the fixed when subject
                 * below, and the result is cast unchecked to T.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {

                    // Throws ClassCastException if the application is not a
                    // DroneMobileApplication.
                    val app = requireActivity().application as DroneMobileApplication
                    // Null when the dialog was opened without arguments or without this key; the
                    // providers below then fall back to the selected vehicle.
                    val deviceKey = arguments?.getString("deviceKey")
                    // The lambda is evaluated each time a view model calls it, not here, so it
                    // reflects the vehicle lookup at call time. With a null or unmatched key it
                    // returns app.selectedVehicle.
                    val vehicleProvider = {
                        app.getVehicleByDeviceKey(deviceKey) ?: app.selectedVehicle
                    }

                    return when (GalleryViewModel::class.java) {
                        ActivityViewModel::class.java -> {
                            ActivityViewModel(app)
                        }

                        // This branch passes true to getXCSettingsManager, while the dashcam
                        // branches pass deviceKey.
                        GalleryViewModel::class.java -> GalleryViewModel(
                            app,
                            app.xcDeviceManager,
                            app.xcMediaManager,
                            app.getXCSettingsManager(true),
                            appPreferencesKt = AppPreferencesKtImpl(
                                app.applicationContext,
                                Gson()
                            ),
                            gson = Gson(),
                        )

                        DashcamSettingsViewModel::class.java -> {
                            DashcamSettingsViewModel(
                                vehicleProvider,
                                app.xcDeviceManager,
                                app.getXCSettingsManager(deviceKey),
                                AppPreferences.getInstance(),
                                AppPreferencesKtImpl(
                                    app.applicationContext,
                                    Gson()
                                ),
                                AppLifecycleObserver
                            )
                        }

                        DashcamSensorsSettingsViewModel::class.java -> {
                            DashcamSensorsSettingsViewModel(
                                vehicleProvider,
                                app.getXCSettingsManager(deviceKey),
                                app
                            )
                        }

                        FeedViewModel::class.java -> {
                            FeedViewModel(
                                app,
                                FeedDataSource(
                                    AlertEventRepositoryImpl(
                                        AlertEventApiServiceImpl()
                                    ),
                                    DeviceLogRepositoryImpl(
                                        DeviceLogApiServiceImpl()
                                    ),
                                    AppPreferencesKtImpl(
                                        app.applicationContext,
                                        Gson()
                                    )
                                )
                            )
                        }

                        BaseOnboardingViewModel::class.java -> {
                            BaseOnboardingViewModel()
                        }

                        MfaSettingsViewModel::class.java -> {
                            MfaSettingsViewModel(AuthManager.getInstance())
                        }

                        else -> {
                            // Unreachable for a class that matches a branch above; otherwise
                            // creation fails with this message.
                            throw IllegalArgumentException("Unknown ViewModel class")
                        }

                    } as T
                }
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the listeners reference its buttons.
        binding = GalleryUploadEventsDialogBinding.inflate(inflater, container, false)
        this.binding.btnEnable.setOnClickListener {
            // The first click here triggers creation of navEntry and viewModel, so any back-stack
            // or factory exception is thrown inside this listener.
            viewModel.enableUploadEvents(true)
            dismiss()
        }
        binding.btnDoNotEnable.setOnClickListener {
            viewModel.enableUploadEvents(false)
            dismiss()
        }
        binding.btnRemindLater.setOnClickListener {
            // Each button records its choice before dismissing, so dismissal never runs without
            // the view model call having been made first.
            viewModel.setUploadEventsReminder()
            dismiss()
        }
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set dialog width to 99%
        val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
        // The safe calls skip the resize when the fragment has no dialog or window.
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
