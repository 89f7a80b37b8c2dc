/*
 * Wraps the rating layout, rooted in a RelativeLayout, in typed references to its two buttons,
 * feedback text field and rating bar. inflate builds rate_app_activity and passes it to bind. bind
 * checks the four views in order and throws naming the first one absent, so the private
 * constructor only ever receives non-null views.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class RateAppActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNothanks;

  @NonNull
  public final Button btRate;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final RatingBar ratingbar;

  private RateAppActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btNothanks,
      @NonNull Button btRate, @NonNull EditText feedback, @NonNull RatingBar ratingbar) {
    this.rootView = rootView;
    this.btNothanks = btNothanks;
    this.btRate = btRate;
    this.feedback = feedback;
    this.ratingbar = ratingbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the caller must place getRoot in a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from returning the parent. The attach happens on the next lines and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rate_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_nothanks;
      Button btNothanks = ViewBindings.findChildViewById(rootView, id);
      if (btNothanks == null) {
        break missingId;
      }

      id = R.id.bt_rate;
      Button btRate = ViewBindings.findChildViewById(rootView, id);
      if (btRate == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // Last lookup before the return. For example, if only ratingbar is absent, id is
      // R.id.ratingbar at the break and the message names it.
      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      return new RateAppActivityBinding((RelativeLayout) rootView, btNothanks, btRate, feedback,
          ratingbar);
    }
    // Only a break reaches this line, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
