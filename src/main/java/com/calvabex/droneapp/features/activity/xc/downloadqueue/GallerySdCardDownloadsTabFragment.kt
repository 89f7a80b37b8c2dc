/*
 * Shows the SD-card download queue as a list and turns the view model's streams into alerts and
 * dialogs. On view creation it sets up the RecyclerView, starts three collectors tied to the view
 * lifecycle (download list, general errors, per-file results), and then requests SD_CARD download
 * info. Wi-Fi pinging runs only between onResume and onPause. Retry taps go through retryDownload,
 * which maps the view model's result to a queued message, a no-internet dialog, a not-connected
 * dialog or the storage-full dialog.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

import android.app.AlertDialog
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
import com.calvabex.droneapp.databinding.GallerySdcardDownloadsTabFragmentBinding
import com.calvabex.droneapp.exception.DashcamWiFiNotConnectedException
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.defaultVItemSeparator
import com.calvabex.droneapp.utils.navigateSafely
import kotlinx.coroutines.launch

class GallerySdCardDownloadsTabFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : GallerySdcardDownloadsTabFragmentBinding

    private val viewModel: GalleryDownloadsViewModel by droneViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = GallerySdcardDownloadsTabFragmentBinding.inflate(inflater, container, false)

        // Must run before the collectors, because updateDownloadsList casts rvDownloads.adapter to
        // GalleryDownloadsAdapter and would fail if no adapter were set.
        setupDownloadsList()
        // Scoped to viewLifecycleOwner, so every collector is cancelled when the view is destroyed
        // and never touches a binding from an old view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloads.collect { downloads ->
                updateDownloadsList(downloads)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both branches show the exception's message, and a null error passes a null message
            // to showAlertError.
            viewModel.error.collect { error ->
                when (error) {
                    is FailedDownloadMediaException -> showAlertError(error.message)
                    else -> showAlertError(error?.message)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fileDownloadResult.collect {
                when (it) {
                    is Response.Success -> {
                        showAlert(getString(R.string.gallery_media_saved_message))
                    }
                    is Response.Error -> {
                        // Only PhoneStorageFullException gets its own dialog. Any other exception
                        // shows the generic download-failed text.
                        when (it.exception) {
                            is PhoneStorageFullException -> showPhoneStorageFullDialog()
                            else -> showAlertError(getString(R.string.gallery_media_download_failed_message))
                        }
                    }
                }
            }
        }
        // Called after the collectors are launched, with the view's lifecycle owner and the
        // SD_CARD source.
        viewModel.getDownloadsInfo(viewLifecycleOwner,SourceType.SD_CARD)
        return binding.root
    }

    private fun setupDownloadsList(){
        binding.rvDownloads.addItemDecoration(defaultVItemSeparator(requireContext()))
        binding.rvDownloads.layoutManager = LinearLayoutManager(requireContext())
        // Cancel goes straight to the view model. Retry goes through retryDownload, which has to
        // interpret the returned result.
        binding.rvDownloads.adapter = GalleryDownloadsAdapter(
            onDownloadCancel = {
                            viewModel.cancelDownload(it)
            },
            onDownloadRetry = {
                retryDownload(it)
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopWiFiPinging in onPause, so pinging runs only while the fragment is
        // resumed.
        viewModel.startWiFiPinging()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopWiFiPinging()
    }

    private fun retryDownload(mediaDownloadItem: MediaDownloadItem){
        val context = requireContext()
        val result = viewModel.retryDownload(context, mediaDownloadItem)
        // For ERROR, the exception is read from the result's error property. SUCCESS and any other
        // value show nothing.
        when (result) {
            MediaDownloadingResult.ENQUEUED_WIFI -> showAlert(getString(R.string.gallery_media_added_to_download_queue_message))
            MediaDownloadingResult.ENQUEUED_INTERNET -> {
                val action = GalleryDownloadsFragmentDirections.openGalleryDownloadNoInternetDialog()
                findNavController().navigate(action)
            }
            MediaDownloadingResult.ERROR -> {
                val error = result.error
                when (error) {
                    is DashcamWiFiNotConnectedException -> {
                        showDashcamNoConnectedDialog()
                    }
                    else -> showAlert(getString(R.string.gallery_media_download_failed_message))
                }
            }
            MediaDownloadingResult.NO_PHONE_STORAGE_SPACE -> showPhoneStorageFullDialog()
            MediaDownloadingResult.SUCCESS -> {} //Ignore
            else -> Unit
        }
    }

    private fun  showDashcamNoConnectedDialog(){
        val alertDialog = AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.gallery_sd_not_connected_error_title)
            .setMessage(R.string.gallery_sd_not_connected_error_message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        alertDialog.show()
    }
    fun updateDownloadsList(downloads : List<MediaDownloadItem>?){
        // A null or empty list hides the RecyclerView and shows the empty-state text. The
        // adapter's previous list is not replaced in that case.
        if(!downloads.isNullOrEmpty()){
            binding.rvDownloads.visibility = View.VISIBLE
            binding.tvNoDownloads.visibility = View.GONE
            (binding.rvDownloads.adapter as GalleryDownloadsAdapter).submitList(downloads)
        }
        else{
            binding.rvDownloads.visibility = View.GONE
            binding.tvNoDownloads.visibility = View.VISIBLE
        }
    }

    fun showPhoneStorageFullDialog() {
        // Reached both from the file-result collector and from retryDownload's
        // NO_PHONE_STORAGE_SPACE case.
        findNavController().navigateSafely(GalleryDownloadsFragmentDirections.openDownloadPhoneStorageFullDialog())
    }
}
