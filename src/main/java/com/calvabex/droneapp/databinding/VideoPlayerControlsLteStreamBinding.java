/*
 * Wraps the video_player_controls_lte_stream layout with typed references to eight required
 * children under a ConstraintLayout root. Three of them are the app's VideoPlayerButton type, and
 * the others are a Button, three ImageViews and a TextView. The inflate overloads build the tree
 * and call bind, which finds each child by id in declaration order and creates the binding only
 * when all eight are present. VideoPlayerFragmentBinding.bind also uses this class to bind its
 * included live view stream controls.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.xc.videoplayer.VideoPlayerButton;

public final class VideoPlayerControlsLteStreamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEndLive;
    @NonNull
    public final VideoPlayerButton btnPanic;
    @NonNull
    public final VideoPlayerButton btnPhoto;
    @NonNull
    public final ImageView btnSwitchView;
    @NonNull
    public final VideoPlayerButton btnToggleMic;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivFullScreen;
    @NonNull
    public final TextView tvRecordingLabel;

    /**
     * Private, so each instance comes from bind with all eight views non-null.
     */
    private VideoPlayerControlsLteStreamBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEndLive,
                                                @NonNull VideoPlayerButton btnPanic, @NonNull VideoPlayerButton btnPhoto,
                                                @NonNull ImageView btnSwitchView, @NonNull VideoPlayerButton btnToggleMic,
                                                @NonNull ImageView ivClose, @NonNull ImageView ivFullScreen,
                                                @NonNull TextView tvRecordingLabel) {
        this.rootView = rootView;
        this.btnEndLive = btnEndLive;
        this.btnPanic = btnPanic;
        this.btnPhoto = btnPhoto;
        this.btnSwitchView = btnSwitchView;
        this.btnToggleMic = btnToggleMic;
        this.ivClose = ivClose;
        this.ivFullScreen = ivFullScreen;
        this.tvRecordingLabel = tvRecordingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerControlsLteStreamBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root detached, with no layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerControlsLteStreamBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater reads layout params from parent without attaching; attachment is done by
        // addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.video_player_controls_lte_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerControlsLteStreamBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the message names the first missing child. For
        // example, if ivClose is absent, the five earlier lookups succeed and id is R.id.ivClose
        // at the break.
        int id;
        // Every break goes to the throw after this block, and the only normal exit is the return
        // inside it.
        missingId: {
            id = R.id.btnEndLive;
            Button btnEndLive = ViewBindings.findChildViewById(rootView, id);
            if (btnEndLive == null) {
                break missingId;
            }

            id = R.id.btnPanic;
            // The result is cast to VideoPlayerButton at assignment, so the view with this id must
            // be that class or a subclass, or a ClassCastException is thrown.
            VideoPlayerButton btnPanic = ViewBindings.findChildViewById(rootView, id);
            if (btnPanic == null) {
                break missingId;
            }

            id = R.id.btnPhoto;
            VideoPlayerButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.btnSwitchView;
            // btnSwitchView is typed as ImageView, not Button, and it is looked up as one.
            ImageView btnSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchView == null) {
                break missingId;
            }

            id = R.id.btnToggleMic;
            VideoPlayerButton btnToggleMic = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleMic == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivFullScreen;
            ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullScreen == null) {
                break missingId;
            }

            id = R.id.tvRecordingLabel;
            TextView tvRecordingLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordingLabel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups have succeeded.
            return new VideoPlayerControlsLteStreamBinding((ConstraintLayout) rootView, btnEndLive, btnPanic, btnPhoto,
                    btnSwitchView, btnToggleMic, ivClose, ivFullScreen, tvRecordingLabel);
        }
        // getResourceName gives the package:type/entry form of the missing id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
