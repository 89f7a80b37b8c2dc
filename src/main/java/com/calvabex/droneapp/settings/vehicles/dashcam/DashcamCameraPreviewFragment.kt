/*
 * Plays a live dashcam stream over WiFi in a bottom sheet, for the front or rear camera chosen by
 * the navigation argument. The view model does the connecting. The fragment starts a stream in
 * onStart and on user retries, and stops it in onStop. It then reacts to the view model's
 * LiveData: streamInfo feeds the player, and an error either reveals the connect-WiFi panel or
 * shows an alert. The isStreamStarted flag is cleared by each start or stop and set when stream
 * info arrives, and it decides whether an error should release the keep-screen-on request.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileBottomSheetDialogFragment
import com.calvabex.droneapp.core.wifi.WiFiNetworkNotAvailableException
import com.calvabex.droneapp.databinding.DashcamCameraPreviewFragmentBinding
import com.calvabex.droneapp.features.activity.xc.videoplayer.VideoPlayerActivity
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.BottomSheetUtils

class DashcamCameraPreviewFragment :
    DroneMobileBottomSheetDialogFragment<DashcamCameraPreviewFragmentBinding>() {

    private val args: DashcamCameraPreviewFragmentArgs by navArgs()
    private val viewModel: DashcamCameraPreviewViewModel by droneViewModels()
    private var isStreamStarted = false

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> DashcamCameraPreviewFragmentBinding get() = DashcamCameraPreviewFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetUtils.setBottomSheetBackground(viewBinding.root)
        customHeightModifier = 90

        // This runs in onViewCreated, before onStart calls startWiFiStream, so the camera choice
        // is already set when the first stream request is made.
        viewModel.setIsRearCamera(args.isRearCamera)

        viewModel.error.observe(viewLifecycleOwner) {
            // An error before the stream starts ends the attempt, so the screen is no longer kept awake.
            if (!isStreamStarted) {
                keepScreenOn(false)
            }
            // A missing WiFi network shows the connect panel instead of an alert, and that panel's
            // button hides it again and retries.
            if (it is WiFiNetworkNotAvailableException) {
                viewBinding.connectWifiLayoutContainer.visibility = View.VISIBLE
            } else {
                showAlertError(it.localizedMessage)
            }
        }

        viewModel.streamInfo.observe(viewLifecycleOwner) {
            isStreamStarted = true
            // The socket factory is handed to the player before playback starts, so the player has
            // it when it opens the stream URL.
            viewBinding.videoPlayerView.setSocketFactory(it.socketFactory)
            viewBinding.videoPlayerView.startStreamPlayback(it.streamUrl)
        }

        viewModel.isCellularSupported.observe(viewLifecycleOwner) {
            viewBinding.connectWiFiLayout.image.setImageResource(if (it) R.drawable.ic_drone_front else R.drawable.ic_drone_top)
            viewBinding.connectWiFiLayout.textInstruction.text =
                getString(if (it) R.string.dashcam_connect_wifi_data_plan_message else R.string.dashcam_connect_wifi_message)
            // When cellular is supported, the title is left as the layout's default text.
            if (!it) {
                //show device name on title if cellular is not supported
                viewBinding.connectWiFiLayout.textTitle.text =
                    getString(R.string.dashcam_connect_wifi_title_with_device_name, viewModel.vehicleName)
            }
        }

        viewModel.isAudioRecordingAvailable
            .observe(viewLifecycleOwner) { viewBinding.videoPlayerView.setMicToggleVisibility(it) }
        viewModel.isAudioRecordingEnabled
            .observe(viewLifecycleOwner) { viewBinding.videoPlayerView.setMicOn(it) }

        viewModel.closeCameraPreview.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }

        viewBinding.btnEndPreview.setOnClickListener {
            findNavController().navigateUp()
        }

        viewBinding.ivClosePreview.setOnClickListener {
            findNavController().navigateUp()
        }

        // The player's own start control goes through startStream, so a retry also resets the flag
        // and keeps the screen on.
        viewBinding.videoPlayerView.setOnStartStreamListener { startStream() }
        viewBinding.videoPlayerView.setOnFullScreenListener {
            resultLauncher.launch(
                VideoPlayerActivity.createIntentForWiFiPreview(
                    requireActivity(),
                    viewModel.deviceKey,
                    viewModel.cameraChannel
                )
            )
        }
        viewBinding.videoPlayerView.setOnToggleMicListener { viewModel.toggleMic() }

        viewBinding.connectWiFiLayout.btnWiFiConnect.setOnClickListener {
            viewBinding.connectWifiLayoutContainer.visibility = View.GONE
            startStream()
        }
    }

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * fragment is started, which the Activity Result API requires. The returned result is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onStart() {
        super.onStart()
        // This restarts the stream each time the fragment becomes visible again, for example after
        // returning from the full-screen player, because onStop stopped it.
        startStream()
    }

    override fun onStop() {
        super.onStop()
        stopStream()
    }

    private fun startStream() {
        // The flag is cleared first so that an error during this attempt turns keep-screen-on off
        // again.
        isStreamStarted = false
        keepScreenOn(true)
        viewModel.startWiFiStream()
    }

    private fun stopStream() {
        isStreamStarted = false
        keepScreenOn(false)
        viewModel.stopStream()
        // The view model stream is stopped first, then the player's video.
        viewBinding.videoPlayerView.stopVideo()
    }
}
