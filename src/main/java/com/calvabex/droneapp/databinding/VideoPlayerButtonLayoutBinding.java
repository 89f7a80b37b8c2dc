/*
 * Wraps the video_player_button_layout layout with typed access to its ConstraintLayout root, an
 * ImageView and a ProgressBar. The inflate overloads produce the view tree and hand it to bind,
 * which finds both children by id and only then constructs the binding. If either child is
 * missing, bind throws a NullPointerException naming the missing resource instead of returning a
 * partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class VideoPlayerButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;

    private VideoPlayerButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                                           @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached and its layout params are not taken from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent supplies layout params while attach stays false; addView does the attaching,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.video_player_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerButtonLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the exception reports the first missing child: if
        // progressBar is absent, id is R.id.progressBar when control reaches the throw.
        int id;
        // Each break exits this labeled block straight to the throw, so the return inside is
        // reached only when both children exist.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast happens after both lookups, so a non-ConstraintLayout root is detected
            // only when both ids were found.
            return new VideoPlayerButtonLayoutBinding((ConstraintLayout) rootView, imageView, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
