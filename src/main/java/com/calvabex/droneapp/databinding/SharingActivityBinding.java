/*
 * Holds typed references to the sharing_activity layout: a ConstraintLayout root and a single
 * FragmentContainerView found by id under it. Inflating and binding end in bind, which either
 * returns a fully populated instance or throws when the container view is absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class SharingActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The binding only holds this reference; nothing here adds or replaces fragments in it.
     */
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private SharingActivityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainerView
    ) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharingActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params without the inflater attaching the view. The explicit
        // addView below attaches it only when asked, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.sharing_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharingActivityBinding bind(@NonNull View rootView) {
        // With only one required child, any missing-view failure here names fragmentContainerView.
        // A root that is not a ConstraintLayout fails at the cast in the return statement instead.
        int id;
        missingId: {
            id = R.id.fragmentContainerView;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) break missingId;

            return new SharingActivityBinding(
                    (ConstraintLayout) rootView,
                    fragmentContainerView
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
