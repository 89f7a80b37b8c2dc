/*
 * Shows a dashcam's settings menu, in which each row either opens a sub-screen and passes it the
 * view model's deviceKey or toggles a value directly through the view model. The view model is
 * built by a custom factory from application-level managers and is scoped to the dashcam settings
 * navigation graph. Once the click handlers are wired, LiveData observers keep the rows, the
 * progress bar, the swipe-refresh spinner and the Wi-Fi connection banner in step with the view
 * model. The banner's buttons either call back into the view model or navigate up, and a
 * bottom-navigation listener on MainActivity tells the view model where navigation came from.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.BottomNavigationListener
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.MainActivity
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.databinding.DashcamSettingsFragmentBinding
import com.calvabex.droneapp.utils.AppLifecycleObserver
import com.calvabex.droneapp.widgets.XCWiFiConnectionView

class DashcamSettingsFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView, so every use in onViewCreated and in the listeners set up from it
     * runs after inflation.
     */
    lateinit var binding: DashcamSettingsFragmentBinding

    private val navGraphId = R.id.nav_settings_dashcamera

    /**
     * The navGraphViewModels delegate runs this producer when viewModel is first read, so
     * requireActivity() and arguments must already be available then, which holds once the
     * fragment is attached.
     */
    private val factoryProducer: () -> ViewModelProvider.Factory = {
        object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = requireActivity().application as DroneMobileApplication
                val deviceKey = arguments?.getString("deviceKey")
                // A lambda rather than a value, so the vehicle is looked up each time it is
                // called. It falls back to the app's selected vehicle when deviceKey is null or
                // matches no vehicle.
                val selectedVehicleGetter = { app.getVehicleByDeviceKey(deviceKey) ?: app.selectedVehicle }
                val xcDeviceManager = app.xcDeviceManager
                val xcSettingsManager = app.getXCSettingsManager(deviceKey)

                // The factory returns a DashcamSettingsViewModel whatever modelClass is asked for.
                // The cast holds because the delegate only requests that class.
                @Suppress("UNCHECKED_CAST")
                return DashcamSettingsViewModel(
                    selectedVehicleGetter,
                    xcDeviceManager,
                    xcSettingsManager,
                    AppPreferences.getInstance(),
                    AppPreferencesKtImpl(app.applicationContext, Gson()),
                    AppLifecycleObserver,
                ) as T
            }
        }
    }

    // Shared across the dashcam settings navigation graph
    internal val viewModel: DashcamSettingsViewModel by navGraphViewModels(
        navGraphId,
        factoryProducer = factoryProducer
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DashcamSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The spinner this starts is cleared in the isLoading observer below, not here.
        binding.srlDashcamSettings.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.sniFrontCameraSettings.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openFrontCameraSettings(viewModel.deviceKey)
            )
        }

        binding.sniRearCameraSettings.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openRearCameraSettings(viewModel.deviceKey)
            )
        }

        binding.sniWifiSettings.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openWiFiSettings(viewModel.deviceKey)
            )
        }

        // Toggle rows write straight to the view model, while the other rows only navigate.
        binding.sniAudioRecording.setAction { isChecked ->
            viewModel.setAudioRecordingEnabled(isChecked)
        }
        binding.sniDownloadOverWiFiOnly.setAction { isChecked ->
            viewModel.setDownloadOverWifiOnly(isChecked)
        }

        binding.sniCameraSounds.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openCameraSoundsSettings(viewModel.deviceKey)
            )
        }

        binding.sniParkingMode.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openParkingModeSettings(viewModel.deviceKey)
            )
        }

        binding.sniDataOverlay.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openDataOverlaySettings(viewModel.deviceKey)
            )
        }

        binding.sniPowerSavingMode.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openPowerSavingModeSettings(viewModel.deviceKey)
            )
        }

        binding.sniDrivingSensor.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openDrivingSensorSettings(viewModel.deviceKey)
            )
        }

        binding.sniParkingSensors.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openParkingSensorsSettings(viewModel.deviceKey)
            )
        }

        binding.sniStorage.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openStorageSettings(viewModel.deviceKey)
            )
        }

        binding.sniDataUsage.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openDataUsageSettings(viewModel.deviceKey)
            )
        }

        binding.sniUpdateDashCam.setNavDestination {
            findNavController().navigate(
                DashcamSettingsFragmentDirections.openUpdateDashCam(viewModel.deviceKey)
            )
        }

        // These are the initial visibilities. The Data usage row appears only for cellular-capable
        // cameras, and the banner only when the camera has neither cellular nor Wi-Fi. For
        // example, a cellular camera hides the banner whatever the Wi-Fi state.
        binding.sniDataUsage.isVisible = viewModel.isCellularSupported()
        binding.xcWiFiConnectionView.isVisible =
            !viewModel.isCellularSupported() && !viewModel.isWiFiConnected()
        // The banner's state is set even while it is hidden, so it already shows connection
        // instructions naming the vehicle if a later status makes it visible.
        binding.xcWiFiConnectionView.setState(
            XCWiFiConnectionView.State.WIFI_ENABLE_INSTRUCTIONS(requireActivity().getString(R.string.dashcam_connect_wifi_title_with_device_name,
                viewModel.getVehicleName())))

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.isVisible = isLoading
            // Every isLoading emission clears the swipe spinner, whether it is true or false. The
            // progress bar alone shows ongoing loading.
            binding.srlDashcamSettings.isRefreshing = false
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            showAlertError(error.localizedMessage)
        }

        // Each emission rewrites all of these rows. The rear camera row is hidden whenever no rear
        // camera is reported.
        viewModel.dashcamSettings.observe(viewLifecycleOwner) { settings ->
            binding.run {
                sniAudioRecording.isChecked = settings.audioRecordingEnabled
                sniRearCameraSettings.isVisible = settings.isRearCameraConnected
                // The sub-screen rows show only an On/Off summary here. Their details are edited
                // on the destination screens.
                sniCameraSounds.setAltText(
                    getString(
                        if (settings.cameraSoundsEnabled) R.string.on else R.string.off
                    )
                )
                sniParkingMode.setAltText(
                    getString(
                        if (settings.parkingModeEnabled) R.string.on else R.string.off
                    )
                )
                sniPowerSavingMode.setAltText(
                    getString(
                        if (settings.powerSavingModeEnabled) R.string.on else R.string.off
                    )
                )
            }
        }

        // Each status overrides the initial visibility set above, and the banner stays visible for
        // every state except CONNECTED.
        viewModel.wifiConnectionStatus.observe(viewLifecycleOwner) { status ->
            binding.xcWiFiConnectionView.isVisible = status != XCWiFiConnectionView.State.CONNECTED
            binding.xcWiFiConnectionView.setState(status)
        }

        viewModel.isDownloadOverWiFiOnly.observe(viewLifecycleOwner) { isChecked ->
            binding.sniDownloadOverWiFiOnly.isChecked = isChecked
        }

        // Called once per view creation, after the observers are registered.
        setupWiFiConnectionListener()
        setupBottomNavigationListener()
    }

    private fun setupWiFiConnectionListener() {
        binding.xcWiFiConnectionView.setListener(object : XCWiFiConnectionView.WiFiConnectionListener {
            override fun onConnectClick() {
                viewModel.connectWiFi()
            }

            // Declining to connect leaves the settings screen, because the menu is not usable
            // without a connection.
            override fun onConnectionCancelClick() {
                findNavController().navigateUp()
            }

            // Retrying after an error repeats the same connect call as the first attempt.
            override fun onTryAgainClick() {
                viewModel.connectWiFi()
            }

            override fun onErrorCancelClick() {
                findNavController().navigateUp()
            }
        })
    }

    private fun setupBottomNavigationListener() {
        val listener = object : BottomNavigationListener {
            override fun onDestinationChanged(destinationId: Int, parentGraphId: Int?) {
                // The flag is true when the new destination has no parent graph or a parent other
                // than this settings graph. For example, a null parentGraphId gives true, and
                // nav_settings_dashcamera gives false.
                viewModel.setNavigatedFromSettings(parentGraphId == null
                        || parentGraphId != R.id.nav_settings_dashcamera)
            }
        }
        (requireActivity() as? MainActivity)?.let {
            // Registration happens only when the host is MainActivity. Under any other activity,
            // the view model never receives the flag.
            it.addBottomNavigationListener(listener)
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver{
                // Removal is tied to the view's lifecycle, not the fragment's. This matters
                // because each onViewCreated adds a fresh listener, and without removal old
                // listeners would keep holding this fragment.
                override fun onDestroy(owner: LifecycleOwner) {
                    it.removeBottomNavigationListener(listener)
                }
            })
        }
    }
}
