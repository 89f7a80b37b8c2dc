/*
 * Wraps the units preferences layout in typed references to its progress bar, two radio buttons,
 * radio group, toolbar and title text. inflate builds the view tree from
 * preferences_units_fragment and hands it to bind. bind looks up the six views by id in order and
 * throws on the first one absent. Only a complete set reaches the private constructor, so no
 * public field on a returned instance is null.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class PreferencesUnitsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final RadioButton rbImperial;

  @NonNull
  public final RadioButton rbMetric;

  @NonNull
  public final RadioGroup rgUnits;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSettingsUnitsTitle;

  private PreferencesUnitsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingProgressBar progressBar, @NonNull RadioButton rbImperial,
      @NonNull RadioButton rbMetric, @NonNull RadioGroup rgUnits, @NonNull Toolbar toolbar,
      @NonNull TextView tvSettingsUnitsTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rbImperial = rbImperial;
    this.rbMetric = rbMetric;
    this.rgUnits = rgUnits;
    this.toolbar = toolbar;
    this.tvSettingsUnitsTitle = tvSettingsUnitsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesUnitsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesUnitsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // Attaching, if asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.preferences_units_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesUnitsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order sets which view the error reports. If progressBar and rb_imperial are present
      // but rb_metric is absent, id holds R.id.rb_metric at the break, and rg_units, toolbar and
      // the title are never looked up.
      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_imperial;
      RadioButton rbImperial = ViewBindings.findChildViewById(rootView, id);
      if (rbImperial == null) {
        break missingId;
      }

      id = R.id.rb_metric;
      RadioButton rbMetric = ViewBindings.findChildViewById(rootView, id);
      if (rbMetric == null) {
        break missingId;
      }

      id = R.id.rg_units;
      RadioGroup rgUnits = ViewBindings.findChildViewById(rootView, id);
      if (rgUnits == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_settings_units_title;
      TextView tvSettingsUnitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsUnitsTitle == null) {
        break missingId;
      }

      return new PreferencesUnitsFragmentBinding((ConstraintLayout) rootView, progressBar,
          rbImperial, rbMetric, rgUnits, toolbar, tvSettingsUnitsTitle);
    }
    // Converts the int id saved before the break into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
