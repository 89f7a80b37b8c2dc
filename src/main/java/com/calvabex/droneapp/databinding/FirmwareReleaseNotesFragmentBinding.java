/*
 * Gives typed access to the firmware_release_notes_fragment layout: a ConstraintLayout root with a
 * ProgressBar, a Toolbar and three TextViews. Both inflate forms end in bind, which must find all
 * five views before the private constructor runs, so a built binding never holds a null field.
 * Snake_case ids such as tv_release_notes_description map to camelCase fields such as
 * tvReleaseNotesDescription.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FirmwareReleaseNotesFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; a layout with a different
   * root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvReleaseNotesDescription;

  @NonNull
  public final TextView tvReleaseNotesDeviceType;

  @NonNull
  public final TextView tvReleaseNotesFirmwareVersion;

  private FirmwareReleaseNotesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvReleaseNotesDescription, @NonNull TextView tvReleaseNotesDeviceType,
      @NonNull TextView tvReleaseNotesFirmwareVersion) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvReleaseNotesDescription = tvReleaseNotesDescription;
    this.tvReleaseNotesDeviceType = tvReleaseNotesDeviceType;
    this.tvReleaseNotesFirmwareVersion = tvReleaseNotesFirmwareVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent to resolve its layout params against.
   */
  @NonNull
  public static FirmwareReleaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, since addView is called on it after
   * inflation with attachToRoot false.
   */
  @NonNull
  public static FirmwareReleaseNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.firmware_release_notes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five ids in field order. If, say, tv_release_notes_device_type and
   * tv_release_notes_firmware_version are both absent, id stops at the first of them, and only
   * that name is reported.
   */
  @NonNull
  public static FirmwareReleaseNotesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_release_notes_description;
      TextView tvReleaseNotesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotesDescription == null) {
        break missingId;
      }

      id = R.id.tv_release_notes_device_type;
      TextView tvReleaseNotesDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotesDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_release_notes_firmware_version;
      TextView tvReleaseNotesFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseNotesFirmwareVersion == null) {
        break missingId;
      }

      return new FirmwareReleaseNotesFragmentBinding((ConstraintLayout) rootView, progressBar,
          toolbar, tvReleaseNotesDescription, tvReleaseNotesDeviceType,
          tvReleaseNotesFirmwareVersion);
    }
    // Converts the failing int id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
