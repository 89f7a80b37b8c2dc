/*
 * Holds the views of gallery_share_media_dialog: a cancel button and a share button. bind finds
 * both below the root and throws a NullPointerException naming the first one missing, so a built
 * binding has both buttons.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class GalleryShareMediaDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.btnCancel, the same id name another layout uses for its own button; each binding
   * searches only its own root.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnShare;

  private GalleryShareMediaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel,
      @NonNull Button btnShare) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryShareMediaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryShareMediaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached, and addView attaches it only on request; a true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.gallery_share_media_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryShareMediaDialogBinding bind(@NonNull View rootView) {
    int id;
    // btnCancel is checked before btnShare, so a layout lacking both reports btnCancel.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GalleryShareMediaDialogBinding((ConstraintLayout) rootView, btnCancel, btnShare);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
