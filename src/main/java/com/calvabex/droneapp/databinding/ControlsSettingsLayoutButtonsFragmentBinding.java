/*
 * Binds the controls_settings_layout_buttons_fragment layout, rooted at a ConstraintLayout, to a
 * Button, a FlexboxLayout, a LinearLayout, a Toolbar and a TextView. Both inflate overloads create
 * the root and hand it to bind. bind resolves each id in turn, throws on the first absent one, and
 * builds the binding around the cast root.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;

public final class ControlsSettingsLayoutButtonsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBackToEditor;

  @NonNull
  public final FlexboxLayout flButtons;

  @NonNull
  public final LinearLayout llEmptyButtonsListNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvButtonsNotification;

  private ControlsSettingsLayoutButtonsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackToEditor, @NonNull FlexboxLayout flButtons,
      @NonNull LinearLayout llEmptyButtonsListNotification, @NonNull Toolbar toolbar,
      @NonNull TextView tvButtonsNotification) {
    this.rootView = rootView;
    this.btnBackToEditor = btnBackToEditor;
    this.flButtons = flButtons;
    this.llEmptyButtonsListNotification = llEmptyButtonsListNotification;
    this.toolbar = toolbar;
    this.tvButtonsNotification = tvButtonsNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsSettingsLayoutButtonsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsSettingsLayoutButtonsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; attaching is a separate addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.controls_settings_layout_buttons_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsSettingsLayoutButtonsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBackToEditor;
      Button btnBackToEditor = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToEditor == null) {
        break missingId;
      }

      // The layout id is fl_buttons while the field is flButtons; renaming the id in the layout
      // means changing this line to match.
      id = R.id.fl_buttons;
      FlexboxLayout flButtons = ViewBindings.findChildViewById(rootView, id);
      if (flButtons == null) {
        break missingId;
      }

      id = R.id.llEmptyButtonsListNotification;
      LinearLayout llEmptyButtonsListNotification = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyButtonsListNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvButtonsNotification;
      TextView tvButtonsNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonsNotification == null) {
        break missingId;
      }

      // Runs only after all five lookups have returned views; a root that is not a
      // ConstraintLayout fails the cast here.
      return new ControlsSettingsLayoutButtonsFragmentBinding((ConstraintLayout) rootView,
          btnBackToEditor, flButtons, llEmptyButtonsListNotification, toolbar,
          tvButtonsNotification);
    }
    // Example: if there is no toolbar view, control breaks out with id equal to R.id.toolbar, and
    // the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
