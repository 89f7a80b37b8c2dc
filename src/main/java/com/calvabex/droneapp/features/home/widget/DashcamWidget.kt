/*
 * Shows dashcam live-view switches and the latest snapshot thumbnail inside a FrameLayout. The
 * layout is inflated at construction, but the switch handlers call a lateinit view model, so
 * initViewModel must run before any tap. initViewModel gets the activity-scoped view model and
 * observes five LiveData values, routing each to a private setter that changes a background, a
 * label, a group's visibility or the thumbnail. Taps on the switches go to the view model, while
 * snapshot, gallery and settings taps go to the listener set by setOnDashcamWidgetListener.
 */
package com.calvabex.droneapp.features.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamWidgetBinding
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.home.DashcamSnapshotInfo
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import com.calvabex.droneapp.utils.setOnBounceClickListener

class DashcamWidget(context: Context, attrs: AttributeSet?, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; as a property
     * initializer it runs before the init block that wires the switches.
     */
    val binding: DashcamWidgetBinding = DashcamWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var viewModel: DashcamWidgetViewModel

    init {
        binding.llDashcamConnectionSwitch.setOnClickListener {
            viewModel.switchLiveViewSource()
        }

        binding.llDashcamCameraSwitch.setOnClickListener {
            viewModel.switchLiveViewCamera()
        }
    }

    fun initViewModel(activity: FragmentActivity) {
        // Keyed on the activity, so every widget in the same activity gets the same view model
        // instance.
        viewModel = ViewModelProvider(activity, DashcamWidgetViewModel.Factory).get(DashcamWidgetViewModel::class.java)

        viewModel.dashcamLiveViewSource.observe(activity) {
            setLiveViewSource(it)
        }

        viewModel.dashcamLiveViewCamera.observe(activity) {
            setLiveViewCamera(it)
        }

        viewModel.dashcamLastSnapshotInfo.observe(activity) {
            setLastSnapshot(it)
        }

        viewModel.isLTEStreamSupported.observe(activity) {
            setConnectionCanBeChanged(it)
        }

        viewModel.isRearCameraSupported.observe(activity) {
            setCameraCanBeChanged(it)
        }
    }

    fun setOnDashcamWidgetListener(listener: DashcamWidgetListener) {
        binding.ivLastSnapshot.setOnBounceClickListener {
            // Both values must already be posted; a tap before the first source or camera value
            // throws on the non-null assertion.
            listener.onSnapshotClicked(viewModel.dashcamLiveViewSource.value!!, viewModel.dashcamLiveViewCamera.value!!)
        }

        binding.llGalleryNavigation.setOnClickListener {
            listener.onGalleryClicked()
        }

        binding.llSettingsNavigation.setOnClickListener {
            listener.onSettingsClicked()
        }
    }

    fun refresh(refreshSnapshot: Boolean) {
        viewModel.refresh(refreshSnapshot)
    }

    private fun setLiveViewSource(source: StreamSource) {
        // The when has no else branch, so each StreamSource constant needs its own background
        // here.
        binding.llDashcamConnectionSwitch.setBackgroundResource(
            when (source) {
                StreamSource.LTE -> R.drawable.dashcam_liveview_source_switch_background
                StreamSource.WIFI -> R.drawable.dashcam_liveview_source_switch_background_2
            }
        )

        // Only LTE gets the plain label; every other source gets the Wi-Fi variant.
        binding.tvTapForLiveViewLabel.setText(
            if (source == StreamSource.LTE) {
                R.string.dashcam_widget_tap_for_live_view
            } else {
                R.string.dashcam_widget_tap_for_live_view_wifi
            }
        )
    }

    private fun setLiveViewCamera(camera: CameraChannel) {
        // Front shares the LTE background and Rear shares the Wi-Fi one, so the two switches look
        // alike for matching positions.
        binding.llDashcamCameraSwitch.setBackgroundResource(
            when (camera) {
                CameraChannel.Front -> R.drawable.dashcam_liveview_source_switch_background
                CameraChannel.Rear -> R.drawable.dashcam_liveview_source_switch_background_2
            }
        )
    }

    private fun setConnectionCanBeChanged(enabled: Boolean) {
        // GONE rather than INVISIBLE, so the hidden group gives up its layout space.
        binding.groupConnection.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun setCameraCanBeChanged(enabled: Boolean) {
        binding.groupCameraView.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun setLastSnapshot(snapshotInfo: DashcamSnapshotInfo) {
        // A null or empty URL resets the image to the default thumbnail and blanks the time.
        if (snapshotInfo.url.isNullOrEmpty()) {
            clearThumbnail()
        } else {
            // The lambdas capture this snapshotInfo, so the first one can compare it with whatever
            // the view model holds when it runs.
            ImageLoader.load(snapshotInfo.url, binding.ivLastSnapshot, {
                // Only show the time if the loaded snapshot is still the latest one
                if (snapshotInfo.timestamp != null && snapshotInfo.timestamp == viewModel.dashcamLastSnapshotInfo.value?.timestamp) {
                    binding.tvLastSnapshotTime.text = DateTimeUtilsKt.getGeneralTime(context, snapshotInfo.timestamp)
                } else {
                    // For example, if this snapshot has timestamp 100 but the view model now holds
                    // 200, the image is reset and the time is blanked.
                    clearThumbnail()
                }
            }, {
                // Restores the default image but leaves the time label unchanged.
                binding.ivLastSnapshot.setImageResource(R.drawable.dashcam_widget_default_thumbnail)
            })
        }
    }

    private fun clearThumbnail() {
        binding.ivLastSnapshot.setImageResource(R.drawable.dashcam_widget_default_thumbnail)
        binding.tvLastSnapshotTime.text = ""
    }

    /**
     * Snapshot taps pass the current source and camera so the host can open the matching live
     * view.
     */
    interface DashcamWidgetListener {
        fun onSnapshotClicked(streamSource: StreamSource, camera: CameraChannel)
        fun onGalleryClicked()
        fun onSettingsClicked()
    }
}
