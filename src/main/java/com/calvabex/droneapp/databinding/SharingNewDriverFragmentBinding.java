/*
 * Binds the sharing_new_driver_fragment layout: a next button, an email text field inside its
 * TextInputLayout, and a toolbar, all under a ConstraintLayout root. inflate always inflates
 * without attaching, adds the root to the parent by hand when asked, and then hands the root to
 * bind. bind resolves the four children in a fixed order and throws a NullPointerException that
 * names the first missing one.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SharingNewDriverFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText etNewDriverEmail;

  @NonNull
  public final TextInputLayout tilNewDriverEmail;

  @NonNull
  public final Toolbar toolbar;

  private SharingNewDriverFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull TextInputEditText etNewDriverEmail, @NonNull TextInputLayout tilNewDriverEmail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etNewDriverEmail = etNewDriverEmail;
    this.tilNewDriverEmail = tilNewDriverEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingNewDriverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingNewDriverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets layout parameters resolve against the parent while the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.sharing_new_driver_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingNewDriverFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order btnNext, etNewDriverEmail, tilNewDriverEmail, toolbar; when several
    // are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etNewDriverEmail;
      TextInputEditText etNewDriverEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewDriverEmail == null) {
        break missingId;
      }

      id = R.id.tilNewDriverEmail;
      TextInputLayout tilNewDriverEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilNewDriverEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws before the binding is
      // built.
      return new SharingNewDriverFragmentBinding((ConstraintLayout) rootView, btnNext, etNewDriverEmail, tilNewDriverEmail, toolbar);
    }
    // The ID left over from the failed lookup is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
