/*
 * Binds the settings_radio_item layout by inflating it straight into a required parent and
 * treating that parent as the root. inflate adds the layout's views to parent and then calls
 * bind(parent). bind finds seven child views under it (text views, an icon, a LinearLayout and a
 * RadioButton) and throws a NullPointerException naming the first one missing. There is no
 * detached inflate, and getRoot returns the parent View itself.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class SettingsRadioItemBinding implements ViewBinding {
  /**
   * A plain View rather than a specific layout class, since the root is whatever parent the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView extraAction;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAppendix;

  private SettingsRadioItemBinding(@NonNull View rootView, @NonNull TextView description, @NonNull TextView extraAction, @NonNull ImageView icon, @NonNull LinearLayout llText, @NonNull RadioButton radioButton, @NonNull TextView title, @NonNull TextView titleAppendix) {
    this.rootView = rootView;
    this.description = description;
    this.extraAction = extraAction;
    this.icon = icon;
    this.llText = llText;
    this.radioButton = radioButton;
    this.title = title;
    this.titleAppendix = titleAppendix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message parent and nothing is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent right away. The returned view
    // is not kept because it is parent itself.
    inflater.inflate(R.layout.settings_radio_item, parent);
    // bind searches every child of parent, not only the views just added, so ids already present
    // in parent can be picked up.
    return bind(parent);
  }

  @NonNull
  public static SettingsRadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.extraAction;
      TextView extraAction = ViewBindings.findChildViewById(rootView, id);
      if (extraAction == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // The resource id is radio_button while the field is radioButton, so a missing view here is
      // reported under radio_button.
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleAppendix;
      TextView titleAppendix = ViewBindings.findChildViewById(rootView, id);
      if (titleAppendix == null) {
        break missingId;
      }

      return new SettingsRadioItemBinding(rootView, description, extraAction, icon, llText, radioButton, title, titleAppendix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
