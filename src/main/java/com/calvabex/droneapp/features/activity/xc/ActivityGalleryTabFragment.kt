/*
 * Shows a list of media items in the gallery tab. The items come from either a cloud source or an
 * SD card reached over Wi‑Fi, and the tab also has a quick filter bar, loading indicators, and
 * panels for the empty, Wi‑Fi instruction and Wi‑Fi error states. Data flows one way from
 * GalleryViewModel: its uiState, dataSourceChanged, mediaItems, filter and loading flags are
 * collected in onViewCreated and drive the views. Clicks and action choices go back to the view
 * model or navigate to details, share, delete and dialog destinations. initAdapter must attach an
 * adapter before mediaItems can reach the list, and activityViewModel is used only for the refresh
 * flag and the swipe-to-refresh switch.
 */
package com.calvabex.droneapp.features.activity.xc

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.MainActivity
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ActivityGalleryTabFragmentBinding
import com.calvabex.droneapp.databinding.ConnectWifiLayoutBinding
import com.calvabex.droneapp.databinding.LiveViewWifiUnableConnectLayoutBinding
import com.calvabex.droneapp.features.activity.ActivityFragmentDirections
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.xc.imageviewer.ImageViewerActivity
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.videoplayer.VideoPlayerActivity
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.models.xc.MediaUploadedEvent
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.defaultVItemSeparator
import com.calvabex.droneapp.utils.navigateSafely
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ActivityGalleryTabFragment : DroneMobileFragment() {

    internal val activityViewModel by droneNavGraphViewModels<ActivityViewModel>()
    internal val viewModel by droneNavGraphViewModels<GalleryViewModel>()

    /**
     * Assigned in onCreateView, so every method that reads it, such as handleUiStateChange or the
     * observers, must run only after the view exists or it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityGalleryTabFragmentBinding

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val videoPlayerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleVideoPlayerResult(result)
    }

    /**
     * Only a result code accepted by VideoPlayerActivity.isResultFinishVideoPlayerActivity leads
     * anywhere: the MediaItem in the EXTRA_OPEN_MEDIA_DETAILS extra then opens its details page. A
     * null result, missing intent or missing extra does nothing.
     */
    private fun handleVideoPlayerResult(result: ActivityResult?) {
        result?.let {
            if (VideoPlayerActivity.isResultFinishVideoPlayerActivity(it.resultCode)) {
                // From API 33 the typed getParcelableExtra overload is used. Older versions use
                // the untyped one with a safe cast, so an extra of the wrong type yields null and
                // is skipped.
                val media = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.data?.getParcelableExtra("EXTRA_OPEN_MEDIA_DETAILS", MediaItem::class.java)
                } else {
                    it.data?.getParcelableExtra<MediaItem>("EXTRA_OPEN_MEDIA_DETAILS") as? MediaItem
                }

                if (media != null) {
                    // The device key is read from the filter when the player returns, not when it
                    // was launched.
                    findNavController().navigate(
                        ActivityFragmentDirections.openGalleryDetails(
                            media,
                            viewModel.filter.value.selectedDeviceKey
                        )
                    )
                }
            }
        }
    }

    private val imageViewerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleImageViewerResult(result)
    }

    /**
     * Same flow as handleVideoPlayerResult, but gated by ImageViewerActivity's own result check.
     */
    private fun handleImageViewerResult(result: ActivityResult?) {
        result?.let {
            if (ImageViewerActivity.isResultFinishImageViewerActivity(it.resultCode)) {
                val media = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.data?.getParcelableExtra("EXTRA_OPEN_MEDIA_DETAILS", MediaItem::class.java)
                } else {
                    it.data?.getParcelableExtra<MediaItem>("EXTRA_OPEN_MEDIA_DETAILS") as? MediaItem
                }

                if (media != null) {
                    findNavController().navigate(
                        ActivityFragmentDirections.openGalleryDetails(
                            media,
                            viewModel.filter.value.selectedDeviceKey
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so upload events arrive for the whole
        // fragment lifetime, including while paused or without a view, and each one calls
        // viewModel.refresh.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ActivityGalleryTabFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every collector and observer here is tied to viewLifecycleOwner, so it stops when the
        // view is destroyed and never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { handleUiStateChange(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new source type replaces the adapter, and the new adapter gets items only
            // through the mediaItems observer below. Swipe-to-refresh is then re-evaluated for
            // that source.
            viewModel.dataSourceChanged.collect {
                initAdapter(it)
                shouldEnableOrDisableSwipeToRefresh(it)
            }
        }
        viewModel.mediaItems.observe(viewLifecycleOwner) {
            // getAdapter is null before initAdapter runs, and the list is then dropped. The
            // filter's current cameraView is passed along with every list.
            getAdapter()?.setData(it, viewModel.filter.value.cameraView)
        }

        // Collection is suspended while the fragment is not resumed, so a refresh request reaches
        // viewModel.refresh only while this tab is on screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            activityViewModel.isRefreshing.collect {
                if (it) {
                    viewModel.refresh()
                }
            }
        }

        viewModel.showUploadEventsDialogEvent.observe(viewLifecycleOwner) {
            if (it) {
                showUploadEventsPopup()
            }
        }

        // isLoading and isDataLoading each set the progress bar and filter bar on their own, so
        // the last emission wins. Each false also calls setRefreshingFinished.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            binding.activityQuickBar.isEnabled = !it
            if(!it){
                activityViewModel.setRefreshingFinished()
            }
        }

        viewModel.isDataLoading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            binding.activityQuickBar.isEnabled = !it
            if(!it){
                activityViewModel.setRefreshingFinished()
            }
        }

        viewModel.isMoreDataLoading.observe(viewLifecycleOwner) {
            binding.pbMoreDataLoading.visibility = if (it) View.VISIBLE else View.GONE
            // This flag combines all three flags. For example, isMoreDataLoading false while
            // isDataLoading is true keeps the filter bar disabled and does not finish refreshing.
            val busy = it || viewModel.isLoading.value == true || viewModel.isDataLoading.value == true
            binding.activityQuickBar.isEnabled = !busy
            if(!busy){
                activityViewModel.setRefreshingFinished()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectErrors(this@ActivityGalleryTabFragment, viewModel.error)
        }

        viewModel.galleryAction.observe(viewLifecycleOwner) {
            // Actions that carry no mediaItem are ignored.
            it.mediaItem?.let { mediaItem -> handleGalleryAction(it, mediaItem) }
        }

        setupMediaActionResultListeners()

        listenForFilterChanges()
    }

    override fun onResume() {
        super.onResume()
        // Wi‑Fi pinging runs only between onResume and onPause. Swipe state is reapplied here
        // because onPause always re-enables it.
        viewModel.checkWiFiConnection()
        viewModel.startWiFiPinging()
        shouldEnableOrDisableSwipeToRefresh(viewModel.dataSourceChanged.value)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopWiFiPinging()
        // Re-enabled so that a disable made for the SD card panels does not outlast this
        // fragment's resumed state.
        activityViewModel.enableSwipeToRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaUploadedEvent(event: MediaUploadedEvent) {
        viewModel.refresh()
    }

    private fun listenForFilterChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filter.collect {
                updateQuickFilterBar(it)
            }
        }
    }

    fun updateQuickFilterBar(filter: GalleryFilter) {
        // Each filter emission hands addButtons a new QuickFilterBarBuilder built from that filter
        // and this fragment.
        binding.activityQuickBar.addButtons(QuickFilterBarBuilder(filter, this))
    }

    /**
     * For SD_CARD, swipe is disabled while a Wi‑Fi instruction or error panel is visible and
     * enabled otherwise. For CLOUD it is always enabled. A null or any other source leaves the
     * current setting, e.g. SD_CARD in the WIFI_ERROR state ends up disabled.
     */
    fun shouldEnableOrDisableSwipeToRefresh(sourceType: SourceType?) {
        when (sourceType) {
            SourceType.SD_CARD -> {
                if (isWifiInstructionOrErrorUIVisible()) {
                    activityViewModel.disableSwipeToRefresh()
                } else {
                    activityViewModel.enableSwipeToRefresh()
                }
            }
            SourceType.CLOUD -> activityViewModel.enableSwipeToRefresh()
            else -> Unit
        }
    }

    private fun setupMediaActionResultListeners() {
        viewModel.entryStarred.observe(viewLifecycleOwner) {
            // The message is chosen by the emitted entry's isFavorite: true shows the starred
            // text, false the unstarred text.
            if (it.isFavorite) {
                showAlert(getString(R.string.gallery_entry_starred_message))
            } else {
                showAlert(getString(R.string.gallery_entry_unstarred_message))
            }
        }

        viewModel.entryShared.observe(viewLifecycleOwner) {
            showAlert(getString(R.string.gallelry_entry_shared_with_dronemobile_message))
        }

        viewModel.fileDeleted.observe(viewLifecycleOwner) {
            showAlert(getString(R.string.gallery_media_deleted_successfully_message))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectMediaActionResults(this@ActivityGalleryTabFragment, viewModel.fileDownloadResult)
        }
    }

    /**
     * SHOW_DETAILS, SHARE and DELETE navigate, while FAVORITE and DOWNLOAD call into the view
     * model. DOWNLOAD takes its selection from the action value itself, and any other action does
     * nothing.
     */
    private fun handleGalleryAction(action: GalleryAction, mediaItem: MediaItem) {
        when (action) {
            GalleryAction.SHOW_DETAILS -> {
                findNavController().navigate(
                    ActivityFragmentDirections.openGalleryDetails(
                        mediaItem,
                        viewModel.filter.value.selectedDeviceKey
                    )
                )
            }
            GalleryAction.SHARE -> {
                findNavController().navigate(ActivityFragmentDirections.openShareMediaConfirmation(mediaItem))
            }
            GalleryAction.FAVORITE -> {
                viewModel.setFavorite(mediaItem)
            }
            GalleryAction.DELETE -> {
                findNavController().navigate(ActivityFragmentDirections.openDeleteMediaConfirmation(mediaItem))
            }
            GalleryAction.DOWNLOAD -> {
                downloadMedia(mediaItem, action.downloadSelection)
            }
            else -> Unit
        }
    }

    /**
     * download returns its result synchronously, and only the feedback depends on it. A Wi‑Fi
     * queue shows an alert, an internet queue opens the no-internet dialog, and RUNNING alerts
     * only for videos. Missing phone storage opens the storage-full dialog, and any other result
     * shows nothing.
     */
    private fun downloadMedia(mediaItem: MediaItem, downloadSelection: DownloadMediaSelection?) {
        val downloadResult = viewModel.download(requireContext(), mediaItem, downloadSelection)
        when (downloadResult) {
            MediaDownloadingResult.ENQUEUED_WIFI -> {
                showAlert(getString(R.string.gallery_media_added_to_download_queue_message))
            }

            MediaDownloadingResult.ENQUEUED_INTERNET -> {
                findNavController().navigate(ActivityFragmentDirections.openGalleryDownloadNoInternetDialog())
            }
            MediaDownloadingResult.RUNNING -> {
                if (mediaItem.isVideo) {
                    showAlert(getString(R.string.gallery_media_downloading_message))
                }
            }
            MediaDownloadingResult.NO_PHONE_STORAGE_SPACE -> {
                showPhoneStorageFullDialog()
            }
            else -> Unit
        }
    }

    fun handleUiStateChange(state: GalleryViewState) {
        Timber.i("handleUiStateChange: $state")
        // Both state views are hidden first, so each state shows at most one of them. Any state
        // other than the four listed leaves both hidden.
        binding.flStateLayoutContainer.visibility = View.GONE
        binding.llGalleryEmptyMessage.visibility = View.GONE
        when (state) {
            GalleryViewState.DATA -> showMediaList()
            GalleryViewState.NO_MEDIA -> binding.llGalleryEmptyMessage.visibility = View.VISIBLE
            GalleryViewState.WIFI_CONNECT_INSTRUCTIONS -> showWiFiConnectionInstructions()
            GalleryViewState.WIFI_ERROR -> showWiFiConnectionError()
            else -> Unit
        }
        // Only when resumed, because onResume applies the same check and onPause re-enables swipe
        // anyway.
        if (isResumed) {
            shouldEnableOrDisableSwipeToRefresh(viewModel.dataSourceChanged.value)
        }
    }

    /**
     * Each call inflates a fresh layout and replaces the container's children, so repeated states
     * never stack panels. Cellular support picks the image and the instruction text. Only without
     * cellular support is the title replaced with one naming the selected vehicle.
     */
    private fun showWiFiConnectionInstructions() {
        binding.flStateLayoutContainer.visibility = View.VISIBLE
        Timber.d("showWiFiConnectionInstructions")
        val connectWifiBinding = ConnectWifiLayoutBinding.inflate(layoutInflater)
        connectWifiBinding.image.setImageResource(
            if (viewModel.isCellularSupported) R.drawable.ic_drone_front else R.drawable.ic_drone_top
        )
        if (!viewModel.isCellularSupported) {
            connectWifiBinding.textTitle.text = getString(
                R.string.dashcam_connect_wifi_title_with_device_name,
                viewModel.filter.value.selectedVehicleName
            )
        }
        connectWifiBinding.textInstruction.text = getString(
            if (viewModel.isCellularSupported) {
                R.string.dashcam_connect_wifi_data_plan_message
            } else {
                R.string.dashcam_connect_wifi_message
            }
        )
        connectWifiBinding.btnWiFiConnect.setOnClickListener {
            viewModel.connectToDashcam()
        }

        binding.flStateLayoutContainer.removeAllViews()
        binding.flStateLayoutContainer.addView(
            connectWifiBinding.root
        )
    }

    /**
     * Try again retries connectToDashcam just like the connect button, Cancel is hidden, and the
     * help button opens the help page in a browser.
     */
    private fun showWiFiConnectionError() {
        binding.flStateLayoutContainer.visibility = View.VISIBLE
        val unableConnectBinding = LiveViewWifiUnableConnectLayoutBinding.inflate(layoutInflater)
        unableConnectBinding.btnTryAgain.setOnClickListener {
            viewModel.connectToDashcam()
        }
        unableConnectBinding.btnCancel.visibility = View.GONE
        unableConnectBinding.btnStillNeedHelp.setOnClickListener {
            showHelpPage()
        }

        binding.flStateLayoutContainer.removeAllViews()
        binding.flStateLayoutContainer.addView(
            unableConnectBinding.root
        )
    }

    /**
     * Container visibility alone tells whether a Wi‑Fi panel is shown. handleUiStateChange hides
     * it on every state, and only the two show methods make it visible.
     */
    private fun isWifiInstructionOrErrorUIVisible() =
        binding.flStateLayoutContainer.visibility == View.VISIBLE

    private fun showMediaList() {
        binding.llGalleryEmptyMessage.visibility = View.GONE
        binding.rvActivityGallery.visibility = View.VISIBLE
    }

    private fun showUploadEventsPopup() {
        // Uses the fragment's lifecycleScope rather than the view's, so the popup opens 1000 ms
        // later unless the fragment itself is destroyed first.
        lifecycleScope.launch {
            delay(1000)
            findNavController().navigateSafely(
                ActivityFragmentDirections.openGalleryUploadEventsDialog()
            )
        }
    }

    /**
     * The safe cast yields null when no adapter or an adapter of another type is attached.
     */
    private fun getAdapter() = binding.rvActivityGallery.adapter as? GalleryDataAdapter

    fun initAdapter(filterSource: SourceType) {
        // Existing decorations are cleared first, so switching back to the SD card list adds only
        // one separator, and the cloud list keeps none.
        while (binding.rvActivityGallery.itemDecorationCount > 0) {
            binding.rvActivityGallery.removeItemDecorationAt(0)
        }
        val adapter =
            if (filterSource == SourceType.CLOUD) {
                GalleryCloudDataAdapter(onGalleryItemClicked = {
                    viewModel.onGalleryItemClicked(it)
                    val channel = if (viewModel.filter.value.cameraView.isRear() && it.hasRearMedia()) {
                        CameraChannel.Rear
                    } else {
                        CameraChannel.Front
                    }
                    if (it.mediaType == MediaType.Image) {
                        imageViewerLauncher.launch(
                            ImageViewerActivity.createIntentForGallery(
                                requireActivity(),
                                viewModel.filter.value.selectedDeviceKey,
                                it,
                                channel
                            )
                        )
                    } else {
                        videoPlayerLauncher.launch(
                            VideoPlayerActivity.createIntentForGallery(
                                requireActivity(),
                                viewModel.filter.value.selectedDeviceKey,
                                it,
                                channel
                            )
                        )
                    }
                    MainActivity.isOpenActivityGalleryScreen = true
                }, onGalleryItemOptionsClicked = {
                    openGalleryItemActionsDialog(it)
                })
            } else {
                binding.rvActivityGallery.addItemDecoration(
                    defaultVItemSeparator(
                        requireContext()
                    )
                )

                // SD card items open details directly, without a result launcher or an options
                // callback.
                GalleryFTPDataAdapter(onGalleryItemClicked = {
                    viewModel.onSDCardGalleryItemClicked(it)
                    findNavController().navigate(
                        ActivityFragmentDirections.openGalleryDetails(
                            it,
                            viewModel.filter.value.selectedDeviceKey
                        )
                    )
                })
            }
        val lm = LinearLayoutManager(context)
        binding.rvActivityGallery.adapter = adapter
        binding.rvActivityGallery.layoutManager = lm

        binding.rvActivityGallery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast relies on the LinearLayoutManager set just above.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisible =
                    layoutManager.findLastVisibleItemPosition()

                // onScrolled fires many times per scroll, so these loading flags keep loadMoreData
                // from being called again while a load is running.
                if (viewModel.isDataLoading.value != true &&
                    viewModel.isMoreDataLoading.value != true
                ) {
                    // Triggers within five items of the end. With 40 items, last visible position
                    // 35 loads (40 <= 40), while 34 does not (40 <= 39 is false).
                    if (totalItemCount <= lastVisible + 5) {
                        // Loading data
                        viewModel.loadMoreData()
                    }
                }
            }
        })
    }

    private fun openGalleryItemActionsDialog(mediaItem: MediaItem) {
        // Reached only from the cloud adapter's options callback.
        findNavController().navigate(ActivityFragmentDirections.openGalleryItemActions(mediaItem, true))
    }

    private fun showHelpPage() {
        // Any exception from startActivity, such as having no app for ACTION_VIEW, is logged at
        // debug level and otherwise ignored.
        try {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://help.carlink.example/s/"
                )
            )
            startActivity(browserIntent)
        } catch (e: Exception) {
            Timber.d("Error opening help page: ${e.localizedMessage}")
        }
    }

    fun showPhoneStorageFullDialog() {
        // Reached from downloadMedia when the result is NO_PHONE_STORAGE_SPACE.
        findNavController().navigateSafely(ActivityFragmentDirections.openDownloadPhoneStorageFullDialog())
    }
}
