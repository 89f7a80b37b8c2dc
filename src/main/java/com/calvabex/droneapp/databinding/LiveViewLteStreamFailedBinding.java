/*
 * Binds the live_view_lte_stream_failed layout and exposes its help and retry buttons. inflate
 * creates the view tree without attaching it through the inflater, optionally adds it to a parent,
 * then hands it to bind. bind checks btnStillNeedHelp first and btnTryAgain second, and throws a
 * NullPointerException for the first one not found.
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

public final class LiveViewLteStreamFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStillNeedHelp;

  @NonNull
  public final Button btnTryAgain;

  private LiveViewLteStreamFailedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStillNeedHelp, @NonNull Button btnTryAgain) {
    this.rootView = rootView;
    this.btnStillNeedHelp = btnStillNeedHelp;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewLteStreamFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no parent layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewLteStreamFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_view_lte_stream_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewLteStreamFailedBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the constructor. id then still holds the id of
    // the lookup that failed, which the code after the block turns into a name.
    missingId: {
      id = R.id.btnStillNeedHelp;
      Button btnStillNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnStillNeedHelp == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      return new LiveViewLteStreamFailedBinding((ConstraintLayout) rootView, btnStillNeedHelp, btnTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
