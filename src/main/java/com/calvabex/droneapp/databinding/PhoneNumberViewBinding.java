/*
 * Binds a phone number input, made of an edit text, a spinner, a container for the fields and an
 * error text view. The layout's views go straight into a parent the caller supplies. inflate adds
 * those views into the parent and then binds the parent itself, so getRoot returns that parent
 * rather than a view from the layout. bind checks each child in order and throws on the first one
 * that is absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class PhoneNumberViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever root it is given without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout phoneNumberViewFields;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvErrorText;

  private PhoneNumberViewBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull LinearLayout phoneNumberViewFields, @NonNull Spinner spinner,
      @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.editText = editText;
    this.phoneNumberViewFields = phoneNumberViewFields;
    this.spinner = spinner;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: the parent is both the inflation target and the bound root, so
   * it is required.
   */
  @NonNull
  public static PhoneNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the inflated views to the parent, so calling inflate twice
    // on the same parent adds a second set of children.
    inflater.inflate(R.layout.phone_number_view, parent);
    return bind(parent);
  }

  /**
   * Accepts any view below which the four ids exist; with no cast, no root type can trigger a
   * ClassCastException here.
   */
  @NonNull
  public static PhoneNumberViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.phoneNumberViewFields;
      LinearLayout phoneNumberViewFields = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberViewFields == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      return new PhoneNumberViewBinding(rootView, editText, phoneNumberViewFields, spinner,
          tvErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
