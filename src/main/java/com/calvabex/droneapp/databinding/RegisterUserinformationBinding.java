/*
 * Binds the registration form layout, so callers reach each widget through a typed final field
 * instead of looking it up by id. Either inflate overload creates the layout and then calls bind.
 * bind looks up twenty required children in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. Only bind calls the private constructor, so an instance exists
 * only when every field holds a view found under the root. The root must be a ScrollView, because
 * bind casts it before building the object.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.EmailAutocompleteEditText;
import com.calvabex.droneapp.widgets.PhoneNumberView;

public final class RegisterUserinformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnRegisterUserInformationCompleteRegistration;

  @NonNull
  public final Button btnRegisterviewprivacypolicy;

  @NonNull
  public final TextInputEditText registerCity;

  @NonNull
  public final Spinner registerCountry;

  @NonNull
  public final EmailAutocompleteEditText registerEmail;

  @NonNull
  public final TextInputEditText registerFirstname;

  @NonNull
  public final TextInputEditText registerLastname;

  @NonNull
  public final PhoneNumberView registerPhonenumber;

  @NonNull
  public final Spinner registerState;

  @NonNull
  public final TextInputEditText registerStreetaddress;

  @NonNull
  public final ProgressBar registerUserProgressBar;

  @NonNull
  public final TextInputEditText registerZipcode;

  @NonNull
  public final TextInputLayout tilRegisterCity;

  @NonNull
  public final TextInputLayout tilRegisterEmail;

  @NonNull
  public final TextInputLayout tilRegisterFirstname;

  @NonNull
  public final TextInputLayout tilRegisterLastname;

  @NonNull
  public final TextInputLayout tilRegisterStreetaddress;

  @NonNull
  public final TextInputLayout tilRegisterZipcode;

  @NonNull
  public final TextView tvRegisterCountryLabel;

  @NonNull
  public final TextView tvRegisterStateLabel;

  /**
   * Private so that bind is the only way in; it stores the references without checking them
   * because bind has already rejected every null.
   */
  private RegisterUserinformationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnRegisterUserInformationCompleteRegistration,
      @NonNull Button btnRegisterviewprivacypolicy, @NonNull TextInputEditText registerCity,
      @NonNull Spinner registerCountry, @NonNull EmailAutocompleteEditText registerEmail,
      @NonNull TextInputEditText registerFirstname, @NonNull TextInputEditText registerLastname,
      @NonNull PhoneNumberView registerPhonenumber, @NonNull Spinner registerState,
      @NonNull TextInputEditText registerStreetaddress,
      @NonNull ProgressBar registerUserProgressBar, @NonNull TextInputEditText registerZipcode,
      @NonNull TextInputLayout tilRegisterCity, @NonNull TextInputLayout tilRegisterEmail,
      @NonNull TextInputLayout tilRegisterFirstname, @NonNull TextInputLayout tilRegisterLastname,
      @NonNull TextInputLayout tilRegisterStreetaddress,
      @NonNull TextInputLayout tilRegisterZipcode, @NonNull TextView tvRegisterCountryLabel,
      @NonNull TextView tvRegisterStateLabel) {
    this.rootView = rootView;
    this.btnRegisterUserInformationCompleteRegistration = btnRegisterUserInformationCompleteRegistration;
    this.btnRegisterviewprivacypolicy = btnRegisterviewprivacypolicy;
    this.registerCity = registerCity;
    this.registerCountry = registerCountry;
    this.registerEmail = registerEmail;
    this.registerFirstname = registerFirstname;
    this.registerLastname = registerLastname;
    this.registerPhonenumber = registerPhonenumber;
    this.registerState = registerState;
    this.registerStreetaddress = registerStreetaddress;
    this.registerUserProgressBar = registerUserProgressBar;
    this.registerZipcode = registerZipcode;
    this.tilRegisterCity = tilRegisterCity;
    this.tilRegisterEmail = tilRegisterEmail;
    this.tilRegisterFirstname = tilRegisterFirstname;
    this.tilRegisterLastname = tilRegisterLastname;
    this.tilRegisterStreetaddress = tilRegisterStreetaddress;
    this.tilRegisterZipcode = tilRegisterZipcode;
    this.tvRegisterCountryLabel = tvRegisterCountryLabel;
    this.tvRegisterStateLabel = tvRegisterStateLabel;
  }

  /**
   * Returns the ScrollView at the top of the form, typed narrower than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater does not apply the
   * layout params declared on the root element.
   */
  @NonNull
  public static RegisterUserinformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterUserinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and attach
    // is forced to false so inflate returns the layout root itself rather than the parent, which
    // is the view bind must search from.
    View root = inflater.inflate(R.layout.register_userinformation, parent, false);
    // Adding the root by hand keeps the returned binding the same either way; a true flag needs a
    // non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterUserinformationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each null lookup breaks out of this block, skipping the return and falling through to the
    // exception below; checks run in the listed order, so only the first missing view is reported.
    // For example, if register_email is absent, the four lookups before it succeed, id is left at
    // R.id.register_email, and the message names that entry.
    missingId: {
      // Assigning id before each lookup is what lets the error message name the right view; a
      // lookup without its own assignment would report the previous id.
      id = R.id.btn_register_user_information_complete_registration;
      // ViewBindings.findChildViewById searches the children of the root, not the root itself; the
      // result is assigned to the declared widget type, so a view of another class under this id
      // fails with ClassCastException rather than being reported as missing.
      Button btnRegisterUserInformationCompleteRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterUserInformationCompleteRegistration == null) {
        break missingId;
      }

      id = R.id.btn_registerviewprivacypolicy;
      Button btnRegisterviewprivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterviewprivacypolicy == null) {
        break missingId;
      }

      id = R.id.register_city;
      TextInputEditText registerCity = ViewBindings.findChildViewById(rootView, id);
      if (registerCity == null) {
        break missingId;
      }

      id = R.id.register_country;
      Spinner registerCountry = ViewBindings.findChildViewById(rootView, id);
      if (registerCountry == null) {
        break missingId;
      }

      id = R.id.register_email;
      EmailAutocompleteEditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_firstname;
      TextInputEditText registerFirstname = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstname == null) {
        break missingId;
      }

      id = R.id.register_lastname;
      TextInputEditText registerLastname = ViewBindings.findChildViewById(rootView, id);
      if (registerLastname == null) {
        break missingId;
      }

      id = R.id.register_phonenumber;
      PhoneNumberView registerPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (registerPhonenumber == null) {
        break missingId;
      }

      id = R.id.register_state;
      Spinner registerState = ViewBindings.findChildViewById(rootView, id);
      if (registerState == null) {
        break missingId;
      }

      id = R.id.register_streetaddress;
      TextInputEditText registerStreetaddress = ViewBindings.findChildViewById(rootView, id);
      if (registerStreetaddress == null) {
        break missingId;
      }

      id = R.id.registerUserProgressBar;
      ProgressBar registerUserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (registerUserProgressBar == null) {
        break missingId;
      }

      id = R.id.register_zipcode;
      TextInputEditText registerZipcode = ViewBindings.findChildViewById(rootView, id);
      if (registerZipcode == null) {
        break missingId;
      }

      id = R.id.til_register_city;
      TextInputLayout tilRegisterCity = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterCity == null) {
        break missingId;
      }

      id = R.id.til_register_email;
      TextInputLayout tilRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterEmail == null) {
        break missingId;
      }

      id = R.id.til_register_firstname;
      TextInputLayout tilRegisterFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterFirstname == null) {
        break missingId;
      }

      id = R.id.til_register_lastname;
      TextInputLayout tilRegisterLastname = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterLastname == null) {
        break missingId;
      }

      id = R.id.til_register_streetaddress;
      TextInputLayout tilRegisterStreetaddress = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterStreetaddress == null) {
        break missingId;
      }

      id = R.id.til_register_zipcode;
      TextInputLayout tilRegisterZipcode = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterZipcode == null) {
        break missingId;
      }

      id = R.id.tv_register_country_label;
      TextView tvRegisterCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterCountryLabel == null) {
        break missingId;
      }

      id = R.id.tv_register_state_label;
      TextView tvRegisterStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStateLabel == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast assumes bind was given
      // the ScrollView at the top of this layout, and any other root type throws
      // ClassCastException here.
      return new RegisterUserinformationBinding((ScrollView) rootView,
          btnRegisterUserInformationCompleteRegistration, btnRegisterviewprivacypolicy,
          registerCity, registerCountry, registerEmail, registerFirstname, registerLastname,
          registerPhonenumber, registerState, registerStreetaddress, registerUserProgressBar,
          registerZipcode, tilRegisterCity, tilRegisterEmail, tilRegisterFirstname,
          tilRegisterLastname, tilRegisterStreetaddress, tilRegisterZipcode,
          tvRegisterCountryLabel, tvRegisterStateLabel);
    }
    // Turns the numeric id into its full name, for example "com.calvabex.droneapp:id/register_city",
    // so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; the message is the fixed prefix followed by the resource name,
    // for instance "Missing required view with ID: com.calvabex.droneapp:id/register_email".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
