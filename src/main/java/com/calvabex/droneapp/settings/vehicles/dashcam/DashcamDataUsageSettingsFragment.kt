/*
 * Shows a dashcam's cellular data-plan usage as a locked slider, a GB summary line, and counts of
 * video hours and images left. The fragment gets its DashcamDataUsageViewModel through a custom
 * factory that picks a constructor by the requested class and wires in services from
 * DroneMobileApplication. In onViewCreated it first sets a zero placeholder, then observes
 * refresh, loading, error and usage LiveData, and redraws the views on each emission.
 * Pull-to-refresh calls back into the view model. Because of this, the binding must be inflated in
 * onCreateView before any observer or helper touches it.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.databinding.DashcamSettingsDataUsageFragmentBinding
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
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountPasswordConfirmationDialogFragmentViewModel
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountSMSCodeConfirmationDialogFragmentViewModel
import com.calvabex.droneapp.settings.account.phonenumberupdate.AccountVerifyNewNumberDialogFragmentViewModel
import com.calvabex.droneapp.settings.preferences.PreferencesUnitsFragmentViewModel
import com.calvabex.droneapp.settings.prepare
import kotlin.math.roundToInt

/**
 * Settings screen for dashcam data usage; it reads the vehicle through the deviceKey argument when
 * one is present, and otherwise falls back to the selected vehicle.
 */
class DashcamDataUsageSettingsFragment: DroneMobileFragment() {

    private val args by navArgs<DashcamDataUsageSettingsFragmentArgs>()

    /**
     * Returns the fragment itself, so the view model below lives in this fragment's own
     * ViewModelStore and is cleared when the fragment is destroyed.
     */
    private val ownerProducer: () -> ViewModelStoreOwner = { this }

    /**
     * Resolved once, on first access, with no locking; every later request for the owner returns
     * that same fragment.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }

    /**
     * Lazy: the factory runs only the first time viewModel is read, which here is the isRefreshing
     * observer in onViewCreated. By then the fragment is attached, so requireActivity and
     * requireContext succeed.
     */
    private val viewModel: DashcamDataUsageViewModel by viewModels(
        ownerProducer = { owner },
        factoryProducer = {
            object : ViewModelProvider.NewInstanceFactory() {
                /**
                 * Chooses a branch by exact class match against modelClass and builds that view
                 * model from application-level managers and repositories; the result is cast to T
                 * unchecked.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The cast throws ClassCastException if the hosting application is not a
                    // DroneMobileApplication.
                    val application =
                        requireActivity().application as DroneMobileApplication
                    // Null when there are no arguments or no "deviceKey" entry; the vehicle
                    // lambdas below then depend on the ?: fallback to the selected vehicle.
                    val deviceKey = arguments?.getString("deviceKey")
                    // Computed for every requested class, but only the GalleryDetailsViewModel
                    // branch reads it, and that branch throws NullPointerException through !! when
                    // it is null.
                    val mediaItem = GalleryDetailsFragment.getGalleryItemFromArguments(
                        arguments
                    )
                    return when (modelClass) {
                        // Unlike the partition, storage and Wi-Fi branches, this one asks for the
                        // settings manager with false instead of the device key.
                        DashcamCameraPreviewViewModel::class.java -> {
                            val xcDeviceManager = application.xcDeviceManager
                            val xcSettingManager = application.getXCSettingsManager(false)
                            DashcamCameraPreviewViewModel(
                                {
                                    // Passed as a lambda, so the vehicle lookup runs each time the
                                    // view model invokes it, not once at construction; a null
                                    // lookup result falls back to application.selectedVehicle.
                                    application.getVehicleByDeviceKey(deviceKey)
                                        ?: application.selectedVehicle
                                },
                                xcDeviceManager,
                                xcSettingManager
                            )
                        }

                        DashcamUpdateFirmwareFragmentViewModel::class.java -> {
                            val xcDeviceManager = application.xcDeviceManager
                            DashcamUpdateFirmwareFragmentViewModel(
                                {
                                    application.getVehicleByDeviceKey(deviceKey)
                                        ?: application.selectedVehicle
                                },
                                xcDeviceManager
                            )
                        }

                        // The branch this fragment itself requests; the view model receives only
                        // the vehicle supplier.
                        DashcamDataUsageViewModel::class.java -> {
                            DashcamDataUsageViewModel({
                                application.getVehicleByDeviceKey(deviceKey)
                                    ?: application.selectedVehicle
                            })
                        }

                        DashcamPartitionSettingsFragmentViewModel::class.java -> {
                            val xcDeviceManager = application.xcDeviceManager
                            // Keyed by the argument deviceKey, which may be null as noted above.
                            val xcSettingManager = application.getXCSettingsManager(deviceKey)
                            DashcamPartitionSettingsFragmentViewModel(
                                {
                                    application.getVehicleByDeviceKey(deviceKey)
                                        ?: application.selectedVehicle
                                },
                                xcDeviceManager,
                                xcSettingManager
                            )
                        }

                        DashcamStorageViewModel::class.java -> {
                            val vehicleRepository = application.vehicleRepository
                            val xcSettingManager =  application.getXCSettingsManager(deviceKey)
                            val xcDeviceManager =  application.xcDeviceManager
                            DashcamStorageViewModel(
                                {
                                    application.getVehicleByDeviceKey(deviceKey)
                                        ?: application.selectedVehicle
                                },
                                vehicleRepository,
                                xcSettingManager,
                                xcDeviceManager
                            )
                        }

                        DashcamWifiSettingsViewModel::class.java -> {
                            val xcSettingManager =  application.getXCSettingsManager(deviceKey)
                            DashcamWifiSettingsViewModel(
                                {
                                    application.getVehicleByDeviceKey(deviceKey)
                                        ?: application.selectedVehicle
                                },
                                xcSettingManager
                            )
                        }

                        LiveViewBottomSheetViewModel::class.java -> {
                            // Requires an arguments bundle, since !! throws NullPointerException
                            // without one. The Safe Args fromBundle call also throws if a required
                            // argument is missing.
                            val args = LiveViewBottomSheetFragmentArgs.fromBundle(arguments!!)
                            val streamSource = args.streamSource
                            val streamChannel = args.cameraChannel
                            val xcSettingsManager: XCSettingsManager
                            // Wi-Fi streams use the manager obtained with false; every other
                            // stream source uses the one looked up by deviceKey.
                            if (streamSource == StreamSource.WIFI) {
                                xcSettingsManager = application.getXCSettingsManager(false)
                            } else {
                                xcSettingsManager = application.getXCSettingsManager(deviceKey)
                            }
                            // This branch passes selectedVehicle directly and ignores the
                            // deviceKey fallback used by the dashcam branches.
                            LiveViewBottomSheetViewModel(
                                xcDeviceManager = application.xcDeviceManager,
                                xcSettingsManager = xcSettingsManager,
                                selectedVehicle = application.selectedVehicle,
                                streamSource = streamSource,
                                initialCameraChannel = streamChannel
                            )
                        }


                        OnboardingAddVehicleFragmentViewModel::class.java -> {
                            OnboardingAddVehicleFragmentViewModel(
                                application.deviceRepository,
                                application.vehicleRepository,
                                application.userRepository,
                                application
                            )
                        }

                        AlertSetupFragmentViewModel::class.java -> {
                            AlertSetupFragmentViewModel(
                                application.alertRuleRepository,
                                application.selectedVehicle
                            )
                        }

                        PowerSavingModeFragmentViewModel::class.java -> {
                            // Keyed by the selected vehicle's deviceKey, not by the argument; the
                            // same holds for the other onboarding and preferences branches.
                            val xcSettingsManager =
                                application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                            PowerSavingModeFragmentViewModel(
                                application.selectedVehicle,
                                xcSettingsManager,
                            )
                        }

                        CollectDeviceInformationFragmentViewModel::class.java -> {
                            val xcSettingsManager =
                                application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                            CollectDeviceInformationFragmentViewModel(
                                xcSettingsManager,
                                application.selectedVehicle,
                            )
                        }

                        WifiSearchFragmentViewModel::class.java -> {
                            val xcDeviceManager = application.xcDeviceManager
                            val xcSettingsManager =
                                application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                            WifiSearchFragmentViewModel(
                                xcDeviceManager,
                                xcSettingsManager,
                                application.selectedVehicle
                            )
                        }

                        SetupVehicleCompleteViewModel::class.java -> {
                            SetupVehicleCompleteViewModel(
                                application.vehicleRepository,
                                application.selectedVehicle
                            )
                        }

                        PreferencesUnitsFragmentViewModel::class.java -> {
                            val xcSettingsManager =
                                application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                            PreferencesUnitsFragmentViewModel(xcSettingsManager)
                        }

                        GalleryDownloadsViewModel::class.java -> {
                            val xcMediaManager = application.xcMediaManager
                            // WorkManager and the data store are built from the fragment's context
                            // at creation time.
                            val workManager = WorkManager.getInstance(requireContext())
                            val dataStore = MediaDownloadDataStore(requireContext())
                            val xcDeviceManager = application.xcDeviceManager

                            GalleryDownloadsViewModel(
                                xcMediaManager = xcMediaManager,
                                workManager = workManager,
                                dataStore = dataStore,
                                xcDeviceManager = xcDeviceManager,
                                vehicleStorage = { deviceKey: String ->
                                    application.getVehicleByDeviceKey(deviceKey)
                                }
                            )
                        }

                        GalleryDetailsViewModel::class.java -> {
                            // Uses the application's base context, not the fragment's, so the view
                            // model does not hold onto the fragment's activity.
                            val context = application.baseContext
                            val xcDeviceManager = application.xcDeviceManager
                            val xcMediaManager = application.xcMediaManager
                            GalleryDetailsViewModel(
                                context,
                                {
                                    application.getVehicleByDeviceKey(deviceKey)
                                        ?: application.selectedVehicle
                                },
                                xcDeviceManager,
                                xcMediaManager,
                                mediaItem!!
                            )
                        }

                        FeedDetailsViewModel::class.java -> {
                            FeedDetailsViewModel(
                                application.xcCommandRepository,
                                application.xcMediaManager,
                                appPreferencesKt = AppPreferencesKtImpl(application, Gson()),
                                vehicleStorage = { deviceKey: String ->
                                    application.getVehicleByDeviceKey(deviceKey)
                                }
                            )
                        }

                        AccountPasswordConfirmationDialogFragmentViewModel::class.java -> {
                            // All three phone-number dialogs and the MFA login share whatever
                            // instance AuthManager.getInstance returns.
                            AccountPasswordConfirmationDialogFragmentViewModel(
                                AuthManager.getInstance()
                            )
                        }

                        AccountSMSCodeConfirmationDialogFragmentViewModel::class.java -> {
                            AccountSMSCodeConfirmationDialogFragmentViewModel(
                                AuthManager.getInstance()
                            )
                        }

                        AccountVerifyNewNumberDialogFragmentViewModel::class.java -> {
                            AccountVerifyNewNumberDialogFragmentViewModel(
                                AuthManager.getInstance()
                            )
                        }

                        MfaLoginViewModel::class.java -> {
                            MfaLoginViewModel(
                                authManager = AuthManager.getInstance(),
                                app = application
                            )
                        }

                        else -> {
                            // Reached for any class not listed above, so a new view model served
                            // by this factory needs its own branch.
                            throw IllegalArgumentException("Unknown ViewModel class")
                        }
                    } as T
                }
            }
        }
    )

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why setInitialDataAvailableInfoText is called only from onViewCreated onward.
     */
    lateinit var binding: DashcamSettingsDataUsageFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DashcamSettingsDataUsageFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and never write to
     * a binding for a view that no longer exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show no data available until the usage info arrives
        setInitialDataAvailableInfoText()

        // Toolbar back arrow pops one destination off the navigation back stack.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Prevent from being able to change the slider
        binding.sbDataUsage.setOnTouchListener { _, _ -> true }

        // The lambda handed to prepare asks the view model to reload the usage data.
        binding.swipeRefreshLayout.prepare {
            viewModel.refresh()
        }

        // Mirrors the view model's flag onto the swipe indicator so the spinner stops once the
        // refresh reports it is done.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }

        // The progress bar is shown only while isLoading is true and removed from layout (GONE)
        // otherwise.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Every error emission is forwarded to the base fragment's alert.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showAlertError(error)
        }

        // Each emission redraws the whole panel: the summary text comes from the branch below, and
        // the slider, hours and image count use the three locals that both branches assign.
        viewModel.dataUsageInfo.observe(viewLifecycleOwner) { dataUsage ->
            val dataPercentage: Int
            val hoursAvailable: Double
            val imagesAvailable: Int
            // Without a data plan the numbers in dataUsage are not shown; the placeholder text and
            // zeros are used instead.
            if (dataUsage.dataPlanAvailable) {
                dataPercentage = dataUsage.percentageUsed
                hoursAvailable = dataUsage.videoAvailableHrs
                imagesAvailable = dataUsage.imagesAvailable
                // Show the available info
                binding.apply {
                    // Arguments fill the format string in order: amount used, unit, plan size,
                    // unit. The plan size is rounded, so dataOnPlanMb 5120 gives 5, and 1536 gives
                    // 1.5, which rounds to 2.
                    tvDataAvailableInfo.text = getString(
                        R.string.dashcam_settings_storage_used,
                        dataUsage.dataUsedMb / 1024,
                        "GB",
                        (dataUsage.dataOnPlanMb / 1024f).roundToInt(),
                        "GB"
                    )

                }
            } else {
                // Show the initial text
                setInitialDataAvailableInfoText()
                // Zeroed values give an empty slider, "0" hours and "0" images whenever no plan is
                // available.
                dataPercentage = 0
                hoursAvailable = 0.0
                imagesAvailable = 0
            }

            binding.apply {
                // With max fixed at 100, percentageUsed maps straight to the slider position; for
                // example, 40 fills 40% of the track.
                sbDataUsage.max = 100
                sbDataUsage.progress = dataPercentage
                // Whole numbers drop the decimal part, so 3.0 becomes "3". Other values keep one
                // decimal, so 2.46 becomes "2.5".
                val hours = if (hoursAvailable == hoursAvailable.toInt().toDouble()) {
                    hoursAvailable.toInt().toString()
                } else {
                    // String.format without a locale uses the device's default locale, so the
                    // decimal separator follows the user's region.
                    String.format("%.1f", hoursAvailable)
                }
                // The formatted hours string is inserted into the hours resource text.
                tvDataUsageHours.text = getString(R.string.dashcam_settings_data_hours, hours)
                tvDataUsageImages.text = imagesAvailable.toString()
            }

        }

    }

    /**
     * Shows zero GB available. It runs before the first usage emission and again whenever an
     * emission reports no data plan, replacing any earlier summary.
     */
    private fun setInitialDataAvailableInfoText() {
        binding.tvDataAvailableInfo.text =
            getString(R.string.dashcam_settings_data_available, 0, "GB")
    }


}
