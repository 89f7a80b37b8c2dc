/*
 * Wraps the sharing_pending_invite_fragment layout by exposing only its ConstraintLayout root. No
 * child view is held, so bind does no id lookups and cannot fail for a missing child.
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

public final class SharingPendingInviteFragmentBinding implements ViewBinding {
    /**
     * The only field, so getRoot() is the sole way into the inflated tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private SharingPendingInviteFragmentBinding(
            @NonNull ConstraintLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharingPendingInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharingPendingInviteFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used for layout params only; attaching happens in the explicit step below.
        View root = inflater.inflate(R.layout.sharing_pending_invite_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharingPendingInviteFragmentBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time. This check gives a
        // NullPointerException naming rootView before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new SharingPendingInviteFragmentBinding(
                (ConstraintLayout) rootView
        );
    }
}
