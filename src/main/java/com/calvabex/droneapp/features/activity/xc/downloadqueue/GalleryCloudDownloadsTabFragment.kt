/*
 * Shows the cloud-sourced download queue in a RecyclerView and reports download outcomes to the
 * user. onCreateView inflates the binding, installs the list adapter, then collects three
 * view-model flows: the download list, errors, and save-to-phone results. Each of these
 * collections ends when the view's lifecycle scope is cancelled. It then asks the view model to
 * load cloud download info. Row callbacks send cancels straight to the view model, while retries
 * go through retryDownload, which maps the returned MediaDownloadingResult to an alert, a dialog
 * or navigation.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.core.bluetooth.FailedDownloadMediaException
import com.calvabex.droneapp.databinding.GalleryCloudDownloadsTabFragmentBinding
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.defaultVItemSeparator
import com.calvabex.droneapp.utils.navigateSafely
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GalleryCloudDownloadsTabFragment : DroneMobileFragment() {

    private val viewModel: GalleryDownloadsViewModel by droneViewModels()

    private lateinit var binding: GalleryCloudDownloadsTabFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GalleryCloudDownloadsTabFragmentBinding.inflate(inflater, container, false)

        // This must run before the downloads flow is collected. updateDownloadsList casts the
        // RecyclerView's adapter to GalleryDownloadsAdapter, and that cast would throw if no
        // adapter had been installed yet.
        setupDownloadsList()

        // Tying the collection to viewLifecycleOwner rather than the fragment means a recreated
        // view gets fresh collectors, and the old ones are not left writing to a stale binding.
        viewModel.downloads.onEach { downloads ->
            updateDownloadsList(downloads)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // If the emitted exception is null, the safe call passes a null message to showAlertError.
        viewModel.error.onEach { exception ->
            if (exception is FailedDownloadMediaException) {
                showAlertError(exception.message)
            } else {
                showAlertError(exception?.message)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collect the result of all attempts to save the download file to the phone's storage.
        viewModel.fileDownloadResult.onEach { result ->
            when (result) {
                is Response.Success -> {
                    showAlert(getString(R.string.gallery_media_saved_message))
                }
                is Response.Error -> {
                    // Only PhoneStorageFullException gets the dedicated dialog. Every other error
                    // shows the generic failure string rather than the exception's own message.
                    when (result.exception) {
                        is PhoneStorageFullException -> showPhoneStorageFullDialog()
                        else -> showAlertError(getString(R.string.gallery_media_download_failed_message))
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Gets updated downloads info for cloud downloads
        viewModel.getDownloadsInfo(viewLifecycleOwner, SourceType.CLOUD)

        return binding.root
    }

    private fun setupDownloadsList() {
        binding.rvDownloads.addItemDecoration(defaultVItemSeparator(requireContext()))
        binding.rvDownloads.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDownloads.adapter = GalleryDownloadsAdapter(
            onDownloadCancel = { downloadItem -> viewModel.cancelDownload(downloadItem) },
            onDownloadRetry = { downloadItem ->
                retryDownload(downloadItem)
            }
        )
    }

    private fun retryDownload(downloadItem: MediaDownloadItem) {
        // retryDownload returns its result synchronously, so the feedback is chosen right away.
        // Results not listed below fall to the else branch and show nothing.
        when (viewModel.retryDownload(requireContext(), downloadItem)) {
            MediaDownloadingResult.NO_PHONE_STORAGE_SPACE -> {
                showPhoneStorageFullDialog()
            }
            MediaDownloadingResult.ENQUEUED_WIFI -> {
                showAlert(getString(R.string.gallery_media_added_to_download_queue_message))
            }
            MediaDownloadingResult.ENQUEUED_INTERNET -> {
                // A download queued to wait for internet opens the no-internet dialog instead of a
                // queued-message alert.
                findNavController().navigate(GalleryDownloadsFragmentDirections.openGalleryDownloadNoInternetDialog())
            }
            else -> Unit
        }
    }

    fun updateDownloadsList(downloads: List<MediaDownloadItem>?) {
        // A null list and an empty list are treated the same way: the RecyclerView is hidden and
        // the empty-state text is shown.
        if (downloads.isNullOrEmpty()) {
            binding.rvDownloads.visibility = View.GONE
            binding.tvNoDownloads.visibility = View.VISIBLE
        } else {
            val adapter = binding.rvDownloads.adapter as GalleryDownloadsAdapter
            adapter.submitList(downloads)
            binding.rvDownloads.visibility = View.VISIBLE
            binding.tvNoDownloads.visibility = View.GONE
        }
    }

    /**
     * This is shared by the retry path and the save-result collector, so both storage-full cases
     * open the same dialog.
     */
    fun showPhoneStorageFullDialog() {
        findNavController().navigateSafely(GalleryDownloadsFragmentDirections.openDownloadPhoneStorageFullDialog())
    }
}
