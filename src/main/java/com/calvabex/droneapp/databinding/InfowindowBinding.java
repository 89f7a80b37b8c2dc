/*
 * Binds the infowindow layout, whose root is a LinearLayout holding one required TextView. Inflate
 * builds the tree and passes its root to bind, which throws a NullPointerException naming the id
 * if that TextView is not found below the root.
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

public final class InfowindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfowindowTitle;

  private InfowindowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfowindowTitle) {
    this.rootView = rootView;
    this.tvInfowindowTitle = tvInfowindowTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; when attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_infowindow_title;
      TextView tvInfowindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfowindowTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after the title
      // lookup has succeeded.
      return new InfowindowBinding((LinearLayout) rootView, tvInfowindowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
