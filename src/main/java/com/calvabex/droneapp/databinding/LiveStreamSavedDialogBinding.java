/*
 * Binds the live_stream_saved_dialog layout: the two TextViews tvDontShowAgain and tvOk under a
 * LinearLayout root. Inflate builds the views and calls bind, which checks tvDontShowAgain first,
 * then tvOk. It throws a NullPointerException naming the first id it cannot find, so a constructed
 * binding always holds both views.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class LiveStreamSavedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDontShowAgain;

  @NonNull
  public final TextView tvOk;

  private LiveStreamSavedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDontShowAgain, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvDontShowAgain = tvDontShowAgain;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamSavedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamSavedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching, when
    // asked, is done by the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_stream_saved_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamSavedDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvDontShowAgain;
      TextView tvDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvDontShowAgain == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a different root type throws
      // ClassCastException here even though both children were found.
      return new LiveStreamSavedDialogBinding((LinearLayout) rootView, tvDontShowAgain, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
