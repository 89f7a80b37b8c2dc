/*
 * Shows one gallery media item, a photo or video held in the cloud or on the device's SD card,
 * with its thumbnail, date, source icon and expiry or "new" badge, and lets the user open it full
 * screen or download it to the phone. GalleryDetailsViewModel is built by a local factory from the
 * fragment arguments and application-level managers. The fragment collects the view model's flows
 * for download results, loading state, errors and back navigation, and observes its LiveData for
 * the selected media and the fetched FTP thumbnail file. A download runs from the button, through
 * an optional Wi-Fi-only setting dialog, a wait until this destination is current again, and an
 * optional camera channel dialog, to viewModel.download, whose result decides the feedback shown.
 * onResume refreshes the UI and starts Wi-Fi pinging, and onPause stops it, so the two always come
 * as a pair.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.core.bluetooth.FailedDownloadMediaException
import com.calvabex.droneapp.databinding.ActivityGalleryDetailsFragmentBinding
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.features.activity.feed.FeedDetailsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.GalleryDownloadsViewModel
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadDataStore
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaInfo
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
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
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamCameraPreviewViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamDataUsageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamPartitionSettingsFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamStorageViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamUpdateFirmwareFragmentViewModel
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamWifiSettingsViewModel
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import com.calvabex.droneapp.utils.MediaUtils
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.navigateSafely
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for a single MediaItem passed in through navigation arguments; all state except the view
 * binding and the recorded destination id lives in GalleryDetailsViewModel.
 */
class GalleryDetailsFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGalleryDetailsFragmentBinding

    /**
     * The factory runs on first access to viewModel, which happens in onViewCreated, so arguments
     * and the activity's application are already available. The delegate is typed to
     * GalleryDetailsViewModel, and that class's branch is the one that builds it.
     */
    private val viewModel: GalleryDetailsViewModel by viewModels {
        object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = requireActivity().application as DroneMobileApplication
                // Null when the arguments are missing or carry no "deviceKey"; the lookups below
                // then fall back as described.
                val deviceKey = arguments?.getString("deviceKey")
                // A lambda rather than a value, so the vehicle is resolved each time the view
                // model calls it. It uses the vehicle matching deviceKey and falls back to
                // application.selectedVehicle whenever that lookup returns null.
                val vehicle = {
                    application.getVehicleByDeviceKey(deviceKey) ?: application.selectedVehicle
                }
                // Null when there are no arguments or when the generated args class fails to parse
                // them.
                val galleryItem = getGalleryItemFromArguments(arguments)
                return when (modelClass) {
                    MfaLoginViewModel::class.java -> {
                        MfaLoginViewModel(
                            AuthManager.getInstance(),
                            application
                        )
                    }
                    PreferencesUnitsFragmentViewModel::class.java -> {
                        // Settings manager looked up by the selected vehicle's device key rather
                        // than by the "deviceKey" argument.
                        val xcSettingsManager = application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                        PreferencesUnitsFragmentViewModel(xcSettingsManager)
                    }
                    GalleryDetailsViewModel::class.java -> {
                        // The media item is required here; a null galleryItem makes `!!` throw a
                        // NullPointerException while the view model is being created.
                        GalleryDetailsViewModel(application.baseContext, vehicle, application.xcDeviceManager, application.xcMediaManager, galleryItem!!)
                    }
                    DashcamWifiSettingsViewModel::class.java -> {
                        val xcSettingsManager = application.getXCSettingsManager(deviceKey)
                        DashcamWifiSettingsViewModel(vehicle, xcSettingsManager)
                    }
                    DashcamStorageViewModel::class.java -> {
                        DashcamStorageViewModel(vehicle, application.vehicleRepository, application.getXCSettingsManager(deviceKey), application.xcDeviceManager)
                    }
                    DashcamPartitionSettingsFragmentViewModel::class.java -> {
                        DashcamPartitionSettingsFragmentViewModel(vehicle, application.xcDeviceManager, application.getXCSettingsManager(deviceKey))
                    }
                    DashcamDataUsageViewModel::class.java -> {
                        DashcamDataUsageViewModel(vehicle)
                    }
                    DashcamCameraPreviewViewModel::class.java -> {
                        // This branch uses the Boolean overload of getXCSettingsManager, while the
                        // branches above pass a device key.
                        DashcamCameraPreviewViewModel(vehicle, application.xcDeviceManager, application.getXCSettingsManager(false))
                    }
                    DashcamUpdateFirmwareFragmentViewModel::class.java -> {
                        DashcamUpdateFirmwareFragmentViewModel(vehicle, application.xcDeviceManager)
                    }
                    LiveViewBottomSheetViewModel::class.java -> {
                        // Requires non-null arguments; `!!` throws if the fragment was started
                        // without any.
                        val args = LiveViewBottomSheetFragmentArgs.fromBundle(arguments!!)
                        val streamSource = args.streamSource
                        val channel = args.cameraChannel

                        // A WIFI stream source uses the Boolean overload with false; any other
                        // source uses the manager for deviceKey.
                        val xcSettingsManager = if (streamSource == StreamSource.WIFI) {
                            application.getXCSettingsManager(false)
                        } else {
                            application.getXCSettingsManager(deviceKey)
                        }

                        LiveViewBottomSheetViewModel(
                            application.xcDeviceManager,
                            xcSettingsManager,
                            application.selectedVehicle,
                            streamSource,
                            channel
                        )
                    }
                    OnboardingAddVehicleFragmentViewModel::class.java -> {
                        OnboardingAddVehicleFragmentViewModel(application.deviceRepository, application.vehicleRepository,
                            application.userRepository, application)
                    }
                    AlertSetupFragmentViewModel::class.java -> {
                        AlertSetupFragmentViewModel(application.alertRuleRepository, application.selectedVehicle)
                    }
                    PowerSavingModeFragmentViewModel::class.java -> {
                        val xcSettingsManager = application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                        PowerSavingModeFragmentViewModel(application.selectedVehicle, xcSettingsManager)
                    }
                    CollectDeviceInformationFragmentViewModel::class.java -> {
                        val xcSettingsManager = application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                        CollectDeviceInformationFragmentViewModel(xcSettingsManager, application.selectedVehicle)
                    }
                    WifiSearchFragmentViewModel::class.java -> {
                        val xcSettingsManager = application.getXCSettingsManager(application.selectedVehicle.deviceKey)
                        val xcDeviceManager = application.xcDeviceManager
                        WifiSearchFragmentViewModel(xcDeviceManager, xcSettingsManager, application.selectedVehicle)
                    }
                    SetupVehicleCompleteViewModel::class.java -> {
                        SetupVehicleCompleteViewModel(application.vehicleRepository, application.selectedVehicle)
                    }
                    GalleryDownloadsViewModel::class.java -> {
                        // The vehicle lookup is passed as a function, so the view model resolves
                        // device keys itself when it needs them.
                        GalleryDownloadsViewModel(
                            application.xcMediaManager,
                            WorkManager.getInstance(requireContext()),
                            MediaDownloadDataStore(requireContext()),
                            application.xcDeviceManager,
                            { key -> application.getVehicleByDeviceKey(key) }
                        )
                    }
                    FeedDetailsViewModel::class.java -> {
                        FeedDetailsViewModel(
                            application.xcCommandRepository,
                            application.xcMediaManager,
                            AppPreferencesKtImpl(application, Gson()),
                            { key -> application.getVehicleByDeviceKey(key) }
                        )
                    }
                    AccountPasswordConfirmationDialogFragmentViewModel::class.java -> {
                        AccountPasswordConfirmationDialogFragmentViewModel(AuthManager.getInstance())
                    }
                    AccountSMSCodeConfirmationDialogFragmentViewModel::class.java -> {
                        AccountSMSCodeConfirmationDialogFragmentViewModel(AuthManager.getInstance())
                    }
                    AccountVerifyNewNumberDialogFragmentViewModel::class.java -> {
                        AccountVerifyNewNumberDialogFragmentViewModel(
                            AuthManager.getInstance()
                        )
                    }
                    else -> {
                        // Any class without a branch here fails fast instead of producing an
                        // unconfigured instance.
                        throw IllegalArgumentException("Unknown ViewModel class")
                    }
                } as T
            }
        }
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached; it is first read in
     * the download click handler.
     */
    private val appPreferences: AppPreferencesKt by lazy {
        AppPreferencesKtImpl(requireContext(), Gson())
    }

    /**
     * Navigation destination id recorded when Download is tapped. downloadMedia() polls until the
     * current destination equals it again, meaning any dialog opened on top has closed.
     */
    private var fragmentId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = ActivityGalleryDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Setup Toolbar
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Set once per view creation; unlike the fields in updateUI, it is not refreshed on
        // resume.
        binding.tvVehicleName.text = viewModel.vehicleName

        binding.btnDownload.setOnClickListener {
            // Must be recorded before any dialog is opened, otherwise the wait in downloadMedia()
            // would compare against the dialog's destination.
            fragmentId = findNavController().currentDestination?.id

            // Cloud items whose Wi-Fi-only preference has never been chosen (null) first show the
            // setting dialog. Example: a cloud item with the preference unset opens the dialog,
            // and the download starts only after its result arrives. SD card items, or a stored
            // true or false, download right away.
            if (viewModel.mediaItem.isSourceCloud && appPreferences.getDownloadMediaWiFiOnly() == null) {
                findNavController().navigate(
                    GalleryDetailsFragmentDirections.openDownloadMediaSettingDialog()
                )

                // Registered after navigating; the result bundle's content is ignored, so any
                // result from that dialog starts the download. Registering again for the same key
                // replaces the earlier listener.
                setFragmentResultListener("download_media_setting_dialog_key") { _, _ ->
                    downloadMedia()
                }
            } else {
                downloadMedia()
            }
        }

        //Event that finished downloading
        val fileDownloadResult = (viewModel.fileDownloadResult)
        // Uses launch, so results are handled for as long as the view exists, not only while
        // resumed; the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            fileDownloadResult.collect { response ->
                if (response is Response.Success) {
                    showAlert(getString(R.string.gallery_media_saved_message))
                } else if (response is Response.Error) {
                    // A full phone storage gets its own dialog; every other error shows the
                    // generic download failure text.
                    if (response.exception is PhoneStorageFullException) {
                        showPhoneStorageFullDialog()
                    } else {
                        showAlertError(getString(R.string.gallery_media_download_failed_message))
                    }
                }
            }
        }

        val fileLoading = (viewModel.isFileLoading)
        // launchWhenResumed suspends collection while the screen is not resumed, so the progress
        // bar only updates while the fragment is in the foreground.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            fileLoading.collect { isFileLoading ->
                binding.pbFileLoading.visibility =
                    if (isFileLoading) View.VISIBLE else View.GONE
            }
        }

        val error = (viewModel.error)
        viewLifecycleOwner.lifecycleScope.launch {
            error.collect { throwable ->
                binding.progressBar.visibility = View.GONE
                binding.pbFileLoading.visibility = View.GONE

                // Media download failures map to a fixed string; any other throwable shows its own
                // localized message.
                if (throwable is FailedDownloadMediaException) {
                    showAlertError(getString(R.string.gallery_media_download_failed_message))
                } else {
                    showAlertError(throwable?.localizedMessage)
                }
            }
        }


        val navigateBack = (viewModel.navigateBack)
        // Only a true value navigates up; false emissions are ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            navigateBack.collect { back ->
                if (back) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //Update UI
        updateUI(viewModel.mediaItem)
        // Pinging runs only between onResume and onPause, which stops it whenever the screen
        // leaves the foreground.
        viewModel.startWiFiPinging()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopWiFiPinging()
    }

    private fun downloadMedia() {
        // Runs in the fragment's lifecycleScope, not the view's, and uses the same lifecycle for
        // the fragment result listener below.
        lifecycleScope.launch {
            // Wait until any dialog opened from this screen has closed
            while (findNavController().currentDestination?.id != fragmentId) {
                // Polls every 10 ms. The loop ends only when the current destination id equals
                // fragmentId and otherwise keeps polling until the fragment's scope is cancelled;
                // this lets the setting dialog's pop finish before another dialog is navigated to.
                delay(10)
            }
            // Items with both camera channels ask which channel to download; all others download
            // BOTH without asking.
            if (viewModel.mediaItem.hasBothCameraChannels()) {
                findNavController().navigate(
                    GalleryDetailsFragmentDirections.openFileDownloadSelectionDialog()
                )

                // The action string must be the exact name of a DownloadMediaSelection constant,
                // or valueOf throws IllegalArgumentException. A missing action cancels the
                // download silently.
                setFragmentResultListener("result_key") { _, bundle ->
                    val resultAction = bundle.getString("result_extra_action")
                    if (resultAction != null) {
                        downloadMedia(
                            viewModel.mediaItem,
                            DownloadMediaSelection.valueOf(resultAction)
                        )
                    }
                }
            } else {
                downloadMedia(viewModel.mediaItem, DownloadMediaSelection.BOTH)
            }
        }
    }

    private fun downloadMedia(
        mediaItem: MediaItem,
        downloadSelection: DownloadMediaSelection
    ) {
        val context = requireContext()
        // download() returns a MediaDownloadingResult straight away. Completion or failure of a
        // running download arrives later through fileDownloadResult and error, observed in
        // onViewCreated.
        val result = viewModel.download(
            context,
            mediaItem,
            downloadSelection
        )
        when (result) {
            MediaDownloadingResult.NO_PHONE_STORAGE_SPACE -> {
                showPhoneStorageFullDialog()
            }
            MediaDownloadingResult.ENQUEUED_WIFI -> {
                showAlert(getString(R.string.gallery_media_added_to_download_queue_message))
            }
            MediaDownloadingResult.ENQUEUED_INTERNET -> {
                findNavController().navigate(
                    GalleryDetailsFragmentDirections.openGalleryDownloadNoInternetDialog()
                )
            }
            MediaDownloadingResult.RUNNING -> {
                // Running photo downloads show nothing here, since the success alert from
                // fileDownloadResult already covers them. Any result not listed also gives no
                // feedback.
                if (mediaItem.isVideo) {
                    showAlert(getString(R.string.gallery_media_downloading_message))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called from every onResume, so the date, badges and click target reflect viewModel.mediaItem
     * each time the screen returns to the foreground.
     */
    private fun updateUI(mediaItem: MediaItem) {
        //Date format and time on Title
        binding.tvFeedEventTime.text =
            DateTimeUtilsKt.formatForFeed(mediaItem.date)

        binding.ivGallerySourceType.setImageResource(
            when (mediaItem.sourceType) {
                SourceType.CLOUD -> {
                    if (mediaItem.isFavorite) {
                        R.drawable.ic_star
                    } else {
                        R.drawable.ic_cloud
                    }
                }
                SourceType.SD_CARD -> R.drawable.ic_sd_card
            }
        )

        // Expiry takes priority over "new", so an item that is both shows only the expiry badge.
        // Example: daysUntil returning 3 picks the plural form for 3 and formats it into the text.
        if (mediaItem.isAboutToExpire) {
            binding.tvGalleryStateMessage.visibility = View.VISIBLE
            binding.tvGalleryStateMessage.setBackgroundResource(R.drawable.gallery_item_expires)
            val daysUntilExpires = DateTimeUtilsKt.daysUntil(mediaItem.expirationDate)
            binding.tvGalleryStateMessage.text = resources.getQuantityString(R.plurals.gallery_media_expires_message, daysUntilExpires, daysUntilExpires)
        } else if (mediaItem.isNew) {
            binding.tvGalleryStateMessage.visibility = View.VISIBLE
            binding.tvGalleryStateMessage.setBackgroundResource(R.drawable.gallery_item_new)
            binding.tvGalleryStateMessage.text = getString(R.string.new_new)
        } else {
            binding.tvGalleryStateMessage.visibility = View.GONE
        }

        binding.ivPlay.visibility = if (mediaItem.isVideo) View.VISIBLE else View.GONE

        // Replaced on each updateUI call. Videos open the player with the device key, and photos
        // open the image viewer; both pass the view model's current camera channel.
        binding.imageView.setOnClickListener {
            if (mediaItem.isVideo) {
                findNavController().navigate(
                    GalleryDetailsFragmentDirections.openVideoPlayer(
                        mediaItem.deviceKey,
                        mediaItem,
                        viewModel.cameraChannel
                    )
                )
            } else {
                findNavController().navigate(
                    GalleryDetailsFragmentDirections.openImageViewer(
                        mediaItem,
                        viewModel.cameraChannel
                    )
                )
            }
        }

        // Observe the selected media
        if (!viewModel.selectedMedia.hasObservers()) {
            // The hasObservers guard keeps repeated onResume calls from stacking observers. The
            // lambda keeps the mediaItem of the call that registered it. Once the view is
            // destroyed, the observer is removed with its viewLifecycleOwner, so a new view
            // registers again.
            viewModel.selectedMedia.observe(viewLifecycleOwner) { media ->
                displayThumbnail(mediaItem.sourceType, media, mediaItem.isImage)
            }
        }
    }

    /**
     * Loads the thumbnail for cloud items and SD card photos; SD card videos get no thumbnail from
     * here.
     */
    private fun displayThumbnail(
        sourceType: SourceType,
        media: MediaInfo,
        isImage: Boolean
    ) {
        // Setup common callbacks
        val onSuccessLambda = {
            if (!isDestroyed) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // The exception detail is dropped; the user always sees the same image download error.
        val onErrorLambda = { exception: Exception? ->
            if (!isDestroyed) {
                binding.progressBar.visibility = View.GONE
                showAlertError(getString(R.string.image_download_error_message))
            }
        }

        when (sourceType) {
            SourceType.CLOUD -> {
                // The progress bar is shown only on the cloud path, though both paths' callbacks
                // hide it.
                binding.progressBar.visibility = View.VISIBLE
                ImageLoader.load(
                    media.thumbnailUrl,
                    binding.imageView,
                    onSuccessLambda,
                    onErrorLambda
                )
            }

            SourceType.SD_CARD -> {
                if (isImage) {
                    // SD card photo thumbnails are cached as files named after media.fileName in
                    // the FTP thumbnails directory, and an existing file is loaded with no network
                    // fetch.
                    val imageFile = File(
                        MediaUtils.getFTPImageThumbnailsDir(requireContext()),
                        media.fileName
                    )
                    if (imageFile.exists()) {
                        ImageLoader.load(
                            imageFile,
                            binding.imageView,
                            onSuccessLambda,
                            onErrorLambda
                        )
                    } else {
                        // With no cached file, the view model fetches it and publishes the file
                        // through ftpImageFile. Existing observers are removed first so repeated
                        // calls leave only one loader bound to the image view.
                        viewModel.downloadFTPImage(media)
                        viewModel.ftpImageFile.removeObservers(viewLifecycleOwner)
                        viewModel.ftpImageFile.observe(viewLifecycleOwner) { ftpFile ->
                            ImageLoader.load(
                                ftpFile,
                                binding.imageView,
                                onSuccessLambda,
                                onErrorLambda
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showPhoneStorageFullDialog() {
        // Shared by the Response.Error collector and the NO_PHONE_STORAGE_SPACE result, so both
        // show the same dialog.
        findNavController().navigateSafely(
            GalleryDetailsFragmentDirections.openDownloadPhoneStorageFullDialog()
        )
    }

    companion object {
        /**
         * Returns null, rather than throwing, when arguments are null or
         * GalleryDetailsFragmentArgs.fromBundle throws, for example when the required mediaItem
         * entry is absent.
         */
        fun getGalleryItemFromArguments(arguments: Bundle?): MediaItem? {
            return arguments?.let {
                try {
                    GalleryDetailsFragmentArgs.fromBundle(it).mediaItem
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
