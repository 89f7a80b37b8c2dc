/*
 * Presents a feed entry received as a navigation argument inside a DialogFragment, tying the entry
 * to its view binding, a MapView and FeedDetailsViewModel. onViewCreated fills the text fields and
 * map straight from the entry, registers observers for loading, media, errors and retrieval
 * notices, and only then calls viewModel.init. A thumbnail tap goes through onMediaClicked, which
 * either navigates to a viewer or asks the view model to fetch the file. The MapView gets its
 * lifecycle by hand: onCreateView, onResume, onPause and onDestroyView each forward the matching
 * call.
 */
package com.calvabex.droneapp.features.activity.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileActivity
import com.calvabex.droneapp.databinding.ActivityFeedDetailsFragmentBinding
import com.calvabex.droneapp.exception.CloudStorageFullException
import com.calvabex.droneapp.exception.NotEnoughCellularDataException
import com.calvabex.droneapp.features.activity.feed.model.FeedMediaInfo
import com.calvabex.droneapp.features.activity.feed.model.hasFrontMedia
import com.calvabex.droneapp.features.activity.feed.model.hasRearMedia
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaInfo
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import kotlinx.coroutines.launch
import java.util.Date

/**
 * One feed event: where it happened on a map, its address, vehicle, user and time, and the
 * dashcam media recorded with it. Uploaded media opens in the image viewer or video player; media
 * still on the dashcam is requested over LTE.
 */
class FeedDetailsFragment : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFeedDetailsFragmentBinding

    private val args: FeedDetailsFragmentArgs by navArgs()
    private val viewModel: FeedDetailsViewModel by droneViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityFeedDetailsFragmentBinding.inflate(inflater, container, false)
        // MapView does not follow the fragment lifecycle by itself; this first lifecycle call also
        // receives the saved state so the map can restore it.
        binding.mapView.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val feedEntry = args.feedEntry
        val app = requireActivity().application as DroneMobileApplication

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.tvVehicleName.text = feedEntry.vehicleName.orEmpty()
        binding.tvFeedEventMessage.text = feedEntry.message
        // feedEntry.date goes into Date's constructor, so it is read as milliseconds since the
        // epoch.
        binding.tvFeedEventTime.text = DateTimeUtilsKt.formatForFeed(Date(feedEntry.date))

        binding.groupUser.visibility = if (feedEntry.userName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvFeedEventUser.text = feedEntry.userName.orEmpty()
        // A null or empty URL skips loading and leaves the image view as the layout sets it.
        feedEntry.userImageUrl?.takeIf { it.isNotEmpty() }?.let { ImageLoader.load(it, binding.ivFeedEventUser) }

        val coordinates = feedEntry.coordinates
        if (coordinates != null) {
            // The address lookup runs in the view's lifecycle scope, so it is cancelled if the
            // view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { showAddress(coordinates, app) }
            binding.mapView.getMapAsync { googleMap ->
                googleMap.addMarker(MarkerOptions().position(coordinates))
                // Marker and camera are set only once the map is ready; the camera centres on the
                // event at zoom level 12.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 12f))
            }
        } else {
            binding.tvFeedEventAddress.setText(R.string.locationnotavailable)
        }

        // Visibility comes from the entry's own media flags, before any MediaItem has loaded; the
        // mediaItem observer fills the thumbnails later.
        binding.groupFrontMedia.visibility = if (feedEntry.hasFrontMedia()) View.VISIBLE else View.GONE
        binding.groupRearMedia.visibility = if (feedEntry.hasRearMedia()) View.VISIBLE else View.GONE
        binding.frontMediaThumbnailView.setOnClickListener {
            onMediaClicked(feedEntry.frontFeedMedia, CameraChannel.Front)
        }
        binding.rearMediaThumbnailView.setOnClickListener {
            onMediaClicked(feedEntry.rearFeedMedia, CameraChannel.Rear)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A null item, or one with no front or rear media, leaves that side's thumbnail untouched.
        viewModel.mediaItem.observe(viewLifecycleOwner) { mediaItem ->
            mediaItem?.frontMedia?.let { showThumbnail(binding.frontMediaThumbnailView, mediaItem, it) }
            mediaItem?.rearMedia?.let { showThumbnail(binding.rearMediaThumbnailView, mediaItem, it) }
        }
        // Two errors get specific strings; any other shows its localized message, which may be
        // null and is accepted by showAlertError.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            when (error) {
                is CloudStorageFullException -> showAlertError(getString(R.string.cloud_usage_warning_desc))
                is NotEnoughCellularDataException -> showAlertError(getString(R.string.feed_details_not_enough_cellular_data))
                else -> showAlertError(error.localizedMessage)
            }
        }
        // The emitted value is ignored; each emission just shows the notice.
        viewModel.showMediaIsBeingRetrieved.observe(viewLifecycleOwner) {
            (activity as? DroneMobileActivity)?.showAlert(getString(R.string.feed_details_media_being_retrieved))
        }
        viewModel.showCurrentMediaIsAlreadyBeingRetrievedError.observe(viewLifecycleOwner) {
            showAlertError(getString(R.string.feed_details_media_already_being_retrieved))
        }
        viewModel.showAnotherMediaIsAlreadyBeingRetrievedError.observe(viewLifecycleOwner) {
            showAlertError(getString(R.string.feed_details_another_media_being_retrieved))
        }

        // Runs after every observer is registered.
        viewModel.init(feedEntry)
    }

    /**
     * Fills the thumbnail and its state from the same MediaInfo and shows the play icon only for
     * video items.
     */
    private fun showThumbnail(view: com.calvabex.droneapp.widgets.MediaThumbnailView, mediaItem: MediaItem, media: MediaInfo) {
        view.setThumbnail(media)
        view.setMediaState(media)
        view.showPlayIcon(mediaItem.isVideo)
    }

    /**
     * Media already in the cloud opens in its viewer; media only on the dashcam is asked for over
     * LTE.
     */
    private fun onMediaClicked(feedMedia: FeedMediaInfo?, cameraChannel: CameraChannel) {
        // A side with no feed media does nothing on tap.
        feedMedia ?: return
        val mediaItem = viewModel.mediaItem.value
        val media = if (cameraChannel == CameraChannel.Front) mediaItem?.frontMedia else mediaItem?.rearMedia
        // For example, a front tap while the loaded item has no front media, or front media with
        // isMediaUploaded false, requests the file named by the entry's front FeedMediaInfo and
        // stays on this screen.
        if (mediaItem == null || media == null || !media.isMediaUploaded) {
            viewModel.requestToUploadMediaOverLTE(feedMedia.fileName)
            return
        }
        // Both destinations receive the device key, the whole MediaItem and the channel that was
        // tapped.
        viewModel.onThumbnailClicked(media)
        findNavController().navigate(
            if (mediaItem.isVideo) {
                FeedDetailsFragmentDirections.openVideoPlayer(mediaItem.deviceKey, mediaItem, cameraChannel)
            } else {
                FeedDetailsFragmentDirections.openImageViewer(mediaItem.deviceKey, mediaItem, cameraChannel)
            }
        )
    }

    /**
     * The safe cast makes this do nothing when the host is not a DroneMobileActivity or the
     * fragment is detached.
     */
    private fun showAlertError(message: String?) {
        (activity as? DroneMobileActivity)?.showAlertError(message)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The map is paused before super.onPause, the mirror image of onResume, where it resumes
        // after.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Destroys the map together with the view so it holds no resources afterwards; binding
        // itself stays assigned.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }
}
