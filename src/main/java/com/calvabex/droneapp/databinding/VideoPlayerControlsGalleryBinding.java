/*
 * Wraps the video_player_controls_gallery layout so callers get typed references to a
 * DefaultTimeBar, a CardView, three ImageViews and two TextViews under a ConstraintLayout root.
 * Both inflate overloads build the tree and route it through bind. bind resolves the seven
 * children in a fixed order and calls the private constructor only after all of them have been
 * found. This binding is also created from inside VideoPlayerFragmentBinding.bind, which passes it
 * the included gallery controls view as its root.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class VideoPlayerControlsGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DefaultTimeBar dtbProgress;
    @NonNull
    public final CardView exoBottomBar;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivSettings;
    @NonNull
    public final ImageView ivSwitchCamera;
    @NonNull
    public final TextView tvGalleryEventDate;
    @NonNull
    public final TextView tvGalleryEventTime;

    /**
     * Private, so every instance has all seven children set, since bind is its only caller.
     */
    private VideoPlayerControlsGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultTimeBar dtbProgress,
                                              @NonNull CardView exoBottomBar, @NonNull ImageView ivPlayPause,
                                              @NonNull ImageView ivSettings, @NonNull ImageView ivSwitchCamera,
                                              @NonNull TextView tvGalleryEventDate, @NonNull TextView tvGalleryEventTime) {
        this.rootView = rootView;
        this.dtbProgress = dtbProgress;
        this.exoBottomBar = exoBottomBar;
        this.ivPlayPause = ivPlayPause;
        this.ivSettings = ivSettings;
        this.ivSwitchCamera = ivSwitchCamera;
        this.tvGalleryEventDate = tvGalleryEventDate;
        this.tvGalleryEventTime = tvGalleryEventTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerControlsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerControlsGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent provides layout params without the inflater attaching the view; the later
        // addView attaches it, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.video_player_controls_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerControlsGalleryBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first missing child. For
        // example, with ivSettings absent, the lookups for dtbProgress, exo_bottom_bar and
        // ivPlayPause succeed, and the break leaves id equal to R.id.ivSettings.
        int id;
        // A break here skips the return and falls through to the throw after the block.
        missingId: {
            id = R.id.dtbProgress;
            // DefaultTimeBar comes from the media3 UI library; the result is cast to that type at
            // assignment, so a view with this id but another class throws ClassCastException.
            DefaultTimeBar dtbProgress = ViewBindings.findChildViewById(rootView, id);
            if (dtbProgress == null) {
                break missingId;
            }

            id = R.id.exo_bottom_bar;
            CardView exoBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (exoBottomBar == null) {
                break missingId;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.ivSwitchCamera;
            ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchCamera == null) {
                break missingId;
            }

            id = R.id.tvGalleryEventDate;
            TextView tvGalleryEventDate = ViewBindings.findChildViewById(rootView, id);
            if (tvGalleryEventDate == null) {
                break missingId;
            }

            id = R.id.tvGalleryEventTime;
            TextView tvGalleryEventTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGalleryEventTime == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child has been found.
            return new VideoPlayerControlsGalleryBinding((ConstraintLayout) rootView, dtbProgress, exoBottomBar,
                    ivPlayPause, ivSettings, ivSwitchCamera, tvGalleryEventDate, tvGalleryEventTime);
        }
        // getResourceName converts the id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
