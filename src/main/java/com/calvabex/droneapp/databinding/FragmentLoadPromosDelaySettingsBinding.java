/*
 * Binds layout fragment_load_promos_delay_settings to typed fields for its Button, two EditText,
 * two TextView and Toolbar children. The inflate overloads create the tree and delegate to bind,
 * which checks each of the six ids in turn and only then calls the private constructor, so a
 * returned object never holds a null view. The root must be a LinearLayout, since bind casts it to
 * that type.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FragmentLoadPromosDelaySettingsBinding implements ViewBinding {
  /**
   * Set once from the cast root in bind; getRoot exposes it as a LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editTextHours;

  @NonNull
  public final EditText editTextMinutes;

  @NonNull
  public final TextView textViewHours;

  @NonNull
  public final TextView textViewMinutes;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLoadPromosDelaySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText editTextHours, @NonNull EditText editTextMinutes,
      @NonNull TextView textViewHours, @NonNull TextView textViewMinutes,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editTextHours = editTextHours;
    this.editTextMinutes = editTextMinutes;
    this.textViewHours = textViewHours;
    this.textViewMinutes = textViewMinutes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadPromosDelaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built with no parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadPromosDelaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is the literal false, so the call returns the layout root itself rather than
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_load_promos_delay_settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadPromosDelaySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editTextHours;
      EditText editTextHours = ViewBindings.findChildViewById(rootView, id);
      if (editTextHours == null) {
        break missingId;
      }

      id = R.id.editTextMinutes;
      EditText editTextMinutes = ViewBindings.findChildViewById(rootView, id);
      if (editTextMinutes == null) {
        break missingId;
      }

      id = R.id.textViewHours;
      TextView textViewHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewHours == null) {
        break missingId;
      }

      id = R.id.textViewMinutes;
      TextView textViewMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textViewMinutes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx appcompat class, so the view with id toolbar must be that
      // class or a subclass; any other view type fails the implicit cast with ClassCastException
      // instead of taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLoadPromosDelaySettingsBinding((LinearLayout) rootView, btnSave,
          editTextHours, editTextMinutes, textViewHours, textViewMinutes, toolbar);
    }
    // Only the first missing id is reported: with both editTextHours and toolbar absent, id still
    // holds editTextHours because the block exits at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
