/*
 * Connects the account_fragment layout to typed references. inflate builds the view tree with a
 * LayoutInflater, optionally adds it to a parent, and hands the root to bind, which looks up each
 * required child by its resource id. If any lookup comes back empty, bind throws a
 * NullPointerException naming the first missing id, so a binding object exists only when all
 * thirty-seven child views were found. The object keeps the root privately behind getRoot and
 * exposes each child as a public final field that does not change after construction.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.EmailAutocompleteEditText;
import com.calvabex.droneapp.widgets.PhoneNumberView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUserDetailsLogout;

  @NonNull
  public final Button btnUserDetailsSave;

  @NonNull
  public final TextInputEditText etUserDetailsAddress;

  @NonNull
  public final TextInputEditText etUserDetailsCity;

  /**
   * Typed as EmailAutocompleteEditText, unlike the five TextInputEditText fields, so callers can
   * use that class's own members without a cast.
   */
  @NonNull
  public final EmailAutocompleteEditText etUserDetailsEmail;

  @NonNull
  public final TextInputEditText etUserDetailsFirstname;

  @NonNull
  public final TextInputEditText etUserDetailsLastname;

  @NonNull
  public final TextInputEditText etUserDetailsPostalCode;

  @NonNull
  public final CircleImageView ivUserDetails;

  @NonNull
  public final ImageView ivUserProfileEditImage;

  @NonNull
  public final LinearLayout llOwnerOnlyOptions;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  @NonNull
  public final ProgressBar profilePicProgressBar;

  /**
   * A separate view from profilePicProgressBar, looked up under its own id; both are required.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAccountDeletion;

  @NonNull
  public final RelativeLayout rlUserDetailsPushNotif;

  @NonNull
  public final RelativeLayout rlUserDetailsTextMsg;

  @NonNull
  public final SwitchCompat scAnalytics;

  @NonNull
  public final SwitchCompat scUserDetailsPushNotif;

  @NonNull
  public final SwitchCompat scUserDetailsTextMsg;

  @NonNull
  public final Spinner spinnerUserProfileCountry;

  @NonNull
  public final Spinner spinnerUserProfileState;

  @NonNull
  public final ScrollView svUserProfile;

  @NonNull
  public final TextInputLayout tilUserDetailsAddress;

  @NonNull
  public final TextInputLayout tilUserDetailsCity;

  @NonNull
  public final TextInputLayout tilUserDetailsEmail;

  @NonNull
  public final TextInputLayout tilUserDetailsFirstname;

  @NonNull
  public final TextInputLayout tilUserDetailsLastname;

  @NonNull
  public final TextInputLayout tilUserDetailsPostalCode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountDeletionDesc;

  @NonNull
  public final TextView tvAccountDeletionTitle;

  @NonNull
  public final TextView tvAnalytics;

  @NonNull
  public final TextView tvAnalyticsDescription;

  @NonNull
  public final TextView tvBillingPush;

  @NonNull
  public final TextView tvSpinnerUserProfileState;

  @NonNull
  public final TextView tvTextAlerts;

  private AccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUserDetailsLogout, @NonNull Button btnUserDetailsSave,
      @NonNull TextInputEditText etUserDetailsAddress, @NonNull TextInputEditText etUserDetailsCity,
      @NonNull EmailAutocompleteEditText etUserDetailsEmail,
      @NonNull TextInputEditText etUserDetailsFirstname,
      @NonNull TextInputEditText etUserDetailsLastname,
      @NonNull TextInputEditText etUserDetailsPostalCode, @NonNull CircleImageView ivUserDetails,
      @NonNull ImageView ivUserProfileEditImage, @NonNull LinearLayout llOwnerOnlyOptions,
      @NonNull PhoneNumberView phoneNumberView, @NonNull ProgressBar profilePicProgressBar,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlAccountDeletion,
      @NonNull RelativeLayout rlUserDetailsPushNotif,
      @NonNull RelativeLayout rlUserDetailsTextMsg, @NonNull SwitchCompat scAnalytics,
      @NonNull SwitchCompat scUserDetailsPushNotif, @NonNull SwitchCompat scUserDetailsTextMsg,
      @NonNull Spinner spinnerUserProfileCountry, @NonNull Spinner spinnerUserProfileState,
      @NonNull ScrollView svUserProfile, @NonNull TextInputLayout tilUserDetailsAddress,
      @NonNull TextInputLayout tilUserDetailsCity, @NonNull TextInputLayout tilUserDetailsEmail,
      @NonNull TextInputLayout tilUserDetailsFirstname,
      @NonNull TextInputLayout tilUserDetailsLastname,
      @NonNull TextInputLayout tilUserDetailsPostalCode, @NonNull Toolbar toolbar,
      @NonNull TextView tvAccountDeletionDesc, @NonNull TextView tvAccountDeletionTitle,
      @NonNull TextView tvAnalytics, @NonNull TextView tvAnalyticsDescription,
      @NonNull TextView tvBillingPush, @NonNull TextView tvSpinnerUserProfileState,
      @NonNull TextView tvTextAlerts) {
    // Plain stores with no checks; the nullness promise rests entirely on bind.
    this.rootView = rootView;
    this.btnUserDetailsLogout = btnUserDetailsLogout;
    this.btnUserDetailsSave = btnUserDetailsSave;
    this.etUserDetailsAddress = etUserDetailsAddress;
    this.etUserDetailsCity = etUserDetailsCity;
    this.etUserDetailsEmail = etUserDetailsEmail;
    this.etUserDetailsFirstname = etUserDetailsFirstname;
    this.etUserDetailsLastname = etUserDetailsLastname;
    this.etUserDetailsPostalCode = etUserDetailsPostalCode;
    this.ivUserDetails = ivUserDetails;
    this.ivUserProfileEditImage = ivUserProfileEditImage;
    this.llOwnerOnlyOptions = llOwnerOnlyOptions;
    this.phoneNumberView = phoneNumberView;
    this.profilePicProgressBar = profilePicProgressBar;
    this.progressBar = progressBar;
    this.rlAccountDeletion = rlAccountDeletion;
    this.rlUserDetailsPushNotif = rlUserDetailsPushNotif;
    this.rlUserDetailsTextMsg = rlUserDetailsTextMsg;
    this.scAnalytics = scAnalytics;
    this.scUserDetailsPushNotif = scUserDetailsPushNotif;
    this.scUserDetailsTextMsg = scUserDetailsTextMsg;
    this.spinnerUserProfileCountry = spinnerUserProfileCountry;
    this.spinnerUserProfileState = spinnerUserProfileState;
    this.svUserProfile = svUserProfile;
    this.tilUserDetailsAddress = tilUserDetailsAddress;
    this.tilUserDetailsCity = tilUserDetailsCity;
    this.tilUserDetailsEmail = tilUserDetailsEmail;
    this.tilUserDetailsFirstname = tilUserDetailsFirstname;
    this.tilUserDetailsLastname = tilUserDetailsLastname;
    this.tilUserDetailsPostalCode = tilUserDetailsPostalCode;
    this.toolbar = toolbar;
    this.tvAccountDeletionDesc = tvAccountDeletionDesc;
    this.tvAccountDeletionTitle = tvAccountDeletionTitle;
    this.tvAnalytics = tvAnalytics;
    this.tvAnalyticsDescription = tvAnalyticsDescription;
    this.tvBillingPush = tvBillingPush;
    this.tvSpinnerUserProfileState = tvSpinnerUserProfileState;
    this.tvTextAlerts = tvTextAlerts;
  }

  /**
   * Returns the same root object that bind received, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // parameters, so those stay unset until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can create matching layout parameters, but always with attach
    // false, because attaching inside inflate would make it return parent instead of this layout's
    // root, and bind needs the root. When attachToParent is true, parent must be non-null, or
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      // addView keeps the layout parameters the inflater built from parent, so the root keeps the
      // sizing given in its XML.
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout lacking a required id fails here
    // too, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it is a ConstraintLayout containing every
   * required id.
   */
  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching and leaves the block on the first miss, so
    // after the block id holds exactly the id that failed; a full run returns from inside the
    // block and never reaches the code after it.
    missingId: {
      // This assignment comes before any break, which is what lets the compiler accept the use of
      // id after the block.
      id = R.id.btn_user_details_logout;
      Button btnUserDetailsLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnUserDetailsLogout == null) {
        break missingId;
      }

      id = R.id.btn_user_details_save;
      Button btnUserDetailsSave = ViewBindings.findChildViewById(rootView, id);
      if (btnUserDetailsSave == null) {
        break missingId;
      }

      id = R.id.et_user_details_address;
      TextInputEditText etUserDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (etUserDetailsAddress == null) {
        break missingId;
      }

      id = R.id.et_user_details_city;
      TextInputEditText etUserDetailsCity = ViewBindings.findChildViewById(rootView, id);
      if (etUserDetailsCity == null) {
        break missingId;
      }

      id = R.id.et_user_details_email;
      // findChildViewById is generic, so the type on the left decides the cast; a view with this
      // id but of another class throws ClassCastException here instead of yielding null.
      EmailAutocompleteEditText etUserDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (etUserDetailsEmail == null) {
        break missingId;
      }

      id = R.id.et_user_details_firstname;
      TextInputEditText etUserDetailsFirstname = ViewBindings.findChildViewById(rootView, id);
      if (etUserDetailsFirstname == null) {
        break missingId;
      }

      id = R.id.et_user_details_lastname;
      TextInputEditText etUserDetailsLastname = ViewBindings.findChildViewById(rootView, id);
      if (etUserDetailsLastname == null) {
        break missingId;
      }

      id = R.id.et_user_details_postal_code;
      TextInputEditText etUserDetailsPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etUserDetailsPostalCode == null) {
        break missingId;
      }

      id = R.id.iv_user_details;
      CircleImageView ivUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivUserDetails == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_edit_image;
      ImageView ivUserProfileEditImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileEditImage == null) {
        break missingId;
      }

      // Every id in this block is required: leaving one out of the layout, even a view that is
      // only shown in some cases, makes bind throw, so such views have to stay in the XML.
      id = R.id.ll_owner_only_options;
      LinearLayout llOwnerOnlyOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerOnlyOptions == null) {
        break missingId;
      }

      id = R.id.phone_number_view;
      PhoneNumberView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.profilePicProgressBar;
      ProgressBar profilePicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profilePicProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlAccountDeletion;
      RelativeLayout rlAccountDeletion = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountDeletion == null) {
        break missingId;
      }

      id = R.id.rl_user_details_push_notif;
      RelativeLayout rlUserDetailsPushNotif = ViewBindings.findChildViewById(rootView, id);
      if (rlUserDetailsPushNotif == null) {
        break missingId;
      }

      id = R.id.rl_user_details_text_msg;
      RelativeLayout rlUserDetailsTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlUserDetailsTextMsg == null) {
        break missingId;
      }

      id = R.id.sc_analytics;
      SwitchCompat scAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (scAnalytics == null) {
        break missingId;
      }

      id = R.id.sc_user_details_push_notif;
      SwitchCompat scUserDetailsPushNotif = ViewBindings.findChildViewById(rootView, id);
      if (scUserDetailsPushNotif == null) {
        break missingId;
      }

      id = R.id.sc_user_details_text_msg;
      SwitchCompat scUserDetailsTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (scUserDetailsTextMsg == null) {
        break missingId;
      }

      id = R.id.spinner_user_profile_country;
      Spinner spinnerUserProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUserProfileCountry == null) {
        break missingId;
      }

      id = R.id.spinner_user_profile_state;
      Spinner spinnerUserProfileState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUserProfileState == null) {
        break missingId;
      }

      id = R.id.sv_user_profile;
      ScrollView svUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (svUserProfile == null) {
        break missingId;
      }

      id = R.id.til_user_details_address;
      TextInputLayout tilUserDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilUserDetailsAddress == null) {
        break missingId;
      }

      id = R.id.til_user_details_city;
      TextInputLayout tilUserDetailsCity = ViewBindings.findChildViewById(rootView, id);
      if (tilUserDetailsCity == null) {
        break missingId;
      }

      id = R.id.til_user_details_email;
      TextInputLayout tilUserDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilUserDetailsEmail == null) {
        break missingId;
      }

      id = R.id.til_user_details_firstname;
      TextInputLayout tilUserDetailsFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tilUserDetailsFirstname == null) {
        break missingId;
      }

      id = R.id.til_user_details_lastname;
      TextInputLayout tilUserDetailsLastname = ViewBindings.findChildViewById(rootView, id);
      if (tilUserDetailsLastname == null) {
        break missingId;
      }

      id = R.id.til_user_details_postal_code;
      TextInputLayout tilUserDetailsPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tilUserDetailsPostalCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Expects the androidx appcompat Toolbar; a platform android.widget.Toolbar under this id
      // would fail the assignment cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccountDeletionDesc;
      TextView tvAccountDeletionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDeletionDesc == null) {
        break missingId;
      }

      id = R.id.tvAccountDeletionTitle;
      TextView tvAccountDeletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDeletionTitle == null) {
        break missingId;
      }

      id = R.id.tv_analytics;
      TextView tvAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalytics == null) {
        break missingId;
      }

      id = R.id.tv_analytics_description;
      TextView tvAnalyticsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyticsDescription == null) {
        break missingId;
      }

      id = R.id.tv_billing_push;
      TextView tvBillingPush = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPush == null) {
        break missingId;
      }

      id = R.id.tv_spinner_user_profile_state;
      TextView tvSpinnerUserProfileState = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerUserProfileState == null) {
        break missingId;
      }

      // Final check; reaching the return below means all thirty-seven lookups found a view.
      id = R.id.tv_textAlerts;
      TextView tvTextAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAlerts == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share a
      // type, such as the five TextInputEditText, six TextInputLayout and seven TextView views, so
      // swapping two of them still compiles but binds each field to the wrong view.
      return new AccountFragmentBinding((ConstraintLayout) rootView, btnUserDetailsLogout,
          btnUserDetailsSave, etUserDetailsAddress, etUserDetailsCity, etUserDetailsEmail,
          etUserDetailsFirstname, etUserDetailsLastname, etUserDetailsPostalCode, ivUserDetails,
          ivUserProfileEditImage, llOwnerOnlyOptions, phoneNumberView, profilePicProgressBar,
          progressBar, rlAccountDeletion, rlUserDetailsPushNotif, rlUserDetailsTextMsg, scAnalytics,
          scUserDetailsPushNotif, scUserDetailsTextMsg, spinnerUserProfileCountry,
          spinnerUserProfileState, svUserProfile, tilUserDetailsAddress, tilUserDetailsCity,
          tilUserDetailsEmail, tilUserDetailsFirstname, tilUserDetailsLastname,
          tilUserDetailsPostalCode, toolbar, tvAccountDeletionDesc, tvAccountDeletionTitle,
          tvAnalytics, tvAnalyticsDescription, tvBillingPush, tvSpinnerUserProfileState,
          tvTextAlerts);
    }
    // Reached only through a break. Turns the numeric id into its package:type/entry form for the
    // message, for example com.calvabex.droneapp:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
