/*
 * Wraps the vehicles_list_item layout so callers get typed references to its root and five
 * required child views. Either inflate overload builds the view tree and passes it to bind, and
 * bind is the only caller of the private constructor, so a binding either holds every view or is
 * never created. The clTabNav field and the private root are the same ConstraintLayout object,
 * because bind casts the root once and passes it for both.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VehiclesListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTabNav;
    @NonNull
    public final CircleImageView ivVehicleImage;
    @NonNull
    public final ImageView ivVehicleNavigation;
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView tvDesc2;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after every required lookup has succeeded.
     */
    private VehiclesListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTabNav,
                                    @NonNull CircleImageView ivVehicleImage, @NonNull ImageView ivVehicleNavigation,
                                    @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clTabNav = clTabNav;
        this.ivVehicleImage = ivVehicleImage;
        this.ivVehicleNavigation = ivVehicleNavigation;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehiclesListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and the
        // view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehiclesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view; the explicit addView below does the attaching. When
        // attachToParent is true, parent must be non-null because it receives addView.
        View root = inflater.inflate(R.layout.vehicles_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehiclesListItemBinding bind(@NonNull View rootView) {
        // The root itself serves as clTabNav, so a root that is not a ConstraintLayout fails here
        // with ClassCastException before any child lookup.
        ConstraintLayout clTabNav = (ConstraintLayout) rootView;

        // id always holds the id of the lookup in progress, so the throw below names the first
        // view that was missing. For example, if tv_desc2 is absent, id still equals R.id.tv_desc2
        // when the block is left.
        int id;
        // Any break leaves this labeled block and lands on the throw; the successful path returns
        // from inside, so the throw runs only when a view is missing.
        missingId: {
            id = R.id.iv_vehicle_image;
            // The generic result is cast to the declared variable type at assignment, so a view
            // with this id but another class fails with ClassCastException rather than null.
            CircleImageView ivVehicleImage = ViewBindings.findChildViewById(rootView, id);
            if (ivVehicleImage == null) {
                break missingId;
            }

            id = R.id.iv_vehicle_navigation;
            ImageView ivVehicleNavigation = ViewBindings.findChildViewById(rootView, id);
            if (ivVehicleNavigation == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new VehiclesListItemBinding((ConstraintLayout) rootView, clTabNav, ivVehicleImage,
                    ivVehicleNavigation, tvDesc1, tvDesc2, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name, which makes the
        // message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
