/*
 * Shows a bottom sheet that plays a live camera stream from a vehicle over LTE or Wi-Fi, and swaps
 * a status panel in and out as the stream state changes. The view model drives the screen: uiState
 * picks which inflated panel fills flStateLayoutContainer and whether the screen stays on,
 * streamInfo hands stream URLs to VideoPlayerView, and other LiveData fields trigger alerts, the
 * timeout dialog or dismissal. Taps on the player, the capture and panic buttons, and the panel
 * buttons are passed back to the view model. onStart starts streaming and onStop stops it, except
 * around opening the full-screen player or the screen turning off, which two flags track between
 * the listeners and those callbacks. Results come back from the full-screen player through an
 * activity result launcher and from the timeout dialog through a fragment result listener.
 */
package com.calvabex.droneapp.features.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileBottomSheetDialogFragment
import com.calvabex.droneapp.core.wifi.WiFiNetworkNotAvailableException
import com.calvabex.droneapp.databinding.ConnectWifiLayoutBinding
import com.calvabex.droneapp.databinding.LiveViewBottomSheetBinding
import com.calvabex.droneapp.databinding.LiveViewLoadingBinding
import com.calvabex.droneapp.databinding.LiveViewLteStreamFailedBinding
import com.calvabex.droneapp.databinding.LiveViewLteStreamFailedDataUsedBinding
import com.calvabex.droneapp.databinding.LiveViewWifiConnectingLayoutBinding
import com.calvabex.droneapp.databinding.LiveViewWifiDeviceNotRespondingLayoutBinding
import com.calvabex.droneapp.databinding.LiveViewWifiUnableConnectLayoutBinding
import com.calvabex.droneapp.exception.CloudStorageFullException
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.videoplayer.VideoPlayerActivity
import com.calvabex.droneapp.features.controls.v2.ButtonState
import com.calvabex.droneapp.features.controls.v2.ControlIcon
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsPageButtonView
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.BottomSheetUtils
import com.calvabex.droneapp.utils.Utils
import com.calvabex.droneapp.utils.collectLatestOn
import com.calvabex.droneapp.utils.collectOn
import com.calvabex.droneapp.utils.isScreenOn
import com.calvabex.droneapp.utils.toDp
import com.calvabex.droneapp.widgets.VideoPlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class LiveViewBottomSheetFragment() : DroneMobileBottomSheetDialogFragment<LiveViewBottomSheetBinding>() {

    /**
     * Button sizes are values passed to ControlsPageButtonView.setSize, and the foldable size is
     * half the standard one. The two paddings are computed once, through toDp, when the companion
     * is first used.
     */
    companion object {
        private const val FOLDABLE_CONTROL_BUTTON_SIZE = 55
        private const val STANDARD_CONTROL_BUTTON_SIZE = 110
        internal val STANDARD_ROOT_VIEW_BOTTOM_PADDING = 30.toDp()
        internal val FOLDABLE_ROOT_VIEW_BOTTOM_PADDING = 10.toDp()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = LiveViewBottomSheetBinding::inflate

    private val viewModel: LiveViewBottomSheetViewModel by droneViewModels()
    /**
     * Scoped to the host activity, so the flag handed over in onDetach stays readable after this
     * sheet is gone.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Assigned in addControlButtons during onViewCreated; calling the size setters before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var btnPhoto: ControlsPageButtonView
    internal lateinit var btnPanic: ControlsPageButtonView
    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleVideoPlayerResult(result)
        }
    /**
     * Holds the coroutine started by the loading panel; every handleUiStateChange cancels and
     * clears it before building the next panel.
     */
    private var lteStreamLoadingJob: Job? = null
    /**
     * Set in onStop when the screen is off, then read and reset in the next onStart to choose
     * between the reconnect UI and a fresh stream.
     */
    private var screenRecentlyTurnedOff = false
    /**
     * Set by the full-screen listener and cleared by the next onStop, which then skips stopping
     * the stream.
     */
    private var isOpeningFullScreen = false
    /**
     * Becomes true only when the stream ends during an LTE stream in the STREAMING state, and is
     * reported to homeViewModel in onDetach.
     */
    private var lteStreamStopped = false

    //region Observers
    private fun handleVideoPlayerResult(result: ActivityResult?) {
        // A null result is ignored, so nothing changes.
        if (result == null) return
        // Three outcomes: an explicit stop closes the sheet, a stop caused by the screen turning
        // off leaves it as is, and any other result resumes work here.
        if (VideoPlayerActivity.isResultStopStream(result.resultCode)) {
            dismiss()
        } else if (VideoPlayerActivity.isResultStopStreamFromScreenOff(result.resultCode)) {
            // Nothing to do when the stream was stopped because the screen went off.
        } else {
            // After returning from the video player, check LTE availability again.
            viewModel.startLTEPinging()

            // Check if camera channel has changed.
            val cameraChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed overload; older versions use the untyped call and
                // a safe cast, so a wrong type yields null.
                result.data?.getSerializableExtra(
                    "cameraChannel",
                    CameraChannel::class.java
                )
            } else {
                result.data?.getSerializableExtra("cameraChannel") as? CameraChannel
            } ?: viewModel.cameraChannel
            // A missing or unreadable extra falls back to the current channel, so the check is
            // false and nothing switches. If the player returned another channel, one switchCamera
            // call brings this sheet in line with it.
            if (cameraChannel != viewModel.cameraChannel) {
                viewModel.switchCamera()
            }
        }
    }

    // Light or dark as the appearance, as the control buttons' labels below (isDarkModeOn).
    override fun getTheme() = R.style.AppTheme_LiveViewSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetUtils.setBottomSheetBackground(viewBinding.root, R.color.liveViewBackground)
        customHeightModifier = 90
        viewBinding.videoPlayerView.setSwitchCameraVisibility(viewModel.getAllowCameraViewSwitch())
        // The source label is LTE only when streamSource is LTE; any other source shows the Wi-Fi
        // label.
        viewBinding.streamSourceIndicator.textView.text = getString(
            if (viewModel.streamSource == StreamSource.LTE) {
                R.string.dashcam_widget_connection_lte
            } else {
                R.string.dashcam_widget_connection_wifi
            }
        )
        viewBinding.tvVehicleName.text = viewModel.vehicleName
        // The address row is shown only for a non-empty address; otherwise it keeps the visibility
        // set in the layout.
        viewModel.vehicleAddress.takeIf { it.isNotEmpty() }?.let { address ->
            viewBinding.tvVehicleAddress.visibility = View.VISIBLE
            viewBinding.tvVehicleAddress.text = address
        }

        // Each uiState value rebuilds the status panel through handleUiStateChange.
        viewModel.uiState.collectLatestOn(viewLifecycleOwner.lifecycleScope, this) {
            handleUiStateChange(it)
        }

        viewModel.streamInfo.observe(viewLifecycleOwner) {
            viewBinding.videoPlayerView.startStreamPlayback(it.streamUrl)
        }
        // Every error turns keep-screen-on off, even the Wi-Fi-unavailable case that shows no
        // message.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            when (error) {
                is WiFiNetworkNotAvailableException -> {
                    // No error will be shown in this case.
                }
                is CloudStorageFullException -> {
                    showCloudStorageFullDialog()
                }
                else -> {
                    showAlertError(error.localizedMessage)
                }
            }
            // Runs after whichever branch above was taken.
            keepScreenOn(false)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.isAudioRecordingAvailable.observe(viewLifecycleOwner) {
            viewBinding.videoPlayerView.setMicToggleVisibility(it)
        }
        viewModel.isAudioRecordingEnabled.observe(viewLifecycleOwner) {
            viewBinding.videoPlayerView.setMicOn(it.isMicEnabled)

            // Only changes the user made show an alert; other changes only update the mic icon.
            if (it.isChangedByUser) {
                val message = if (it.isMicEnabled) {
                    getString(R.string.microphone_on)
                } else {
                    getString(R.string.microphone_muted)
                }
                showAlert("", message, 1000)
            }
        }
        viewModel.photoTakenSuccessfully.observe(viewLifecycleOwner) {
            if (it) {
                showAlert("", getString(R.string.live_view_photo_taken))
            }
        }
        // The dialog's answer comes back through the listener that addTimeoutDialogListener
        // registers.
        viewModel.showTimeoutDialog.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigate(LiveViewBottomSheetFragmentDirections.openLiveViewTimeoutDialog())
            }
        }
        viewModel.hasStreamStopped.observe(viewLifecycleOwner) {
            if (it) {
                // Example: a stop while LTE is LOADING leaves the flag false, and only a stop
                // during LTE STREAMING sets it.
                if (viewModel.streamSource == StreamSource.LTE && viewModel.uiState.value == LiveViewState.STREAMING) {
                    lteStreamStopped = true
                }
                dismiss()
            }
        }
        viewModel.shouldStopVideo.observe(viewLifecycleOwner) {
            if (it) {
                viewBinding.videoPlayerView.stopVideo()
            }
        }
        // Shows the spinner while a restart is in progress; onVideoStopped does the same for stops
        // that happen mid-restart.
        viewModel.isRestartingStream.observe(viewLifecycleOwner) {
            if (it) {
                viewBinding.videoPlayerView.showProgress()
            }
        }

        // addControlButtons assigns the lateinit buttons here, before observeWindowLayoutInfo
        // starts its collection.
        addControlButtons()
        addButtonListeners()
        addVideoPlayerListeners()
        addTimeoutDialogListener()

        observeWindowLayoutInfo()
    }

    private fun addTimeoutDialogListener() {
        // A true result stops the player and the stream, closing the chat on the server; false
        // restarts the running timer and keeps streaming.
        setFragmentResultListener("LIVE_VIEW_TIMEOUT_RESULT_KEY") { _, bundle ->
            val shouldStopStream = bundle.getBoolean("LIVE_VIEW_TIMEOUT_RESULT")
            if (shouldStopStream) {
                viewBinding.videoPlayerView.stopVideo()
                viewModel.stopStreaming(closeChatOnServer = true)
            } else {
                viewModel.restartStreamRunningTimer()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // After the screen was turned off, the stream is not restarted on its own; the reconnect
        // UI waits for the user to tap Reconnect.
        if (screenRecentlyTurnedOff) {
            // User have turned off screen while live view was running.
            showReconnectUI()
        } else {
            // The spinner covers the gap until streamInfo delivers a URL and playback begins.
            viewBinding.videoPlayerView.showProgress()
            viewModel.startStreaming()
        }
        // Always reset, so only the first onStart after a screen-off shows the reconnect UI.
        screenRecentlyTurnedOff = false
    }

    override fun onStop() {
        super.onStop()
        val context = requireContext()
        // A stop with the screen still on, for example switching apps, leaves the flag false.
        if (!context.isScreenOn()) {
            screenRecentlyTurnedOff = true
        }
        // If we are going to full screen, streaming and video playback is still running.
        if (isOpeningFullScreen) {
            // The flag only protects one onStop, so a later stop after returning from the player
            // stops the stream normally.
            isOpeningFullScreen = false
        } else {
            // && binds tighter than ||, so this is (!screenRecentlyTurnedOff && STREAMING) ||
            // LOADING. Example: screen off while LOADING gives true, and screen off while
            // STREAMING gives false.
            val isRunningTimerActivated =
                !screenRecentlyTurnedOff && viewModel.uiState.value == LiveViewState.STREAMING || viewModel.uiState.value == LiveViewState.LOADING
            viewModel.stopStreaming(
                closeChatOnServer = true,
                isRunningTimerActivated = isRunningTimerActivated
            )
            viewBinding.videoPlayerView.stopVideo()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears keep-screen-on however the sheet was closed.
        keepScreenOn(false)

        // Passes the flag to the activity-scoped view model, where it outlives this fragment.
        homeViewModel.setLTEStreamStopped(lteStreamStopped)
    }
    //endregion Observers

    //region UI Helpers
    private fun showCloudStorageFullDialog() {
        // A simple OK-only dialog that is dismissed on tap and triggers nothing else.
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.cloud_usage_warning_title)
        builder.setMessage(R.string.cloud_usage_warning_desc)
        builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }
    //endregion UI Helpers

    //region Listeners
    private fun addVideoPlayerListeners() {
        viewBinding.videoPlayerView.setOnToggleMicListener {
            viewModel.toggleMic()
        }
        // The player's start-stream action goes through the same tryToRestartStream path as the
        // Try again buttons.
        viewBinding.videoPlayerView.setOnStartStreamListener {
            viewModel.tryToRestartStream()
        }
        viewBinding.videoPlayerView.setOnSwitchViewListener {
            viewModel.switchCamera()
        }
        viewBinding.videoPlayerView.setOnFullScreenListener {
            // Mark that we are opening full screen, so onStop keeps the video playing.
            isOpeningFullScreen = true
            // The Wi-Fi intent carries vehicle and camera channel; the LTE intent also carries the
            // URL currently held in streamInfo.
            if (viewModel.streamSource == StreamSource.WIFI) {
                resultLauncher.launch(
                    VideoPlayerActivity.createIntentForWiFiLive(
                        requireActivity(),
                        viewModel.selectedVehicle,
                        viewModel.cameraChannel
                    )
                )
            } else {
                resultLauncher.launch(
                    VideoPlayerActivity.createIntentForLTELive(
                        requireActivity(),
                        viewModel.selectedVehicle,
                        viewModel.cameraChannel,
                        viewModel.streamInfo.value!!.streamUrl
                    )
                )
            }

        }
        viewBinding.videoPlayerView.setVideoPlayerListener(object : VideoPlayerView.VideoPlayerListener {
            override fun onVideoStarted() {
                // Tells the view model that frames are playing.
                viewModel.setVideoStarted()
            }

            override fun onVideoPause() {}

            override fun onVideoStopped() {
                // A stop during a restart shows the spinner instead of an empty player.
                if (viewModel.isRestartingStream.value == true) {
                    viewBinding.videoPlayerView.showProgress()
                }
            }

            override fun onBuffering(cacheValue: Long, isVideoPlaying: Boolean) {}

            override fun onBufferingFinished() {}

            override fun onTimeChanged(newTime: Long) {}

            override fun onLengthChanged(newLength: Long) {}

            override fun onError(restartTarget: VideoPlayerView.RestartTarget) {
                // NONE marks the stream failed, STREAM_API asks the view model for a new stream,
                // and VIDEO_PLAYER reuses the current URL.
                when (restartTarget) {
                    VideoPlayerView.RestartTarget.NONE -> viewModel.setStreamFailed()
                    VideoPlayerView.RestartTarget.STREAM_API -> {
                        viewModel.restartStream()
                    }
                    VideoPlayerView.RestartTarget.VIDEO_PLAYER -> {
                        // Without a stream URL the player has nothing to restart, so the stream is
                        // marked failed.
                        if (viewModel.streamInfo.value == null || viewModel.streamInfo.value?.streamUrl == null) {
                            viewModel.setStreamFailed()
                        } else {
                            viewBinding.videoPlayerView.restart()
                        }
                    }
                }
            }
        })
    }

    // Reconnect UI related click listeners.
    private fun addButtonListeners() {
        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.btnEndLiveView.setOnClickListener {
            dismiss()
        }
        // Hides the reconnect UI first, so the controls are back before the new stream's state
        // arrives.
        viewBinding.btnReconnect.setOnClickListener {
            hideReconnectUI()
            viewModel.startStreaming()
        }
    }
    //endregion Listeners

    //region Ui State
    internal fun handleUiStateChange(state: LiveViewState) {
        Timber.d("Live view state changed: $state")
        // Each state starts from an empty, visible container; only STREAMING hides it again below.
        viewBinding.flStateLayoutContainer.removeAllViews()
        viewBinding.flStateLayoutContainer.visibility = View.VISIBLE
        // Cancels the previous loading coroutine, so it cannot keep running into a later state.
        lteStreamLoadingJob?.cancel()
        lteStreamLoadingJob = null
        // Only LOADING and STREAMING keep the screen on; every other state turns it off.
        when (state) {
            LiveViewState.LOADING -> {
                keepScreenOn(true)
                showLoadingState()
            }
            LiveViewState.STREAMING -> {
                keepScreenOn(true)
                // While streaming, the container is hidden so the video is not covered.
                viewBinding.flStateLayoutContainer.visibility = View.GONE
                showStreamingState()
            }
            LiveViewState.LTE_STREAM_FAILED -> {
                keepScreenOn(false)
                showLTEStreamFailedState()
            }
            LiveViewState.LTE_STREAM_FAILED_NO_DATA -> {
                keepScreenOn(false)
                showLTEStreamFailedDataUsedState()
            }
            LiveViewState.WIFI_ENABLE_INSTRUCTIONS -> {
                keepScreenOn(false)
                showWiFiConnectionInstructions()
            }
            LiveViewState.WIFI_SEARCHING -> {
                keepScreenOn(false)
                showWiFiSearchingState()
            }
            LiveViewState.WIFI_CONNECTING -> {
                keepScreenOn(false)
                showWiFiConnectingState()
            }
            LiveViewState.WIFI_CONNECTION_ERROR -> {
                keepScreenOn(false)
                showWiFiConnectionError()
            }
            LiveViewState.WIFI_DEVICE_NOT_RESPONDING -> {
                keepScreenOn(false)
                showWiFiDeviceNotRespondingState()
            }
            LiveViewState.STOPPED -> {
                keepScreenOn(false)
                showStreamStoppedState()
            }
        }
    }

    private fun showStreamingState() {
        // The Recording badge appears only for LTE streams.
        viewBinding.tvRecordingLabel.visibility = if (viewModel.streamSource == StreamSource.LTE) {
            // Shows 'Recording' badge only when it is LTE stream.
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showStreamStoppedState() {
        // Hides the Recording badge; the container stays visible and empty because the panel was
        // cleared before this.
        viewBinding.tvRecordingLabel.visibility = View.GONE
    }

    private fun showLoadingState() {
        val view = LiveViewLoadingBinding.inflate(layoutInflater)
        // Ending here passes closeChatOnServer = true before dismissing, matching onStop and the
        // timeout path.
        view.btnEndLive.setOnClickListener {
            viewModel.stopStreaming(closeChatOnServer = true)
            dismiss()
        }

        // Runs in the fragment's lifecycleScope, not the view's, and is kept in
        // lteStreamLoadingJob so the next state change cancels it.
        lteStreamLoadingJob = lifecycleScope.launch {
            showLoadingStateCoroutine(view)
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }

    private fun showLTEStreamFailedState() {
        val view = LiveViewLteStreamFailedBinding.inflate(layoutInflater)
        view.btnStillNeedHelp.setOnClickListener {
            showHelpPage()
        }
        view.btnTryAgain.setOnClickListener {
            viewModel.tryToRestartStream()
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }

    private fun showLTEStreamFailedDataUsedState() {
        val view = LiveViewLteStreamFailedDataUsedBinding.inflate(layoutInflater)
        // The subtitle names the vehicle through a format argument.
        view.tvSubtitle.text =
            getString(R.string.live_view_lte_failed_data_used_desc, viewModel.vehicleName)
        view.btnEndLive.setOnClickListener {
            dismiss()
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }

    private fun showWiFiConnectionInstructions() {
        val view = ConnectWifiLayoutBinding.inflate(layoutInflater)

        // The image, title and instruction text depend on isCellularSupported; only unsupported
        // vehicles get a title with the vehicle name.
        view.image.setImageResource(if (viewModel.isCellularSupported) {
            R.drawable.ic_drone_front
        } else {
            R.drawable.ic_drone_top
        })

        if (!viewModel.isCellularSupported) {
            view.textTitle.text = getString(
                R.string.dashcam_connect_wifi_title_with_device_name,
                viewModel.vehicleName
            )
        }

        view.textInstruction.text = getString(
            if (viewModel.isCellularSupported) {
                R.string.dashcam_connect_wifi_data_plan_message
            } else {
                R.string.dashcam_connect_wifi_message
            }
        )

        view.btnWiFiConnect.setOnClickListener {
            // Starts the Wi-Fi stream on tap; the view model then reports the Wi-Fi search and
            // connection states.
            viewModel.startWiFiStreaming()
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }

    private fun showWiFiSearchingState() {
        val view = LiveViewWifiConnectingLayoutBinding.inflate(layoutInflater)
        view.tvLiveViewWifiConnecting.text = getString(R.string.live_view_wifi_searching)
        view.btnCancel.setOnClickListener {
            // Uses the view model's default arguments, unlike the loading panel's End button,
            // which passes closeChatOnServer = true.
            viewModel.stopStreaming()
            dismiss()
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }

    private fun showWiFiConnectingState() {
        val view = LiveViewWifiConnectingLayoutBinding.inflate(layoutInflater)
        view.tvLiveViewWifiConnecting.text = getString(R.string.live_view_wifi_connecting)
        view.btnCancel.setOnClickListener {
            // Same cancel behaviour as the searching panel, which inflates the same layout with
            // different text.
            viewModel.stopStreaming()
            dismiss()
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }

    private fun showWiFiConnectionError() {
        val view = LiveViewWifiUnableConnectLayoutBinding.inflate(layoutInflater)
        // Try again retries through the view model, Cancel only closes the sheet, and the help
        // button opens the help page.
        view.btnTryAgain.setOnClickListener {
            viewModel.tryToRestartStream()
        }
        view.btnCancel.setOnClickListener {
            dismiss()
        }
        view.btnStillNeedHelp.setOnClickListener {
            showHelpPage()
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }

    private fun showWiFiDeviceNotRespondingState() {
        val view = LiveViewWifiDeviceNotRespondingLayoutBinding.inflate(layoutInflater)
        // Same three actions as the Wi-Fi connection error panel, on a different layout.
        view.btnTryAgain.setOnClickListener {
            viewModel.tryToRestartStream()
        }
        view.btnCancel.setOnClickListener {
            dismiss()
        }
        view.btnStillNeedHelp.setOnClickListener {
            showHelpPage()
        }

        viewBinding.flStateLayoutContainer.addView(view.root)
    }
    //endregion Ui State

    //region Helpers
    private fun addControlButtons() {
        val context = requireContext()
        // Both buttons are built with the same arguments except the command type and icon; dark
        // mode is read once here at creation.
        btnPhoto = ControlsPageButtonView(
            context,
            ControlsCommandType.XC_CAPTURE,
            ControlIcon.XC_CAPTURE,
            false,
            ButtonState.IDLE,
            false,
            Utils.isDarkModeOn(context)
        )
        // The panic button is always created, even when it is not added below, so the size setters
        // and state collection work for every source.
        btnPanic = ControlsPageButtonView(
            context,
            ControlsCommandType.XC_PANIC,
            ControlIcon.XC_PANIC,
            false,
            ButtonState.IDLE,
            false,
            Utils.isDarkModeOn(context)
        )
        btnPhoto.setSize(STANDARD_CONTROL_BUTTON_SIZE)
        btnPanic.setSize(STANDARD_CONTROL_BUTTON_SIZE)
        viewBinding.llControls.addView(btnPhoto)

        // Only LTE streams show the panic button, after a spacer 30 dp wide and 1 px high.
        if (viewModel.streamSource == StreamSource.LTE) {
            viewBinding.llControls.addView(
                Space(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        Utils.convertDpToPixel(30f, requireContext()).toInt(),
                        1
                    )
                }
            )
            viewBinding.llControls.addView(btnPanic)
        }

        btnPhoto.setOnClickButtonListener(object : ControlsPageButtonView.ClickButtonListener {
            override fun onClick(commandType: ControlsCommandType) {
                // Both click handlers ignore commandType and call their view model action
                // directly.
                viewModel.takePhoto()
            }
        })
        btnPanic.setOnClickButtonListener(object : ControlsPageButtonView.ClickButtonListener {
            override fun onClick(commandType: ControlsCommandType) {
                viewModel.togglePanic()
            }
        })

        // Button states come from view model flows, so a tap changes a button only through the
        // state the view model emits.
        viewModel.photoButtonState.collectOn(viewLifecycleOwner.lifecycleScope, this) {
            btnPhoto.buttonState = it
        }
        viewModel.panicButtonState.collectOn(viewLifecycleOwner.lifecycleScope, this) {
            btnPanic.buttonState = it
        }
    }



    private fun showHelpPage() {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://help.vehicle-app.example/s/"))
        // startActivity throws when no app can handle ACTION_VIEW; any exception is logged instead
        // of crashing the sheet.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // If the help page can't be opened, just log the error.
            Timber.d("Error opening help page: ${e.localizedMessage}")
        }
    }

    private fun showReconnectUI() {
        viewBinding.llLiveViewEnded.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the controls' space, so the layout does not shift while
        // the reconnect message shows.
        viewBinding.llControls.visibility = View.INVISIBLE
    }

    private fun hideReconnectUI() {
        viewBinding.llLiveViewEnded.visibility = View.GONE
        // Reverses showReconnectUI.
        viewBinding.llControls.visibility = View.VISIBLE
    }
    //endregion Helpers

    //region Foldable
    /**
     * Collects window layout info while the fragment is at least started.
     */
    private fun observeWindowLayoutInfo() {
        // Launched in the fragment's lifecycleScope rather than the view's, using the fragment's
        // lifecycle for repeatOnLifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            // The block runs when the lifecycle is at least STARTED, is cancelled when it is STOPPED,
            // and is restarted from the beginning when the lifecycle is started again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectWindowLayoutInfo()
            }
        }
    }

    internal fun setControlButtonsStandardSize() {
        // setSize is followed by requestLayout so the new size takes effect on the next layout
        // pass.
        btnPhoto.setSize(STANDARD_CONTROL_BUTTON_SIZE)
        btnPanic.setSize(STANDARD_CONTROL_BUTTON_SIZE)
        btnPhoto.requestLayout()
        btnPanic.requestLayout()
    }

    internal fun setControlButtonsFoldableSize() {
        // Switches both buttons to the smaller size in the same way, whether or not the panic
        // button is attached.
        btnPhoto.setSize(FOLDABLE_CONTROL_BUTTON_SIZE)
        btnPanic.setSize(FOLDABLE_CONTROL_BUTTON_SIZE)
        btnPhoto.requestLayout()
        btnPanic.requestLayout()
    }

    internal fun updateRootViewBottomPadding(bottomPaddingInDp: Int) {
        // Replaces all four paddings, so left, top and right become 0 and only the bottom keeps
        // the given value.
        viewBinding.root.setPadding(0, 0, 0, bottomPaddingInDp)
    }
    //endregion Foldable
}
