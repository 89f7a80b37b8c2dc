/*
 * Binds the analytics onboarding layout to seven typed child views: two buttons, an image, a
 * BlockingProgressBar, two text views and a toolbar. inflate creates the tree and passes the root
 * to bind, which finds each child by id in field order. The private constructor runs only after
 * all seven are found. Otherwise bind throws with the first missing id. Fields are final, so each
 * instance belongs to exactly one inflated tree.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class OnboardAnalyticsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnableAnalytics;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView imageView3;

  /**
   * Declared as BlockingProgressBar, so the view under this layout's progressBar id must be of
   * that type for the lookup in bind to succeed.
   */
  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final Toolbar toolbar;

  private OnboardAnalyticsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnableAnalytics, @NonNull Button btnSkip, @NonNull ImageView imageView3,
      @NonNull BlockingProgressBar progressBar, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnEnableAnalytics = btnEnableAnalytics;
    this.btnSkip = btnSkip;
    this.imageView3 = imageView3;
    this.progressBar = progressBar;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardAnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardAnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root comes back for bind to search; a non-null parent is needed when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.onboard_analytics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardAnalyticsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first miss: with btnEnableAnalytics and btnSkip present but imageView3
    // absent, id remains R.id.imageView3 and the last four lookups are skipped.
    missingId: {
      id = R.id.btnEnableAnalytics;
      Button btnEnableAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableAnalytics == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The same progressBar id is read as a plain ProgressBar by the add-vehicle binding; the
      // type here comes only from this variable, so each layout must place a matching view type
      // under the id.
      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new OnboardAnalyticsFragmentBinding((ConstraintLayout) rootView, btnEnableAnalytics,
          btnSkip, imageView3, progressBar, textView10, textView11, toolbar);
    }
    // Turns the first missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
