/*
 * Shows a settings screen where the user picks metric or imperial units, and stores that choice in
 * two places: a string preference, and the dash-cam overlay speed unit set through the view model.
 * At view creation the preference preselects a radio button. After that, each user change writes
 * the preference first and then sends the matching speed unit. The view model is built lazily by a
 * custom factory on first access, which happens in onCreate when the selected vehicle is copied
 * into it. The view then observes the view model's error and loading streams for as long as the
 * view exists, and the toolbar's navigation button leaves the screen.
 */
package com.calvabex.droneapp.settings.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.databinding.PreferencesUnitsFragmentBinding
import com.calvabex.droneapp.features.activity.feed.FeedDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsFragment
import com.calvabex.droneapp.features.activity.xc.GalleryDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.home.LiveViewBottomSheetFragmentArgs
import com.calvabex.droneapp.features.home.LiveViewBottomSheetViewModel
import com.calvabex.droneapp.features.login.mfa.MfaLoginViewModel
import com.calvabex.droneapp.features.onboarding.AlertSetupFragmentViewModel
import com.calvabex.droneapp.features.onboarding.CollectDeviceInformationFragmentViewModel
import com.calvabex.droneapp.features.onboarding.OnboardingAddVehicleFragmentViewModel
import com.calvabex.droneapp.features.onboarding.PowerSavingModeFragmentViewModel
import com.calvabex.droneapp.features.onboarding.SetupVehicleCompleteViewModel
import com.calvabex.droneapp.features.onboarding.WifiSearchFragmentViewModel
import com.calvabex.droneapp.models.xc.SpeedUnitOverlay
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountPasswordConfirmationDialogFragmentViewModel
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountSMSCodeConfirmationDialogFragmentViewModel
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountVerifyNewNumberDialogFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamCameraPreviewViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamDataUsageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamPartitionSettingsFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamStorageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamUpdateFirmwareFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamWifiSettingsViewModel

class PreferencesUnitsFragment : DroneMobileFragment() {

    // Shared factory for the app's screens; only the branch matching this fragment's view model is taken.
    private val viewModel: PreferencesUnitsFragmentViewModel by lazy {
        // requireActivity throws when the fragment is not attached, so this lazy block must first
        // run after attachment, as it does when onCreate reads viewModel.
        val activity = requireActivity()
        // The cast uses plain as, so a host whose application is another class fails here with a
        // ClassCastException on first access to viewModel.
        val app = activity.application as DroneMobileApplication
        // This is null when the fragment has no arguments or the bundle lacks the "deviceKey"
        // entry.
        val deviceKey = arguments?.getString("deviceKey")
        // Because this is a lambda, the vehicle is looked up each time the provider is invoked,
        // not once when the view model is built. When the device-key lookup yields null, it falls
        // back to app.selectedVehicle.
        val vehicleProvider = {
            app.getVehicleByDeviceKey(deviceKey) ?: app.selectedVehicle
        }
        // This value is read from the arguments every time the lazy block runs, whichever view
        // model is then constructed.
        val galleryGalleryItem = GalleryDetailsFragment.getGalleryItemFromArguments(arguments)
        // The provider is scoped to this fragment, so create is only called when no instance is
        // stored yet. Later reads, including after a configuration change, return the same stored
        // view model.
        ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {


                return if (PreferencesUnitsFragmentViewModel::class.java === MfaLoginViewModel::class.java) {
                    MfaLoginViewModel(AuthManager.getInstance(), app) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === PreferencesUnitsFragmentViewModel::class.java) {
                    // The settings manager is chosen by the selected vehicle's deviceKey rather
                    // than the deviceKey argument, so it follows whichever vehicle is selected
                    // when the view model is first created.
                    PreferencesUnitsFragmentViewModel(app.getXCSettingsManager(app.selectedVehicle.deviceKey)) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === GalleryDetailsViewModel::class.java) {
                    GalleryDetailsViewModel(
                        app.baseContext,
                        vehicleProvider,
                        app.xcDeviceManager,
                        app.xcMediaManager,
                        galleryGalleryItem!! // Non-nullable parameter
                    ) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === DashcamWifiSettingsViewModel::class.java) {
                    DashcamWifiSettingsViewModel(
                        vehicleProvider,
                        app.getXCSettingsManager(deviceKey)
                    ) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === DashcamStorageViewModel::class.java) {
                    DashcamStorageViewModel(
                        vehicleProvider,
                        app.vehicleRepository,
                        app.getXCSettingsManager(deviceKey),
                        app.xcDeviceManager
                    ) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === DashcamPartitionSettingsFragmentViewModel::class.java) {
                    DashcamPartitionSettingsFragmentViewModel(
                        vehicleProvider,
                        app.xcDeviceManager,
                        app.getXCSettingsManager(deviceKey)
                    ) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === DashcamDataUsageViewModel::class.java) {
                    DashcamDataUsageViewModel(
                        vehicleProvider
                    ) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === DashcamCameraPreviewViewModel::class.java) {
                    DashcamCameraPreviewViewModel(
                        vehicleProvider,
                        app.xcDeviceManager,
                        app.getXCSettingsManager(false)
                    ) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === DashcamUpdateFirmwareFragmentViewModel::class.java) {
                    DashcamUpdateFirmwareFragmentViewModel(
                        vehicleProvider,
                        app.xcDeviceManager
                    ) as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === LiveViewBottomSheetViewModel::class.java) {
                    val args = LiveViewBottomSheetFragmentArgs.fromBundle(arguments!!)
                    val streamSource = args.streamSource
                    val cameraChannel = args.cameraChannel
                    val xcSettingsManager = if (streamSource === StreamSource.WIFI) {
                        app.getXCSettingsManager(false)
                    } else {
                        app.getXCSettingsManager(deviceKey)
                    }
                    LiveViewBottomSheetViewModel(
                        app.xcDeviceManager,
                        xcSettingsManager!!,
                        app.selectedVehicle,
                        streamSource,
                        cameraChannel
                    ) as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === OnboardingAddVehicleFragmentViewModel::class.java) {
                    OnboardingAddVehicleFragmentViewModel(
                        app.deviceRepository,
                        app.vehicleRepository,
                        app.userRepository,
                        app

                    ) as T

                } else if(PreferencesUnitsFragmentViewModel::class.java === AlertSetupFragmentViewModel::class.java) {
                    AlertSetupFragmentViewModel(
                        app.alertRuleRepository,
                        app.selectedVehicle
                    ) as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === PowerSavingModeFragmentViewModel::class.java) {
                    PowerSavingModeFragmentViewModel(
                        app.selectedVehicle!!,
                        app.getXCSettingsManager(app.selectedVehicle.deviceKey)!!
                    ) as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === CollectDeviceInformationFragmentViewModel::class.java) {
                    CollectDeviceInformationFragmentViewModel(
                        app.getXCSettingsManager(app.selectedVehicle.deviceKey),
                        app.selectedVehicle
                    ) as T
                } else if( PreferencesUnitsFragmentViewModel::class.java === WifiSearchFragmentViewModel::class.java) {
                    WifiSearchFragmentViewModel(
                        app.xcDeviceManager,
                        app.getXCSettingsManager(app.selectedVehicle.deviceKey),
                        app.selectedVehicle
                    ) as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === SetupVehicleCompleteViewModel::class.java) {
                    SetupVehicleCompleteViewModel(
                        app.vehicleRepository,
                        app.selectedVehicle
                    ) as T
                }  else if(PreferencesUnitsFragmentViewModel::class.java === GalleryDownloadsViewModel::class.java){
                    GalleryDownloadsViewModel(
                        app.xcMediaManager,
                        WorkManager.getInstance(requireContext()),
                        MediaDownloadDataStore(requireContext()),
                        app.xcDeviceManager
                    ) { key -> app.getVehicleByDeviceKey(key) } as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === FeedDetailsViewModel::class.java) {
                    FeedDetailsViewModel(
                        app.xcCommandRepository,
                        app.xcMediaManager,
                        AppPreferencesKtImpl(app, Gson()),
                        { key -> app.getVehicleByDeviceKey(key) }
                    ) as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === AccountPasswordConfirmationDialogFragmentViewModel::class.java) {
                    AccountPasswordConfirmationDialogFragmentViewModel(
                        AuthManager.getInstance()
                    ) as T
                } else if (PreferencesUnitsFragmentViewModel::class.java === AccountSMSCodeConfirmationDialogFragmentViewModel::class.java) {
                    AccountSMSCodeConfirmationDialogFragmentViewModel(
                        AuthManager.getInstance()
                    ) as T
                } else if(PreferencesUnitsFragmentViewModel::class.java === AccountVerifyNewNumberDialogFragmentViewModel::class.java) {
                    AccountVerifyNewNumberDialogFragmentViewModel(
                        AuthManager.getInstance()
                    ) as T
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }).get(PreferencesUnitsFragmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This safe cast yields null rather than throwing when there is no activity or the
        // application is another class, and in that case selectedVehicle becomes null.
        val app = activity?.application as? DroneMobileApplication
        // Reading viewModel here triggers the lazy factory, so the view model exists before
        // onCreateView runs. selectedVehicle is reassigned on every onCreate, including when the
        // provider hands back an instance kept from an earlier fragment.
        viewModel.selectedVehicle = app?.selectedVehicle

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated with attachToParent false because the fragment host adds the
        // returned root to the container itself.
        val binding = PreferencesUnitsFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        // navigateUp pops to the parent destination defined by the navigation graph, so it does
        // not depend on how this screen was reached.
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { this.findNavController().navigateUp() })


        // Preference 117 stores whether imperial units are selected
        if (AppPreferences.getInstance().getPreferenceString(117) == "true") {
            // The initial check happens before the change listener is registered below. Because of
            // that order, this programmatic selection neither rewrites the preference nor pushes a
            // speed unit to the device; registering the listener first would fire both on every
            // view creation.
            binding.rgUnits.check(R.id.rb_imperial)
        } else {
            binding.rgUnits.check(R.id.rb_metric)
        }


        // On a user change, the preference is written first and the overlay unit is sent second.
        // For example, tapping imperial stores "true" and then sends MPH. Checked IDs other than
        // the two buttons are ignored.
        binding.rgUnits.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_metric -> {
                    AppPreferences.getInstance()
                        .setPreferenceString(117, "false")
                    // Metric maps to a kilometres-per-hour overlay, so the dash-cam display
                    // follows the app-wide unit choice.
                    viewModel.setDashCamOverlaySpeedUnit(SpeedUnitOverlay.KMH)
                }
                R.id.rb_imperial -> {
                    AppPreferences.getInstance()
                        .setPreferenceString(117, "true")
                    viewModel.setDashCamOverlaySpeedUnit(SpeedUnitOverlay.MPH)
                }
            }
        }

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and a view recreated from the back stack does not stack up duplicate observers. Null
        // errors are skipped, and only non-null values raise an alert.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let { this@PreferencesUnitsFragment.showAlertError(it) }
        }
        // GONE removes the progress bar from layout entirely while nothing is loading, instead of
        // leaving blank space as INVISIBLE would.
        viewModel.loading.observe( viewLifecycleOwner) {
            isLoading: Boolean ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        // The binding is not kept in a field. Only the listeners and observers above hold on to
        // it, and they are released along with the view.
        return binding.root
    }
}
