/*
 * Binds the firmware_update_fragment layout, a RelativeLayout root holding ten required views: a
 * Button, a CardView, two ProgressBars, an inner RelativeLayout, a Toolbar and four TextViews.
 * Callers get an instance only through inflate or bind, and bind checks every id before the
 * private constructor stores the views, so all fields are non-null once built. The two ProgressBar
 * fields come from distinct ids, pb_firmware_updating and progressBar. Take care not to swap them
 * when editing the constructor's argument list: both share one type, so the compiler cannot catch
 * the mix-up.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FirmwareUpdateFragmentBinding implements ViewBinding {
  /**
   * Same class as rlFirmwareUpdateBackground but a different view: the root is the tree handed to
   * bind, while that field is a descendant found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdateFirmware;

  @NonNull
  public final CardView cvFirmwareUpdating;

  @NonNull
  public final ProgressBar pbFirmwareUpdating;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlFirmwareUpdateBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFirmwareUpdateBody;

  @NonNull
  public final TextView tvFirmwareUpdateTitle;

  @NonNull
  public final TextView tvNotesList;

  @NonNull
  public final TextView tvNotesTitle;

  /**
   * Parameter order must match the call in bind exactly; several neighbours share a type, such as
   * the four TextViews, so a reordering still compiles but binds the wrong views.
   */
  private FirmwareUpdateFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpdateFirmware, @NonNull CardView cvFirmwareUpdating,
      @NonNull ProgressBar pbFirmwareUpdating, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlFirmwareUpdateBackground, @NonNull Toolbar toolbar,
      @NonNull TextView tvFirmwareUpdateBody, @NonNull TextView tvFirmwareUpdateTitle,
      @NonNull TextView tvNotesList, @NonNull TextView tvNotesTitle) {
    this.rootView = rootView;
    this.btnUpdateFirmware = btnUpdateFirmware;
    this.cvFirmwareUpdating = cvFirmwareUpdating;
    this.pbFirmwareUpdating = pbFirmwareUpdating;
    this.progressBar = progressBar;
    this.rlFirmwareUpdateBackground = rlFirmwareUpdateBackground;
    this.toolbar = toolbar;
    this.tvFirmwareUpdateBody = tvFirmwareUpdateBody;
    this.tvFirmwareUpdateTitle = tvFirmwareUpdateTitle;
    this.tvNotesList = tvNotesList;
    this.tvNotesTitle = tvNotesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the new root; addView on a null parent
   * throws when attachToParent is true.
   */
  @NonNull
  public static FirmwareUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.firmware_update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in field order and stops at the first absent one. For example, if the
   * layout lacks tvNotesList, the eight lookups before it succeed and the error names tvNotesList,
   * even if tvNotesTitle is also missing.
   */
  @NonNull
  public static FirmwareUpdateFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btn_update_firmware;
      Button btnUpdateFirmware = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateFirmware == null) {
        break missingId;
      }

      id = R.id.cv_firmware_updating;
      CardView cvFirmwareUpdating = ViewBindings.findChildViewById(rootView, id);
      if (cvFirmwareUpdating == null) {
        break missingId;
      }

      id = R.id.pb_firmware_updating;
      ProgressBar pbFirmwareUpdating = ViewBindings.findChildViewById(rootView, id);
      if (pbFirmwareUpdating == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_firmware_update_background;
      RelativeLayout rlFirmwareUpdateBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareUpdateBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update_body;
      TextView tvFirmwareUpdateBody = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateBody == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update_title;
      TextView tvFirmwareUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvNotesList;
      TextView tvNotesList = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesList == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      TextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast assumes a RelativeLayout root.
      return new FirmwareUpdateFragmentBinding((RelativeLayout) rootView, btnUpdateFirmware,
          cvFirmwareUpdating, pbFirmwareUpdating, progressBar, rlFirmwareUpdateBackground, toolbar,
          tvFirmwareUpdateBody, tvFirmwareUpdateTitle, tvNotesList, tvNotesTitle);
    }
    // Converts the recorded int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
