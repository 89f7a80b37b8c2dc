/*
 * Gives callers the three buttons of the gallery_upload_events_dialog layout as fields. Both
 * inflate overloads end in bind, which looks each button up under the root and builds the object
 * only when all three exist; otherwise it throws a NullPointerException naming the first missing
 * id. getRoot returns the ConstraintLayout those lookups ran against.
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

public final class GalleryUploadEventsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoNotEnable;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnRemindLater;

  private GalleryUploadEventsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDoNotEnable,
      @NonNull Button btnEnable,
      @NonNull Button btnRemindLater) {
    this.rootView = rootView;
    this.btnDoNotEnable = btnDoNotEnable;
    this.btnEnable = btnEnable;
    this.btnRemindLater = btnRemindLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryUploadEventsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryUploadEventsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. Here parent only
    // supplies layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.gallery_upload_events_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryUploadEventsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDoNotEnable;
      Button btnDoNotEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotEnable == null) {
        break missingId;
      }

      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btnRemindLater;
      Button btnRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindLater == null) {
        break missingId;
      }

      return new GalleryUploadEventsDialogBinding((ConstraintLayout) rootView, btnDoNotEnable, btnEnable, btnRemindLater);
    }
    // For example, if btnDoNotEnable is present and btnEnable is absent, id is R.id.btnEnable when
    // the block is left. The message then ends in :id/btnEnable after the package name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
