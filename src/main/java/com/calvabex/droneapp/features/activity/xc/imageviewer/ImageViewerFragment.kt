/*
 * Shows one gallery image from ImageViewerViewModel and routes the user's actions on it back into
 * that view model. onViewCreated wires the buttons, the error flow and the loading spinners, then
 * registers observers and fragment-result listeners. The view model emits either an FTP file or a
 * cloud URL, and ImageLoader draws it into the image view. The action sheet and the share and
 * delete confirmation dialogs reply through string-keyed fragment results, and the view model's
 * results come back as alerts or dialogs. WiFi pinging runs only between onResume and onPause.
 */
package com.calvabex.droneapp.features.activity.xc.imageviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.bluetooth.FailedDownloadMediaException
import com.calvabex.droneapp.databinding.ImageViewerFragmentBinding
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.features.activity.xc.GalleryAction
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.settings.droneActivityViewModels
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.navigateSafely
import kotlinx.coroutines.launch

class ImageViewerFragment : DroneMobileFragment() {

    private lateinit var binding: ImageViewerFragmentBinding

    private val viewModel: ImageViewerViewModel by droneActivityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageViewerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.ivSettings.setOnClickListener {
            // The second argument is true for every source other than SD_CARD, so the actions
            // screen learns whether the item comes from the SD card.
            findNavController().navigate(
                ImageViewerFragmentDirections.openActions(
                    viewModel.mediaItem,
                    viewModel.mediaItem.sourceType != SourceType.SD_CARD
                )
            )
        }
        // The switch button is shown only when the item has both camera channels.
        binding.ivSwitchCamera.isVisible = viewModel.mediaItem.hasBothCameraChannels()
        binding.ivSwitchCamera.setOnClickListener {
            // The button stays disabled until the next image load succeeds or fails, when
            // onLoadingResult in setupListeners enables it again. This blocks repeated taps while
            // a switch is pending.
            binding.ivSwitchCamera.isEnabled = false
            viewModel.switchCameraView()
        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        // FailedDownloadMediaException gets a fixed message. Any other error shows its
        // localizedMessage, which may be null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect {
                if (it is FailedDownloadMediaException) {
                    showAlertError(getString(R.string.gallery_media_download_failed_message))
                } else {
                    showAlertError(it?.localizedMessage)
                }
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.pbLoading.isVisible = isLoading
        }
        viewModel.isFileLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.pbFileLoading.isVisible = isLoading
        }

        setupListeners()
        setupMediaActionResultListeners()
        setupActionsBottomSheetListener()
        setupShareDialogListener()
        setupDeleteDialogListener()
    }

    override fun onResume() {
        super.onResume()
        // Pinging is paired with stopWiFiPinging in onPause, so it runs only while the fragment is
        // resumed.
        viewModel.startWiFiPinging()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopWiFiPinging()
    }

    private fun setupListeners() {
        // Both the success and the error callbacks use this, so the switch button is re-enabled
        // and the file spinner hidden whatever the load outcome.
        val onLoadingResult: () -> Unit = {
            binding.ivSwitchCamera.isEnabled = true
            binding.pbFileLoading.isGone = true
        }
        // Each new file shows the file spinner before loading starts; onLoadingResult hides it
        // again.
        viewModel.ftpImageFile.observe(viewLifecycleOwner) { file ->
            binding.pbFileLoading.isVisible = true
            ImageLoader.load(
                file,
                binding.imageView,
                onSuccess = { onLoadingResult() },
                onError = { onLoadingResult() }
            )
        }
        viewModel.cloudImageUrl.observe(viewLifecycleOwner) { url ->
            binding.pbFileLoading.isVisible = true
            ImageLoader.load(
                url,
                binding.imageView,
                onSuccess = { onLoadingResult() },
                onError = { onLoadingResult() }
            )
        }
    }

    private fun setupMediaActionResultListeners() {
        viewModel.entryStarred.observe(viewLifecycleOwner) {
            if (it.isFavorite) {
                showAlert(getString(R.string.gallery_entry_starred_message))
            } else {
                showAlert(getString(R.string.gallery_entry_unstarred_message))
            }
        }
        viewModel.entryShared.observe(viewLifecycleOwner) {
            showAlert(getString(R.string.gallelry_entry_shared_with_dronemobile_message))
        }
        // A Success result shows the saved alert. An Error caused by PhoneStorageFullException
        // opens the storage-full dialog, and any other Error shows a generic failure alert. All
        // other Response states are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fileDownloadResult.collect {
                when (it) {
                    is Response.Success -> {
                        showAlert(getString(R.string.gallery_media_saved_message))
                    }

                    is Response.Error -> {
                        if (it.exception is PhoneStorageFullException) {
                            showPhoneStorageFullDialog()
                        } else {
                            showAlertError(getString(R.string.gallery_media_download_failed_message))
                        }
                    }

                    else -> {}
                }
            }
        }
        viewModel.fileDeleted.observe(viewLifecycleOwner) {
            // The alert stays for 1000 ms, and its hide listener then finishes the activity,
            // closing the viewer once the item is deleted.
            showAlert(getString(R.string.gallery_media_deleted_successfully_message), duration = 1000L, onHideAlertListener = {
                requireActivity().finish()
            })
        }
    }

    private fun setupActionsBottomSheetListener() {
        // The key must match the one the action sheet uses for its result. A missing or unlisted
        // action falls through to the empty else branch.
        setFragmentResultListener("gallery_action") { _, bundle ->
            val action = bundle.getParcelable<GalleryAction>("gallery_action_extra")
            when (action) {
                GalleryAction.FAVORITE -> viewModel.setFavorite()
                GalleryAction.SHOW_DETAILS -> {
                    // The item is stored on the view model before the activity is finished. The
                    // cast requires the fragment to be hosted by ImageViewerActivity.
                    viewModel.mediaItemToShowDetailsScreen = viewModel.mediaItem
                    (activity as ImageViewerActivity).finishImageViewerActivity()
                }

                GalleryAction.SHARE -> {
                    findNavController().navigate(
                        ImageViewerFragmentDirections.openShareMediaConfirmation(
                            viewModel.mediaItem
                        )
                    )
                }

                GalleryAction.DELETE -> {
                    val mediaItem = viewModel.mediaItem
                    findNavController().navigate(
                        ImageViewerFragmentDirections.openDeleteMediaConfirmation(mediaItem)
                    )
                }

                GalleryAction.DOWNLOAD -> {
                    val mediaItem = viewModel.mediaItem
                    downloadMedia(mediaItem = mediaItem)
                }

                else -> {}
            }
        }
    }

    /**
     * The mediaItem parameter only decides whether RUNNING shows an alert, which happens for
     * videos only; the download itself uses the view model's own item. ENQUEUED_INTERNET opens the
     * no-internet dialog, and any result not listed here shows nothing.
     */
    private fun downloadMedia(mediaItem: MediaItem) {
        when (viewModel.download(requireContext())) {
            MediaDownloadingResult.ENQUEUED_WIFI -> {
                showAlert(getString(R.string.gallery_media_added_to_download_queue_message))
            }

            MediaDownloadingResult.RUNNING -> {
                if (mediaItem.isVideo) {
                    showAlert(getString(R.string.gallery_media_downloading_message))
                }
            }

            MediaDownloadingResult.ENQUEUED_INTERNET -> {
                findNavController().navigate(ImageViewerFragmentDirections.openDownloadNoInternetDialog())
            }

            MediaDownloadingResult.NO_PHONE_STORAGE_SPACE -> {
                showPhoneStorageFullDialog()
            }

            else -> {}
        }
    }

    private fun setupShareDialogListener() {
        // Bundle.getBoolean returns false when the key is missing, so only an explicit
        // confirmation starts the share.
        setFragmentResultListener("share_result_key") { _, result ->
            val isConfirmed = result.getBoolean("result_extra_action")
            if (isConfirmed) {
                viewModel.shareWithDrone()
            }
        }
    }

    private fun setupDeleteDialogListener() {
        // The outcome of the delete arrives later through the fileDeleted observer in
        // setupMediaActionResultListeners.
        setFragmentResultListener("delete_result_key") { _, result ->
            val isConfirmed = result.getBoolean("result_extra_action")
            if (isConfirmed) {
                viewModel.delete()
            }
        }
    }

    /**
     * Both the storage-full branch of downloadMedia and the PhoneStorageFullException error path
     * call this, and it goes through navigateSafely rather than navigate.
     */
    fun showPhoneStorageFullDialog() {
        findNavController().navigateSafely(ImageViewerFragmentDirections.openDownloadPhoneStorageFullDialog())
    }
}
