/*
 * Binds three views, an icon and two labels, that a layout places directly into a caller's
 * container. The single inflate method adds the layout's views to the given parent and then binds
 * that parent, so the binding's root is the caller's container rather than a view owned by this
 * layout.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import java.util.Objects;

public final class AlertWidgetBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvNotificationMessage;

    @NonNull
    public final TextView tvNotificationTitle;

    private AlertWidgetBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvNotificationMessage, @NonNull TextView tvNotificationTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvNotificationMessage = tvNotificationMessage;
        this.tvNotificationTitle = tvNotificationTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is mandatory: a null one throws NullPointerException with the message parent
        // before any inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent, which is why bind then
        // searches parent for the children.
        inflater.inflate(R.layout.alert_widget, parent);
        return bind(parent);
    }

    @NonNull
    public static AlertWidgetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The icon is checked first, then the message, then the title, and the first missing id is
        // the one reported.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_notification_message;
            TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationMessage == null) {
                break missingId;
            }

            id = R.id.tv_notification_title;
            TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            // rootView is kept as given with no cast, so any View can serve as the root.
            return new AlertWidgetBinding(rootView, ivIcon, tvNotificationMessage,
                    tvNotificationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
