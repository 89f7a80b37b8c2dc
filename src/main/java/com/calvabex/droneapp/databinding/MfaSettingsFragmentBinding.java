/*
 * Inflates the main settings screen's layout and binds its root and eight children, including a
 * ConstraintLayout Group and two SettingsNavItem entries, to public final fields. The path is
 * inflate, then bind, then the private constructor. bind requires every one of the eight views and
 * aborts with a NullPointerException at the first id it cannot find. Nothing else in the class
 * holds state, so a binding is fixed once returned.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class MfaSettingsFragmentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. The cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdateAuthMethod;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so it is looked up and required like
   * the others. Setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group groupMfaSettings;

  @NonNull
  public final BlockingProgressBar progressBar;

  /**
   * sniMfaSetting and sniMfaTrustedDevices share a type and are told apart only by their ids.
   */
  @NonNull
  public final SettingsNavItem sniMfaSetting;

  @NonNull
  public final SettingsNavItem sniMfaTrustedDevices;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMfaMethod;

  @NonNull
  public final TextView tvMfaSelectedMethod;

  /**
   * Only bind calls this constructor, and only after all eight lookups succeed, so every argument
   * is non-null.
   */
  private MfaSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUpdateAuthMethod, @NonNull Group groupMfaSettings,
      @NonNull BlockingProgressBar progressBar, @NonNull SettingsNavItem sniMfaSetting,
      @NonNull SettingsNavItem sniMfaTrustedDevices, @NonNull Toolbar toolbar,
      @NonNull TextView tvMfaMethod, @NonNull TextView tvMfaSelectedMethod) {
    this.rootView = rootView;
    this.btnUpdateAuthMethod = btnUpdateAuthMethod;
    this.groupMfaSettings = groupMfaSettings;
    this.progressBar = progressBar;
    this.sniMfaSetting = sniMfaSetting;
    this.sniMfaTrustedDevices = sniMfaTrustedDevices;
    this.toolbar = toolbar;
    this.tvMfaMethod = tvMfaMethod;
    this.tvMfaSelectedMethod = tvMfaSelectedMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). The result is detached and its root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a supplied parent is used only for layout
    // parameters. The addView that follows does the attaching, and would fail if attachToParent
    // were true with a null parent.
    View root = inflater.inflate(R.layout.mfa_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives each of the eight checks one shared exit. id is updated before every
    // lookup so that exit knows which view was missing.
    missingId: {
      id = R.id.btnUpdateAuthMethod;
      Button btnUpdateAuthMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAuthMethod == null) {
        break missingId;
      }

      id = R.id.groupMfaSettings;
      Group groupMfaSettings = ViewBindings.findChildViewById(rootView, id);
      if (groupMfaSettings == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniMfaSetting;
      SettingsNavItem sniMfaSetting = ViewBindings.findChildViewById(rootView, id);
      if (sniMfaSetting == null) {
        break missingId;
      }

      id = R.id.sniMfaTrustedDevices;
      SettingsNavItem sniMfaTrustedDevices = ViewBindings.findChildViewById(rootView, id);
      if (sniMfaTrustedDevices == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMfaMethod;
      TextView tvMfaMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaMethod == null) {
        break missingId;
      }

      id = R.id.tvMfaSelectedMethod;
      TextView tvMfaSelectedMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaSelectedMethod == null) {
        break missingId;
      }

      return new MfaSettingsFragmentBinding((ConstraintLayout) rootView, btnUpdateAuthMethod,
          groupMfaSettings, progressBar, sniMfaSetting, sniMfaTrustedDevices, toolbar, tvMfaMethod,
          tvMfaSelectedMethod);
    }
    // With btnUpdateAuthMethod present but groupMfaSettings absent, the block breaks at the second
    // lookup. The exception then carries the resource name of groupMfaSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
