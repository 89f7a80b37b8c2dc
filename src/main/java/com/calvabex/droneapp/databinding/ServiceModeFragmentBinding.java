/*
 * Gives typed, final references to the views of the service_mode_fragment layout. Both inflate
 * overloads create that layout and pass its root to bind, which looks up each required child by id
 * and hands them to the private constructor. bind can also be used on a view inflated elsewhere.
 * Once built, the object only holds those references, so no further call order applies.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ServiceModeFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout before it is stored
   * here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llServiceModeTimer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar sbServiceModeHours;

  @NonNull
  public final SwitchCompat scServiceModeToggle;

  @NonNull
  public final ScrollView svServiceModeActivity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSeekBarProgressHint;

  @NonNull
  public final TextView tvServicemode;

  @NonNull
  public final TextView tvSvcModeExpiresOn;

  private ServiceModeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llServiceModeTimer, @NonNull ProgressBar progressBar,
      @NonNull SeekBar sbServiceModeHours, @NonNull SwitchCompat scServiceModeToggle,
      @NonNull ScrollView svServiceModeActivity, @NonNull Toolbar toolbar,
      @NonNull TextView tvSeekBarProgressHint, @NonNull TextView tvServicemode,
      @NonNull TextView tvSvcModeExpiresOn) {
    this.rootView = rootView;
    this.llServiceModeTimer = llServiceModeTimer;
    this.progressBar = progressBar;
    this.sbServiceModeHours = sbServiceModeHours;
    this.scServiceModeToggle = scServiceModeToggle;
    this.svServiceModeActivity = svServiceModeActivity;
    this.toolbar = toolbar;
    this.tvSeekBarProgressHint = tvSeekBarProgressHint;
    this.tvServicemode = tvServicemode;
    this.tvSvcModeExpiresOn = tvSvcModeExpiresOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately because an attaching inflate returns the parent, not the new
    // root that bind needs.
    View root = inflater.inflate(R.layout.service_mode_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the first view not
    // found. The lookups run in declaration order and stop at the first miss. The label and the
    // later String share a name, which Java permits because labels have their own namespace.
    missingId: {
      id = R.id.ll_service_mode_timer;
      // findChildViewById searches the children of rootView and returns null on no match. The
      // result is cast to the local's type, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout llServiceModeTimer = ViewBindings.findChildViewById(rootView, id);
      if (llServiceModeTimer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sb_service_mode_hours;
      SeekBar sbServiceModeHours = ViewBindings.findChildViewById(rootView, id);
      if (sbServiceModeHours == null) {
        break missingId;
      }

      id = R.id.sc_service_mode_toggle;
      SwitchCompat scServiceModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (scServiceModeToggle == null) {
        break missingId;
      }

      id = R.id.sv_service_mode_activity;
      ScrollView svServiceModeActivity = ViewBindings.findChildViewById(rootView, id);
      if (svServiceModeActivity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_progress_hint;
      TextView tvSeekBarProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_servicemode;
      TextView tvServicemode = ViewBindings.findChildViewById(rootView, id);
      if (tvServicemode == null) {
        break missingId;
      }

      id = R.id.tv_svc_mode_expires_on;
      TextView tvSvcModeExpiresOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSvcModeExpiresOn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all nine
      // lookups have succeeded.
      return new ServiceModeFragmentBinding((ConstraintLayout) rootView, llServiceModeTimer,
          progressBar, sbServiceModeHours, scServiceModeToggle, svServiceModeActivity, toolbar,
          tvSeekBarProgressHint, tvServicemode, tvSvcModeExpiresOn);
    }
    // Example: if the first five views exist but toolbar does not, id still equals R.id.toolbar,
    // and getResourceName yields a name of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is what lets every public field be declared non-null: a binding never exists
    // with one of its views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
