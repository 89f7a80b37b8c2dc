/*
 * Holds typed references to the views of the map_dealer_card_view layout, a RelativeLayout root
 * holding image views, text labels, dividers and a nested ConstraintLayout and RelativeLayout.
 * Both inflate overloads end in bind, which looks up each of eighteen child ids in turn, stops at
 * the first one absent and throws a NullPointerException naming it. Only when all are found does
 * it call the private constructor. Fields are public and final, so callers read them directly and
 * no view can be swapped after binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MapDealerCardViewBinding implements ViewBinding {
  /**
   * Distinct from relativeLayout2: that field comes from a lookup among the root's children, while
   * this one is the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Divider fields are plain View, so any widget type carrying the id satisfies the lookup without
   * a narrowing cast.
   */
  @NonNull
  public final View dividerAddressEngine;

  @NonNull
  public final View dividerDealerPhone;

  @NonNull
  public final View dividerDealerWebsite;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final ImageView ivMapCardProfilePic;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Typed as ConstraintLayout; bind casts the view found for rl_map_dealer_details to that type.
   */
  @NonNull
  public final ConstraintLayout rlMapDealerDetails;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvMapCardDealerAddress1;

  @NonNull
  public final TextView tvMapCardDealerAddress2;

  @NonNull
  public final TextView tvMapCardDealerLabel;

  @NonNull
  public final TextView tvMapCardDealerName;

  @NonNull
  public final TextView tvMapCardDealerWebsite;

  @NonNull
  public final TextView tvMapCardDealerWebsiteTitle;

  @NonNull
  public final TextView tvMapDealerPhone;

  @NonNull
  public final TextView tvMapDealerPhoneTitle;

  @NonNull
  public final TextView tvShare;

  /**
   * Private; only bind calls it, after all eighteen lookups returned non-null, so every public
   * field stays non-null for the binding's lifetime.
   */
  private MapDealerCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerAddressEngine, @NonNull View dividerDealerPhone,
      @NonNull View dividerDealerWebsite, @NonNull ImageView ivDirection,
      @NonNull ImageView ivMapCardProfilePic, @NonNull ImageView ivShare,
      @NonNull RelativeLayout relativeLayout2, @NonNull ConstraintLayout rlMapDealerDetails,
      @NonNull TextView tvDirection, @NonNull TextView tvMapCardDealerAddress1,
      @NonNull TextView tvMapCardDealerAddress2, @NonNull TextView tvMapCardDealerLabel,
      @NonNull TextView tvMapCardDealerName, @NonNull TextView tvMapCardDealerWebsite,
      @NonNull TextView tvMapCardDealerWebsiteTitle, @NonNull TextView tvMapDealerPhone,
      @NonNull TextView tvMapDealerPhoneTitle, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.dividerAddressEngine = dividerAddressEngine;
    this.dividerDealerPhone = dividerDealerPhone;
    this.dividerDealerWebsite = dividerDealerWebsite;
    this.ivDirection = ivDirection;
    this.ivMapCardProfilePic = ivMapCardProfilePic;
    this.ivShare = ivShare;
    this.relativeLayout2 = relativeLayout2;
    this.rlMapDealerDetails = rlMapDealerDetails;
    this.tvDirection = tvDirection;
    this.tvMapCardDealerAddress1 = tvMapCardDealerAddress1;
    this.tvMapCardDealerAddress2 = tvMapCardDealerAddress2;
    this.tvMapCardDealerLabel = tvMapCardDealerLabel;
    this.tvMapCardDealerName = tvMapCardDealerName;
    this.tvMapCardDealerWebsite = tvMapCardDealerWebsite;
    this.tvMapCardDealerWebsiteTitle = tvMapCardDealerWebsiteTitle;
    this.tvMapDealerPhone = tvMapDealerPhone;
    this.tvMapDealerPhoneTitle = tvMapDealerPhoneTitle;
    this.tvShare = tvShare;
  }

  /**
   * Returns the RelativeLayout root directly, sparing callers a cast from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDealerCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout attributes are dropped and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDealerCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the card's root rather than parent; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.map_dealer_card_view, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, since addView is called on parent without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDealerCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first null ends the search: if both iv_share and tv_share were absent, the exception
      // would name iv_share, because it is checked earlier.
      id = R.id.divider_address_engine;
      View dividerAddressEngine = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddressEngine == null) {
        break missingId;
      }

      id = R.id.divider_dealer_phone;
      View dividerDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerDealerPhone == null) {
        break missingId;
      }

      id = R.id.divider_dealer_website;
      View dividerDealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (dividerDealerWebsite == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      // The result is cast to ImageView on assignment, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_map_card_profile_pic;
      ImageView ivMapCardProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCardProfilePic == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rl_map_dealer_details;
      ConstraintLayout rlMapDealerDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlMapDealerDetails == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_map_card_dealer_address_1;
      TextView tvMapCardDealerAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardDealerAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_map_card_dealer_address_2;
      TextView tvMapCardDealerAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardDealerAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_map_card_dealer_label;
      TextView tvMapCardDealerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardDealerLabel == null) {
        break missingId;
      }

      id = R.id.tv_map_card_dealer_name;
      TextView tvMapCardDealerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardDealerName == null) {
        break missingId;
      }

      id = R.id.tv_map_card_dealer_website;
      TextView tvMapCardDealerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardDealerWebsite == null) {
        break missingId;
      }

      id = R.id.tv_map_card_dealer_website_title;
      TextView tvMapCardDealerWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardDealerWebsiteTitle == null) {
        break missingId;
      }

      id = R.id.tv_map_dealer_phone;
      TextView tvMapDealerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMapDealerPhone == null) {
        break missingId;
      }

      id = R.id.tv_map_dealer_phone_title;
      TextView tvMapDealerPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapDealerPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the view given to bind to be a
      // RelativeLayout, else ClassCastException.
      return new MapDealerCardViewBinding((RelativeLayout) rootView, dividerAddressEngine,
          dividerDealerPhone, dividerDealerWebsite, ivDirection, ivMapCardProfilePic, ivShare,
          relativeLayout2, rlMapDealerDetails, tvDirection, tvMapCardDealerAddress1,
          tvMapCardDealerAddress2, tvMapCardDealerLabel, tvMapCardDealerName, tvMapCardDealerWebsite,
          tvMapCardDealerWebsiteTitle, tvMapDealerPhone, tvMapDealerPhoneTitle, tvShare);
    }
    // id still holds the value set just before the failing lookup; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is typed as NullPointerException, so only the message tells a layout mismatch
    // apart from an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
