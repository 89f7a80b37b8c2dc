/*
 * Shows a bottom sheet of actions for the media item passed in the navigation arguments, and
 * chooses which actions are visible from the item's source type. Each action handler stores a
 * GalleryAction in selectedAction and navigates up. When the view is destroyed, that action, with
 * the media item attached, is posted as a fragment result and also passed to the shared
 * GalleryViewModel. Download can first go through a storage permission request, a Wi-Fi setting
 * dialog and a channel selection dialog. Coroutines then poll until navigation returns to the
 * destination id saved in fragmentId, and only after that close the sheet.
 */
package com.calvabex.droneapp.features.activity

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileBottomSheetDialogFragment
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.databinding.GalleryActionsBottomSheetBinding
import com.calvabex.droneapp.features.activity.xc.GalleryAction
import com.calvabex.droneapp.features.activity.xc.GalleryViewModel
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.widgets.BottomSheetMenuItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ActivityGalleryBottomSheetFragment :
    DroneMobileBottomSheetDialogFragment<GalleryActionsBottomSheetBinding>() {

    companion object {
        /**
         * Result key the caller listens on; RESULT_EXTRA_ACTION holds the chosen GalleryAction as
         * a Parcelable.
         */
        const val RESULT_KEY = "gallery_action"
        const val RESULT_EXTRA_ACTION = "gallery_action_extra"
    }

    /**
     * Gets the final action in onDestroyView, along with the fragment result.
     */
    private val viewModel by droneNavGraphViewModels<GalleryViewModel>()
    private val args: ActivityGalleryBottomSheetFragmentArgs by navArgs()
    /**
     * Stays NONE unless an action handler assigns it, so closing with the close button reports
     * NONE.
     */
    var selectedAction = GalleryAction.NONE
    /**
     * Destination id saved when a download starts; both polling loops wait until the current
     * destination matches it again.
     */
    private var fragmentId: Int? = null
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val appPreferences: AppPreferencesKt by lazy { AppPreferencesKtImpl(requireContext(), Gson()) }

    override val bindingInflater: (
        inflater: android.view.LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> ViewBinding get() =
        { layoutInflater, group, attachToParent ->
            GalleryActionsBottomSheetBinding.inflate(
                layoutInflater,
                group,
                attachToParent
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = args.mediaItem
        showActions(item)

        viewBinding.ivGalleryActionsClose.setOnClickListener {
            closeBottomSheet()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The media item is attached before publishing so the receiver knows which item the action
        // applies to.
        selectedAction.mediaItem = args.mediaItem
        setFragmentResult(RESULT_KEY, Bundle().apply {
            putParcelable(
                RESULT_EXTRA_ACTION,
                selectedAction
            )
        })
        // Any exception from the view model is only logged, so teardown still completes.
        try {
            viewModel.setGalleryAction(selectedAction)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun showActions(item: MediaItem) {
        when (item.sourceType) {
            SourceType.CLOUD -> {
                // Sharing is offered only when both the shared and stored flags are false; if
                // either one is true, the option is hidden.
                val showShareWithFirstechOrKVSOption =
                    !item.isSharedWithFirstech && !item.isStoredInKVS
                // The star title toggles with the current state: a favorite shows remove_star, any
                // other item shows star.
                viewBinding.galleryItemActionStar.setTitle(if (item.isFavorite) R.string.remove_star else R.string.star)
                viewBinding.galleryItemActionDelete.visibility = View.VISIBLE
                viewBinding.galleryItemActionShareWithDrone.visibility =
                    if (showShareWithFirstechOrKVSOption) View.VISIBLE else View.GONE
            }

            // SD card items keep only more info and download of these actions.
            SourceType.SD_CARD -> {
                viewBinding.galleryItemActionStar.visibility = View.GONE
                viewBinding.galleryItemActionShareWithDrone.visibility = View.GONE
                viewBinding.galleryItemActionDelete.visibility = View.GONE
            }

            else -> {
                //Other sources keep the default action visibility
            }

        }

        viewBinding.galleryItemMoreInfo.visibility =
            if (args.showMoreInfoGalleryAction) View.VISIBLE else View.GONE
        setActionsListener()
        // Every child is cast to BottomSheetMenuItem and underlined, then the last visible one
        // loses its underline. For example, if delete is hidden, the last visible item above it
        // ends the menu without a divider. A child of any other type would throw
        // ClassCastException.
        viewBinding.llGalleryActionsMenu.children.map { it as BottomSheetMenuItem }
            .onEach { it.showUnderline(true) }
            .filter { it.visibility == View.VISIBLE }.lastOrNull()?.showUnderline(false)
    }

    private fun setActionsListener() {
        viewBinding.galleryItemMoreInfo.setOnClickListener {
            selectedAction = GalleryAction.SHOW_DETAILS
            closeBottomSheet()
        }

        viewBinding.galleryItemActionStar.setOnClickListener {
            selectedAction = GalleryAction.FAVORITE
            closeBottomSheet()
        }
        viewBinding.galleryItemActionDownload.setOnClickListener {
            // From Android 10 (Q) on, download goes ahead without the write-storage check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The outcome comes back through requestPermissionLauncher.
                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    showPermissionNeededDialog()
                } else {
                    onDownloadClicked()
                }
            } else {
                onDownloadClicked()
            }
        }

        viewBinding.galleryItemActionShareWithDrone.setOnClickListener {
            selectedAction = GalleryAction.SHARE
            closeBottomSheet()
        }

        viewBinding.galleryItemActionDelete.setOnClickListener {
            selectedAction = GalleryAction.DELETE
            closeBottomSheet()
        }
    }

    private fun onDownloadClicked() {
        // The destination is saved before any dialog navigates away, so the polling loops can tell
        // when control has come back.
        fragmentId = findNavController().currentDestination?.id
        // A null preference means the user has not chosen a Wi-Fi setting yet. Cloud items then
        // open the setting dialog first, and the download continues once that dialog posts its
        // result.
        if (args.mediaItem.isSourceCloud && appPreferences.getDownloadMediaWiFiOnly() == null)
            findNavController().navigate(ActivityGalleryBottomSheetFragmentDirections.openDownloadMediaSettingDialog())
                .also {
                    setFragmentResultListener("download_media_setting_dialog_key") { _, _ ->
                        downloadMedia()
                    }
                }
        else downloadMedia()
    }

    private fun downloadMedia() {
        lifecycleScope.launch {
            // Wait until any open dialog has returned to this destination
            while (true) {
                if (findNavController().currentDestination?.id == fragmentId) {
                    break
                }
                delay(10)
            }
            // Items with both camera channels let the user pick what to download through a
            // selection dialog. Other items close at once with DOWNLOAD.
            if (args.mediaItem.hasBothCameraChannels()) {
                findNavController().navigate(ActivityGalleryBottomSheetFragmentDirections.openFileDownloadSelectionDialog())
                    .also {
                        setFragmentResultListener("result_key") { _, bundle ->
                            val downloadMediaSelectionString =
                                bundle.getString(
                                    "result_extra_action"
                                )
                            // If the dialog returns no string, selectedAction is left unchanged
                            // but the sheet still closes. valueOf throws for a name that is not a
                            // DownloadMediaSelection constant.
                            downloadMediaSelectionString?.let {
                                selectedAction = GalleryAction.DOWNLOAD
                                selectedAction.downloadSelection =
                                    DownloadMediaSelection.valueOf(it)
                            }
                            waitForDialogToCloseAndCloseBottomSheet()
                        }
                    }
            } else {
                selectedAction = GalleryAction.DOWNLOAD
                closeBottomSheet()
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted)
                // On grant, the click path runs again and now passes the permission check.
                onDownloadClicked()
            else {
                showPermissionNeededDialog()
            }
        }

    private fun showPermissionNeededDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.gallery_sotrage_permission_needed_title)
            setMessage(R.string.gallery_sotrage_permission_needed_message)
            // The button has no action beyond dismissing the dialog.
            setPositiveButton(R.string.ok) { _, _ ->
            }
        }.show()
    }

    private fun closeBottomSheet() {
        // Popping the sheet triggers onDestroyView, which is where the chosen action is published.
        findNavController().navigateUp()
    }

    /**
     * Same polling as downloadMedia: the close is deferred until the selection dialog has popped
     * and navigation is back on this sheet.
     */
    internal fun waitForDialogToCloseAndCloseBottomSheet() {
        lifecycleScope.launch {
            while (true) {
                if (findNavController().currentDestination?.id == fragmentId) {
                    break
                }
                delay(10)
            }
            closeBottomSheet()
        }
    }
}
