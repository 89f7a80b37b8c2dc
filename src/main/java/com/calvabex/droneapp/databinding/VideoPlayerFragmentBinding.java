/*
 * Wraps the video_player_fragment layout, which has a CoordinatorLayout root and holds both the
 * gallery controls and the live view stream controls as nested bindings. bind finds each required
 * child in order. For the two included control layouts, it takes the found view and passes it to
 * that layout's own bind, so their children are checked as well. The optional ProgressBar may be
 * absent and is stored as null. Any other missing view aborts with a NullPointerException naming
 * it.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.VideoPlayerView;

public final class VideoPlayerFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View blockingView;
    @NonNull
    public final VideoPlayerControlsGalleryBinding galleryControls;
    @NonNull
    public final ImageView ivNavigateUp;
    @NonNull
    public final VideoPlayerControlsLteStreamBinding liveViewStreamControls;
    @NonNull
    public final ConstraintLayout mainContent;
    /**
     * pbLoading is the only nullable field; callers must check it before use, whereas every other
     * field is guaranteed non-null by bind.
     */
    @Nullable
    public final ProgressBar pbLoading;
    @NonNull
    public final VideoPlayerView videoPlayerView;

    private VideoPlayerFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull View blockingView,
                                       @NonNull VideoPlayerControlsGalleryBinding galleryControls,
                                       @NonNull ImageView ivNavigateUp,
                                       @NonNull VideoPlayerControlsLteStreamBinding liveViewStreamControls,
                                       @NonNull ConstraintLayout mainContent, @Nullable ProgressBar pbLoading,
                                       @NonNull VideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.blockingView = blockingView;
        this.galleryControls = galleryControls;
        this.ivNavigateUp = ivNavigateUp;
        this.liveViewStreamControls = liveViewStreamControls;
        this.mainContent = mainContent;
        this.pbLoading = pbLoading;
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the fragment root is returned detached for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Layout params come from parent while the inflater does not attach; addView attaches the
        // root, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.video_player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerFragmentBinding bind(@NonNull View rootView) {
        // id records the current outer lookup so the exception names the first missing child of
        // this layout; missing children inside the nested layouts are reported by their own bind
        // instead.
        int id;
        missingId: {
            id = R.id.blockingView;
            View blockingView = ViewBindings.findChildViewById(rootView, id);
            if (blockingView == null) {
                break missingId;
            }

            id = R.id.galleryControls;
            // The included layout's root is fetched as a plain View because its type check is left
            // to the nested bind.
            View galleryControls = ViewBindings.findChildViewById(rootView, id);
            if (galleryControls == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so a child missing inside the gallery
            // controls throws from the nested bind even if iv_navigate_up is also missing.
            VideoPlayerControlsGalleryBinding binding_galleryControls = VideoPlayerControlsGalleryBinding.bind(galleryControls);

            id = R.id.iv_navigate_up;
            ImageView ivNavigateUp = ViewBindings.findChildViewById(rootView, id);
            if (ivNavigateUp == null) {
                break missingId;
            }

            id = R.id.live_view_stream_controls;
            View liveViewStreamControls = ViewBindings.findChildViewById(rootView, id);
            if (liveViewStreamControls == null) {
                break missingId;
            }
            // The nested bind checks all eight live-stream children and throws its own
            // NullPointerException if one is missing; it runs before mainContent is looked up.
            VideoPlayerControlsLteStreamBinding binding_liveViewStreamControls =
                    VideoPlayerControlsLteStreamBinding.bind(liveViewStreamControls);

            id = R.id.mainContent;
            ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            // Optional: not present in every layout variant
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, R.id.pbLoading);

            id = R.id.videoPlayerView;
            VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only after every required lookup and both
            // nested binds have succeeded; pbLoading is passed on even when it is null.
            return new VideoPlayerFragmentBinding((CoordinatorLayout) rootView, blockingView, binding_galleryControls,
                    ivNavigateUp, binding_liveViewStreamControls, mainContent, pbLoading, videoPlayerView);
        }
        // The id in this message is always one of this layout's own required ids, never pbLoading,
        // since that lookup does not assign id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
