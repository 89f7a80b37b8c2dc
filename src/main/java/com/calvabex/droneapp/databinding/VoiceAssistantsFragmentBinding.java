/*
 * Gives typed access to the two views of the voice_assistants_fragment layout, a SettingsNavItem
 * and a Toolbar, under a ConstraintLayout root. The inflate overloads build the tree and pass it
 * to bind. That method looks up both ids in turn and constructs the binding only when both are
 * present, otherwise throwing with the missing resource's name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class VoiceAssistantsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's SettingsNavItem widget, so the layout must declare that class under
   * this id or the lookup's result will not fit.
   */
  @NonNull
  public final SettingsNavItem tniAmazonAlexa;

  @NonNull
  public final Toolbar toolbar;

  private VoiceAssistantsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsNavItem tniAmazonAlexa, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.tniAmazonAlexa = tniAmazonAlexa;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceAssistantsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceAssistantsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when requested, the root is added to the parent just below
    // instead.
    View root = inflater.inflate(R.layout.voice_assistants_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceAssistantsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, if tniAmazonAlexa is found but toolbar is not, id ends holding R.id.toolbar and
    // the message names that id.
    missingId: {
      id = R.id.tniAmazonAlexa;
      SettingsNavItem tniAmazonAlexa = ViewBindings.findChildViewById(rootView, id);
      if (tniAmazonAlexa == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after both lookups, so any other root type fails
      // here with ClassCastException.
      return new VoiceAssistantsFragmentBinding((ConstraintLayout) rootView, tniAmazonAlexa,
          toolbar);
    }
    // Only the first missing view is named; a layout lacking both views reports tniAmazonAlexa
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
