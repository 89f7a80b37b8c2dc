/*
 * Inflates the method selection screen's layout and binds its root plus three children: two
 * SettingsNavItem entries and a toolbar. inflate produces the tree and passes it to bind. bind
 * looks up all three by id and constructs the binding only if each is found; otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

public final class MfaSettingsSelectMethodFragmentBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot as a ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two SettingsNavItem fields have the same type and differ only by the id bind uses to find
   * them.
   */
  @NonNull
  public final SettingsNavItem sniMfaSettingAuthApp;

  @NonNull
  public final SettingsNavItem sniMfaSettingTextMsg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all three lookups succeed, so no field is null.
   */
  private MfaSettingsSelectMethodFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsNavItem sniMfaSettingAuthApp,
      @NonNull SettingsNavItem sniMfaSettingTextMsg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sniMfaSettingAuthApp = sniMfaSettingAuthApp;
    this.sniMfaSettingTextMsg = sniMfaSettingTextMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSettingsSelectMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsSelectMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters. The attach happens in the addView that
    // follows, which cannot work with a null parent.
    View root = inflater.inflate(R.layout.mfa_settings_select_method_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsSelectMethodFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is sniMfaSettingAuthApp, then sniMfaSettingTextMsg, then toolbar. The first null
    // result breaks out with id set to that view.
    missingId: {
      id = R.id.sniMfaSettingAuthApp;
      SettingsNavItem sniMfaSettingAuthApp = ViewBindings.findChildViewById(rootView, id);
      if (sniMfaSettingAuthApp == null) {
        break missingId;
      }

      id = R.id.sniMfaSettingTextMsg;
      SettingsNavItem sniMfaSettingTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (sniMfaSettingTextMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MfaSettingsSelectMethodFragmentBinding((ConstraintLayout) rootView,
          sniMfaSettingAuthApp, sniMfaSettingTextMsg, toolbar);
    }
    // With only toolbar absent, both nav items are found and the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
