/*
 * Holds typed references to the views of the share_vehicleparams layout: its RelativeLayout root
 * plus five child views, each found once by id. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing root to bind. Both paths end in bind, which resolves
 * every child in a fixed order and then calls the private constructor. A returned object therefore
 * always has all five child references non-null, and callers read them as plain final fields.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ShareVehicleparamsBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot(), which returns it with its concrete
     * RelativeLayout type rather than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSendInvite;

    @NonNull
    public final TextView emailTitle;

    @NonNull
    public final RecyclerView lvShareparamVehicleselection;

    @NonNull
    public final ProgressBar shareVehicleProgressBar;

    @NonNull
    public final TextView tvShareparamEmail;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument
     * before passing it here.
     */
    private ShareVehicleparamsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button btnSendInvite,
            @NonNull TextView emailTitle,
            @NonNull RecyclerView lvShareparamVehicleselection,
            @NonNull ProgressBar shareVehicleProgressBar,
            @NonNull TextView tvShareparamEmail
    ) {
        this.rootView = rootView;
        this.btnSendInvite = btnSendInvite;
        this.emailTitle = emailTitle;
        this.lvShareparamVehicleselection = lvShareparamVehicleselection;
        this.shareVehicleProgressBar = shareVehicleProgressBar;
        this.tvShareparamEmail = tvShareparamEmail;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument overload with no parent, so the root gets no layout params from a
     * container and is not attached anywhere.
     */
    @NonNull
    public static ShareVehicleparamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareVehicleparamsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent while never letting the inflater attach lets LayoutInflater build layout
        // params suited to that parent. Attaching is done separately below so both cases run
        // through the same bind call. When attachToParent is true, parent is used directly, so
        // callers pass a non-null parent in that case.
        View root = inflater.inflate(R.layout.share_vehicleparams, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareVehicleparamsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, the labelled block
        // is left and the throw below reports that id, so only the first absent view is named. For
        // example, a layout that has btn_send_invite but lacks email_title fails on email_title.
        int id;
        missingId: {
            id = R.id.btn_send_invite;
            Button btnSendInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnSendInvite == null) break missingId;

            id = R.id.email_title;
            TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
            if (emailTitle == null) break missingId;

            id = R.id.lv_shareparam_vehicleselection;
            RecyclerView lvShareparamVehicleselection = ViewBindings.findChildViewById(rootView, id);
            if (lvShareparamVehicleselection == null) break missingId;

            id = R.id.shareVehicleProgressBar;
            ProgressBar shareVehicleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (shareVehicleProgressBar == null) break missingId;

            id = R.id.tv_shareparam_email;
            TextView tvShareparamEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvShareparamEmail == null) break missingId;

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout;
            // that failure never reaches the missing-id message.
            return new ShareVehicleparamsBinding(
                    (RelativeLayout) rootView,
                    btnSendInvite,
                    emailTitle,
                    lvShareparamVehicleselection,
                    shareVehicleProgressBar,
                    tvShareparamEmail
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
