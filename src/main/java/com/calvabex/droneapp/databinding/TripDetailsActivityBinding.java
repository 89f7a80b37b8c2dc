/*
 * Wraps the trip_details_activity layout and exposes only its ConstraintLayout root, with no child
 * fields. Both inflate overloads create the tree and pass it to bind, which null-checks and casts
 * the root.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvabex.droneapp.R;

public final class TripDetailsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private TripDetailsActivityBinding(
            @NonNull ConstraintLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call, so callers can pass it to setContentView or
        // similar once.
        return rootView;
    }

    @NonNull
    public static TripDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripDetailsActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater receives the parent only to create layout params. Attachment, which needs a
        // non-null parent, happens in the separate addView step.
        View root = inflater.inflate(R.layout.trip_details_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripDetailsActivityBinding bind(@NonNull View rootView) {
        // Fails early with a NullPointerException naming rootView, since the annotation alone does
        // not reject null at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ConstraintLayout throws ClassCastException here.
        return new TripDetailsActivityBinding(
                (ConstraintLayout) rootView
        );
    }
}
