/*
 * Runs a full-screen video player whose controls and behaviour depend on viewModel.playerConfig:
 * gallery playback, WiFi preview, or live view over LTE or WiFi. The view model's LiveData drives
 * the player: stream info starts playback, loading flags show progress, and a true
 * isVideoPlaybackStopped closes the screen. Every close path first calls
 * stopVideoPlaybackAndClosePlayer, which only asks the view model to stop and leaves the finishing
 * to that observer. In gallery mode a SmoothProgressBar moves the time bar between the player's
 * time callbacks, and scrubbing pauses those updates. Fragment results from the actions sheet,
 * share dialog and delete dialog are turned back into view model calls.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.TimeBar
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.MainActivity
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VideoPlayerFragmentBinding
import com.calvabex.droneapp.features.activity.xc.GalleryAction
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.VideoPlayerConfig
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.settings.droneActivityViewModels
import com.calvabex.droneapp.utils.isScreenOn
import com.calvabex.droneapp.utils.navigateSafely
import com.calvabex.droneapp.utils.setOnBounceClickListener
import com.calvabex.droneapp.widgets.VideoPlayerView
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Must be hosted by VideoPlayerActivity, because finish() casts the activity to that type without
 * a check.
 */
class VideoPlayerFragment : DroneMobileFragment() {

    private val viewModel by droneActivityViewModels<VideoPlayerViewModel>()

    /**
     * Built with the fragment's lifecycleScope rather than the view's, so its coroutines can
     * outlive a recreated view and end only with the fragment.
     */
    private val smoothProgressBar = SmoothProgressBar(lifecycleScope)

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: VideoPlayerFragmentBinding

    /**
     * Set by the live-view close, full-screen and end-live buttons just before finishing, so
     * onPause knows not to stop the LTE stream on that exit.
     */
    private var isGoingBackToPortraitMode = false
    /**
     * True from onScrubStart to onScrubStop; while it is set, smooth-progress ticks leave the time
     * bar and timestamp alone so they don't pull the thumb away from the user's drag.
     */
    private var isScrubbing = false

    /**
     * With the default locale this gives text such as "March 5".
     */
    private val galleryControlsDatePattern = "MMMM d"
    /**
     * 12-hour clock with an AM/PM marker; callers lowercase it, e.g. "02:07:09 pm".
     */
    private val galleryControlsTimePattern = "hh:mm:ss a"

    /**
     * Caches the icon on screen so showGalleryControlsPlayButton/PauseButton call setImageResource
     * only when it actually changes.
     */
    private var galleryControlsPlayPauseResourceId: Int = R.drawable.ic_video_player_controls_play

    /**
     * Set to true once closing has been requested through stopVideoPlaybackAndClosePlayer.
     */
    internal var isStopping = false
    /**
     * Stays null in WiFi preview mode because configControlsVisibilityAnimation never runs there,
     * so the ?. calls on it do nothing in that mode.
     */
    private var controlsVisibilityAnimationHandler: ControlsVisibilityAnimationHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = VideoPlayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.videoPlayerView.setFullScreen(true)
        setupVideoPlayerState()
        // Leaving full screen is treated as closing the player, through the same path as back and
        // navigate-up.
        binding.videoPlayerView.setOnFullScreenListener {
            stopVideoPlaybackAndClosePlayer()
        }

        // Each emission stops the view, but only a true value finishes the screen; a false value
        // just stops playback.
        viewModel.isVideoPlaybackStopped.observe(viewLifecycleOwner) { isVideoPlaybackStopped ->
            binding.videoPlayerView.stopVideo()
            if (isVideoPlaybackStopped) {
                finish()
            }
        }
        // Each new stream info restarts playback with its URL and keeps the screen awake.
        viewModel.streamInfo.observe(viewLifecycleOwner) {
            keepScreenOn(true)
            binding.videoPlayerView.startStreamPlayback(it.streamUrl)
        }
        // The screen is kept on for both true and false; progress is only shown here, and nothing
        // in this observer hides it.
        viewModel.isWiFiVideoLoading.observe(viewLifecycleOwner) {
            keepScreenOn(true)
            if (it) {
                binding.videoPlayerView.showProgress()
            }
        }
        viewModel.isLoadingMedia.observe(viewLifecycleOwner) {
            keepScreenOn(true)
            if (it) {
                binding.videoPlayerView.showProgress()
            }
        }
        // Only false is handled, clearing the spinners on all three buttons at once; the click
        // handlers turn each spinner on themselves.
        viewModel.isActionLoading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                binding.liveViewStreamControls.btnPhoto.showProgress(isLoading)
                binding.liveViewStreamControls.btnPanic.showProgress(isLoading)
                binding.liveViewStreamControls.btnToggleMic.showProgress(isLoading)
            }
        }
        // Collected in the view lifecycle scope so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collectPlaybackErrors(this@VideoPlayerFragment)
        }
        // Back press takes the same close path as the other close controls instead of a plain
        // fragment pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            stopVideoPlaybackAndClosePlayer()
        }
        setupMediaActionResultListeners()
        setupActionsBottomSheetListener()
        setupShareDialogListener()
        setupDeleteDialogListener()
    }

    /**
     * Playback and WiFi pinging start on every resume, and LTE pinging starts only in LTE live
     * view; onPause undoes each of these.
     */
    override fun onResume() {
        super.onResume()
        viewModel.startStreamOrVideo()
        viewModel.startWiFiPinging()
        if (viewModel.playerConfig == VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN) {
            viewModel.startLTEPinging()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayerView.stopVideo()
        viewModel.stopWiFiPinging()
        if (viewModel.playerConfig == VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN) {
            viewModel.stopLTEPinging()

            // The LTE stream is stopped only when the pause didn't come from the fragment's own
            // close buttons and the screen is still on, so turning the screen off leaves the
            // stream running.
            if (!isGoingBackToPortraitMode && requireContext().isScreenOn()) {
                viewModel.stopLTEStream()
            }
        }
    }

    override fun onDestroy() {
        // Clears the keep-screen-on state that the stream and loading observers set.
        keepScreenOn(false)
        super.onDestroy()
    }

    private fun setupVideoPlayerState() {
        // Any config not listed changes nothing, and the navigate-up click is then attached only
        // if the layout already shows that button.
        when (viewModel.playerConfig) {
            VideoPlayerConfig.STANDARD_FULL_SCREEN -> {
                    binding.videoPlayerView.showDefaultControls = false
                    binding.galleryControls.root.visibility = View.VISIBLE

                // Each non-null emission refreshes the date and time; setupGalleryControls runs
                // only for the first one, so its listeners and observers are registered once.
                var isGalleryControlsSetUp = false
                viewModel.mediaItem.observe(viewLifecycleOwner) {
                    if (it != null) {
                        initGalleryControlsUI(it)
                        if (!isGalleryControlsSetUp) {
                            isGalleryControlsSetUp = true
                            setupGalleryControls()
                        }
                    } else {
                        Timber.e("Media item is null")
                    }
                }
            }
            VideoPlayerConfig.WIFI_PREVIEW_FULL_SCREEN -> {
                    // WiFi preview relies on the view's built-in controls, including its mic
                    // toggle, and hides both custom control overlays.
                    binding.videoPlayerView.showDefaultControls = true
                    binding.ivNavigateUp.visibility = View.VISIBLE
                    binding.galleryControls.root.visibility = View.GONE
                    binding.liveViewStreamControls.root.visibility = View.GONE
                    binding.videoPlayerView.setOnToggleMicListener {
                        viewModel.toggleMic()
                    }
                    viewModel.isAudioRecordingAvailable.observe(viewLifecycleOwner) { isAudioRecordingAvailable ->
                        binding.videoPlayerView.setMicToggleVisibility(isAudioRecordingAvailable)
                    }
                    viewModel.isAudioRecordingEnabled.observe(viewLifecycleOwner) { micState ->
                        binding.videoPlayerView.setMicOn(micState.isMicEnabled)
                        // The alert appears only for user-initiated mic changes, for 1000, so
                        // state restored from the device doesn't show a message.
                        if (micState.isChangedByUser) {
                            showAlert(
                                "",
                                getString(if (micState.isMicEnabled) R.string.microphone_on else R.string.microphone_muted),
                                1000
                            )
                        }
                    }
            }
            // LTE and WiFi live view share the same overlay; setupLiveViewStreamControls adds the
            // source-specific buttons.
            VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN -> {
                binding.videoPlayerView.showDefaultControls = false
                binding.ivNavigateUp.visibility = View.GONE
                binding.liveViewStreamControls.root.visibility = View.VISIBLE
                setupLiveViewStreamControls(streamSource = StreamSource.LTE)
            }
            VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN -> {
                    binding.videoPlayerView.showDefaultControls = false
                    binding.ivNavigateUp.visibility = View.GONE
                    binding.liveViewStreamControls.root.visibility = View.VISIBLE
                    setupLiveViewStreamControls(streamSource = StreamSource.WIFI)
            }
            else -> {
            }
        }
        // Checked after the when block, so the click handler is attached only when the chosen mode
        // left the button visible.
        if (binding.ivNavigateUp.visibility == View.VISIBLE) {
            binding.ivNavigateUp.setOnClickListener {
                stopVideoPlaybackAndClosePlayer()
            }
        }
    }

    /**
     * Controls can be toggled once the player is playing, paused or stopped, but may auto-hide
     * only while playing, so they stay up when playback halts; they start hidden.
     */
    private fun configControlsVisibilityAnimation(controlsView: View) {
        controlsVisibilityAnimationHandler = ControlsVisibilityAnimationHandler(
            parentViews = listOf(binding.mainContent, binding.videoPlayerView),
            controlsView = controlsView,
            isEnabled = {
                binding.videoPlayerView.isVideoPlaying
                        || binding.videoPlayerView.isVideoPaused
                        || binding.videoPlayerView.isVideoStopped
            },
            isAllowedToHide = {
                binding.videoPlayerView.isVideoPlaying
            }
        )
        controlsVisibilityAnimationHandler?.hide()
    }

    /**
     * A new SimpleDateFormat is built on each call; the time is lowercased to match
     * updateGalleryControlsTimestamp.
     */
    private fun initGalleryControlsUI(videoEntry: MediaItem) {
        binding.galleryControls.tvGalleryEventDate.text =
            SimpleDateFormat(galleryControlsDatePattern).format(videoEntry.date)
        binding.galleryControls.tvGalleryEventTime.text =
            SimpleDateFormat(galleryControlsTimePattern).format(videoEntry.date).lowercase()
    }

    private fun setupGalleryControls() {
        // Runs once, from the first non-null mediaItem emission, so the listeners below are
        // registered only once.
        configControlsVisibilityAnimation(binding.galleryControls.root)
        setupVideoPlayerListener()
        viewModel.isCameraSwitchAvailable.observe(viewLifecycleOwner) { isEnabled ->
            binding.galleryControls.ivSwitchCamera.isVisible = isEnabled
        }
        binding.galleryControls.ivSettings.setOnBounceClickListener {
            // The second argument is true for every source other than the SD card; nothing happens
            // if there is no current media item.
            viewModel.mediaItem.value?.let {
                findNavController().navigate(
                    VideoPlayerFragmentDirections.openActions(
                        it,
                        it.sourceType != SourceType.SD_CARD
                    )
                )
            }
        }
        binding.ivNavigateUp.setOnClickListener {
            stopVideoPlaybackAndClosePlayer()
        }
        // Each smooth tick moves the bar and the wall-clock timestamp unless the user is dragging.
        smoothProgressBar.updateProgressBar { time ->
            if (!isScrubbing) {
                binding.galleryControls.dtbProgress.setPosition(time)
                updateGalleryControlsTimestamp(time)
            }
        }
        binding.galleryControls.ivPlayPause.setOnClickListener { onGalleryControlsPlayPauseClicked() }
        binding.galleryControls.ivSwitchCamera.setOnClickListener { onGalleryControlsSwitchCameraClicked() }
        binding.galleryControls.dtbProgress.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                isScrubbing = true
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            // The player seeks even when the scrub was canceled, because canceled is ignored; the
            // smooth bar is re-based to the same position after isScrubbing is cleared.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                binding.videoPlayerView.seekTo(position)
                isScrubbing = false
                smoothProgressBar.seekTo(position)
            }

        })
    }

    /**
     * Player callbacks keep the play/pause icon and the smooth bar in step: time updates restart
     * the bar from the player's real position, pause and buffering freeze it, and stop ends it.
     */
    private fun setupVideoPlayerListener() {
        binding.videoPlayerView.setVideoPlayerListener(object : VideoPlayerView.VideoPlayerListener {
            override fun onVideoStarted() {
                showGalleryControlsPauseButton()
                controlsVisibilityAnimationHandler?.show()
            }

            override fun onVideoStopped() {
                showGalleryControlsPlayButton()
                smoothProgressBar.finish()
            }

            override fun onVideoPause() {
                showGalleryControlsPlayButton()
                smoothProgressBar.isPause = true
            }

            override fun onLengthChanged(length: Long) {
                binding.galleryControls.dtbProgress.setDuration(length)
                // The smooth bar needs the length to know where to stop interpolating.
                smoothProgressBar.duration = length
            }

            override fun onBuffering(buffering: Long, isVideoPlaying: Boolean) {
                Timber.d("Buffering: $buffering")
                smoothProgressBar.isPause = true
                binding.galleryControls.dtbProgress.setBufferedPosition(buffering)
            }

            override fun onBufferingFinished() {

            }

            override fun onTimeChanged(time: Long) {
                // Called on each time update, so the icon check inside prevents repeated image
                // loads.
                showGalleryControlsPauseButton()
                smoothProgressBar.start(time)
            }

            override fun onError(restartTarget: VideoPlayerView.RestartTarget) {
                Timber.d("Video player error")
            }
        })
    }

    /**
     * A stopped video is restarted through the view model rather than play(); in any other state
     * (e.g. still loading) the click does nothing.
     */
    private fun onGalleryControlsPlayPauseClicked() {
        if (binding.videoPlayerView.isVideoPlaying) {
            binding.videoPlayerView.pause()
        } else if (binding.videoPlayerView.isVideoStopped) {
            viewModel.restartVideoPlayback()
        } else if (binding.videoPlayerView.isVideoPaused) {
            binding.videoPlayerView.play()
        }
    }

    private fun onGalleryControlsSwitchCameraClicked() {
        // Ignored until the player has reached playing, paused or stopped, so a switch can't begin
        // while loading.
        if (!binding.videoPlayerView.isVideoPlaying && !binding.videoPlayerView.isVideoPaused && !binding.videoPlayerView.isVideoStopped) {
            return
        }
        binding.videoPlayerView.stopVideo()
        // Resets the bar and its buffered and duration values to 0 before switching, so the old
        // camera's progress isn't shown while the new one loads.
        smoothProgressBar.clear()
        smoothProgressBar.isPause = true
        binding.galleryControls.dtbProgress.setPosition(0)
        binding.galleryControls.dtbProgress.setBufferedPosition(0)
        binding.galleryControls.dtbProgress.setDuration(0)
        viewModel.switchCamera()

    }

    private fun setupLiveViewStreamControls(streamSource: StreamSource) {
        configControlsVisibilityAnimation(binding.liveViewStreamControls.root)
        // The recording label appears only for LTE streams.
        binding.liveViewStreamControls.tvRecordingLabel.isVisible = streamSource == StreamSource.LTE
        // Full screen, close and end live all set isGoingBackToPortraitMode before stopping, so
        // onPause won't also stop the LTE stream; only end live passes true so that finish() ends
        // the stream.
        binding.liveViewStreamControls.ivFullScreen.setOnClickListener {
            isGoingBackToPortraitMode = true
            binding.videoPlayerView.stopVideo()
            finish()
        }
        binding.liveViewStreamControls.ivClose.setOnClickListener {
            isGoingBackToPortraitMode = true
            binding.videoPlayerView.stopVideo()
            finish()
        }
        binding.liveViewStreamControls.btnEndLive.setOnClickListener {
            isGoingBackToPortraitMode = true
            binding.videoPlayerView.stopVideo()
            finish(true)
        }
        binding.liveViewStreamControls.btnPhoto.setOnClickListener {
            // The spinner turned on here is cleared by the isActionLoading observer when it
            // reports false.
            binding.liveViewStreamControls.btnPhoto.showProgress(true)
            viewModel.takePhoto()
        }
        binding.liveViewStreamControls.btnToggleMic.setOnClickListener {
            binding.liveViewStreamControls.btnToggleMic.showProgress(true)
            viewModel.toggleMic()
        }
        viewModel.isCameraSwitchAvailable.observe(viewLifecycleOwner) { isEnabled ->
            binding.liveViewStreamControls.btnSwitchView.isVisible = isEnabled
        }
        viewModel.isAudioRecordingAvailable.observe(viewLifecycleOwner) { isAvailable ->
            binding.liveViewStreamControls.btnToggleMic.isVisible = isAvailable
        }
        viewModel.isAudioRecordingEnabled.observe(viewLifecycleOwner) { micState ->
            binding.liveViewStreamControls.btnToggleMic.setImageResource(if (micState.isMicEnabled) R.drawable.ic_gallery_player_mic_enabled else R.drawable.ic_gallery_player_mic_disabled)
            if (micState.isChangedByUser) {
                showAlert(
                    "",
                    getString(if (micState.isMicEnabled) R.string.microphone_on else R.string.microphone_muted),
                    1000
                )
            }
        }
        viewModel.photoTakenSuccessfully.observe(viewLifecycleOwner) { isSuccessfully ->
            if (isSuccessfully) {
                showAlert("", getString(R.string.live_view_photo_taken))
            }
        }
        // Any other source gets only the shared controls.
        when (streamSource) {
            StreamSource.LTE -> setupLTEStreamControls()
            StreamSource.WIFI -> setupWiFiStreamControls()
            else -> {
            }
        }
    }

    private fun setupLTEStreamControls() {
        binding.liveViewStreamControls.btnPanic.setOnClickListener {
            binding.liveViewStreamControls.btnPanic.showProgress(true)
            viewModel.sendPanic()
        }
        // Swaps the panic icon between its active and idle images.
        viewModel.isPanicActivated.observe(viewLifecycleOwner) { isActive ->
            binding.liveViewStreamControls.btnPanic.setImageResource(
                if (isActive) R.drawable.ic_video_player_panic_activated_button else R.drawable.ic_video_player_panic_button)
        }
    }

    private fun setupWiFiStreamControls() {
        // For WiFi the panic button is hidden and switch view is shown, but the
        // isCameraSwitchAvailable observer above can change that visibility again on its next
        // emission.
        binding.liveViewStreamControls.btnPanic.isVisible = false
        binding.liveViewStreamControls.btnSwitchView.isVisible = true
        binding.liveViewStreamControls.btnSwitchView.setOnClickListener {
            viewModel.switchCamera()
        }
    }

    private fun showGalleryControlsPlayButton() {
        if (galleryControlsPlayPauseResourceId != R.drawable.ic_video_player_controls_play) {
            galleryControlsPlayPauseResourceId = R.drawable.ic_video_player_controls_play
            binding.galleryControls.ivPlayPause.setImageResource(galleryControlsPlayPauseResourceId)
        }
    }

    private fun showGalleryControlsPauseButton() {
        if (galleryControlsPlayPauseResourceId != R.drawable.ic_video_player_controls_pause) {
            galleryControlsPlayPauseResourceId = R.drawable.ic_video_player_controls_pause
            binding.galleryControls.ivPlayPause.setImageResource(galleryControlsPlayPauseResourceId)
        }
    }

    /**
     * Shows the recording's start time plus the elapsed playback; e.g. date 14:00:00 and time
     * 65400 ms gives 65400/1000 = 65 s, so 14:01:05, shown as "02:01:05 pm".
     */
    private fun updateGalleryControlsTimestamp(time: Long) {
        viewModel.mediaItem.value?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it.date
            calendar.add(Calendar.SECOND, time.toInt() / 1000)
            binding.galleryControls.tvGalleryEventTime.text =
                SimpleDateFormat(galleryControlsTimePattern).format(calendar.time).lowercase()
        }
    }

    private fun setupMediaActionResultListeners() {
        // The message follows the item's isFavorite flag after the toggle, so one observer covers
        // both star and unstar.
        viewModel.entryStarred.observe(viewLifecycleOwner) { videoEntry ->
            if (videoEntry.isFavorite) {
                showAlert(
                    getString(R.string.gallery_entry_starred_message)
                )
            } else {
                showAlert(
                    getString(R.string.gallery_entry_unstarred_message)
                )
            }
        }
        viewModel.entryShared.observe(viewLifecycleOwner) {
            showAlert(
                getString(R.string.gallelry_entry_shared_with_dronemobile_message)
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fileDownloadResult.collectMediaActionResults(this@VideoPlayerFragment)
        }
        viewModel.fileDeleted.observe(viewLifecycleOwner) {
            // After deletion the whole activity is closed once the 1000 alert ends, bypassing
            // finish() and its push-notification branch.
            showAlert(getString(R.string.gallery_media_deleted_successfully_message), duration = 1000) {
                requireActivity().finish()
            }
        }
    }

    private fun setupActionsBottomSheetListener() {
        // Delete and share first open confirmation dialogs, whose answers come back through
        // setupDeleteDialogListener and setupShareDialogListener; a null or unknown action is
        // ignored.
        setFragmentResultListener("gallery_action") { _, bundle ->
            when (val action = bundle.getParcelable<GalleryAction>("gallery_action_extra")) {
                GalleryAction.FAVORITE -> viewModel.setFavorite()

                GalleryAction.DELETE -> viewModel.mediaItem.value?.let {
                    findNavController().navigate(
                        VideoPlayerFragmentDirections.openDeleteMediaConfirmation(it)
                    )
                }
                GalleryAction.SHARE -> viewModel.mediaItem.value?.let {
                    findNavController().navigate(
                        VideoPlayerFragmentDirections.openShareMediaConfirmation(it)
                    )
                }
                GalleryAction.DOWNLOAD -> {
                    viewModel.mediaItem.value?.let {
                        // The view model performs the download; the item is passed here only so
                        // the result handling can check isVideo.
                        downloadMedia(it, action.downloadSelection)
                    }
                }

                GalleryAction.SHOW_DETAILS -> {
                    // Stores the item on the view model before finishing, so it can be read from
                    // there after this screen closes.
                    viewModel.mediaItemToShowDetailsScreen = viewModel.mediaItem.value
                    finish()
                }

                else -> {
                }
            }
        }
    }

    private fun downloadMedia(item: MediaItem, downloadMediaSelection: DownloadMediaSelection?) {
        // Only ENQUEUED_WIFI, ENQUEUED_INTERNET, RUNNING and NO_PHONE_STORAGE_SPACE get a
        // response; any other result is ignored.
        when (viewModel.download(requireContext(), downloadMediaSelection)) {
            MediaDownloadingResult.ENQUEUED_WIFI -> {
                showAlert(
                    getString(R.string.gallery_media_added_to_download_queue_message)
                )
            }

            MediaDownloadingResult.ENQUEUED_INTERNET -> {
                findNavController().navigate(
                    VideoPlayerFragmentDirections.openDownloadNoInternetDialog()
                )
            }

            MediaDownloadingResult.RUNNING -> {
                // For a running download the message is shown only for videos.
                if (item.isVideo) {
                    showAlert(
                        getString(R.string.gallery_media_downloading_message)
                    )
                }
            }

            MediaDownloadingResult.NO_PHONE_STORAGE_SPACE -> {
                showPhoneStorageFullDialog()
            }

            else -> { /* do nothing */
            }
        }
    }

    private fun setupShareDialogListener() {
        // A false result means the dialog was dismissed without confirming, so nothing is shared.
        setFragmentResultListener("share_result_key") { _, bundle ->
            if (bundle.getBoolean("result_extra_action")) {
                viewModel.shareWithDrone()
            }
        }
    }

    private fun setupDeleteDialogListener() {
        // As with sharing, the view model deletes only when the dialog confirmed.
        setFragmentResultListener("delete_result_key") { _, bundle ->
            if (bundle.getBoolean("result_extra_action")) {
                viewModel.delete()
            }
        }
    }

    /**
     * When opened from a push notification, the app returns to the gallery and endStream is
     * ignored; otherwise the activity either ends the stream or just closes the player.
     */
    internal fun finish(endStream: Boolean = false) {
        if ((activity as VideoPlayerActivity).isOpenedFromPushNotification()) {
            openGalleryScreen()
        } else {
            if (endStream) {
                (activity as? VideoPlayerActivity)?.endStream()
            } else {
                (activity as? VideoPlayerActivity)?.finishVideoPlayerActivity()
            }
        }
    }

    private fun openGalleryScreen() {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK replaces the current task, player included, with a fresh
        // MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The preference and the static flag are both set before startActivity so MainActivity can
        // read them when it starts.
        AppPreferences.getInstance()
            .setPreferenceString(114, "OPEN_ACTIVITY_SCREEN")
        MainActivity.isOpenActivityGalleryScreen = true
        startActivity(intent)
    }

    /**
     * This doesn't close anything itself; the isVideoPlaybackStopped observer stops the view and
     * finishes once the view model reports true.
     */
    internal fun stopVideoPlaybackAndClosePlayer() {
        viewModel.stopVideoPlayback()
        isStopping = true
    }

    /**
     * Informational only: the OK button just dismisses the dialog.
     */
    internal fun showCloudStorageFullDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(R.string.cloud_usage_warning_title)
        alertDialogBuilder.setMessage(R.string.cloud_usage_warning_desc)
        alertDialogBuilder.setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialogBuilder.show()
    }

    internal fun showPhoneStorageFullDialog() {
        // Uses navigateSafely, unlike the other navigate calls in this class.
        findNavController().navigateSafely(
            VideoPlayerFragmentDirections.openDownloadPhoneStorageFullDialog()
        )
    }
}
