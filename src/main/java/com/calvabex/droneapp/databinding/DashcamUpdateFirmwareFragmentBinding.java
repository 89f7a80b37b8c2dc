/*
 * Inflates the dashcam_update_firmware_fragment layout and binds its reboot button, blocking
 * progress bar, toolbar and three ordered-list text views to typed final fields. The two inflate
 * overloads both finish in bind. bind looks each view up by id under the root and either returns a
 * binding holding all six or throws a NullPointerException naming the first missing id. Callers
 * keep the binding and place getRoot's ConstraintLayout on screen.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.OrderedListTextView;

public final class DashcamUpdateFirmwareFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, so this field never holds
   * another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReboot;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three instruction views share one type but are separate fields, each tied to its own id
   * and checked separately in bind.
   */
  @NonNull
  public final OrderedListTextView tvUpdateDashCamInstruction1;

  @NonNull
  public final OrderedListTextView tvUpdateDashCamInstruction2;

  @NonNull
  public final OrderedListTextView tvUpdateDashCamInstruction3;

  private DashcamUpdateFirmwareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReboot, @NonNull BlockingProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull OrderedListTextView tvUpdateDashCamInstruction1,
      @NonNull OrderedListTextView tvUpdateDashCamInstruction2,
      @NonNull OrderedListTextView tvUpdateDashCamInstruction3) {
    this.rootView = rootView;
    this.btnReboot = btnReboot;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvUpdateDashCamInstruction1 = tvUpdateDashCamInstruction1;
    this.tvUpdateDashCamInstruction2 = tvUpdateDashCamInstruction2;
    this.tvUpdateDashCamInstruction3 = tvUpdateDashCamInstruction3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamUpdateFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamUpdateFirmwareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false regardless of attachToParent, because inflating with true would return
    // the parent rather than the layout root that bind casts and searches.
    View root = inflater.inflate(R.layout.dashcam_update_firmware_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before any
    // lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamUpdateFirmwareFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so on a break id names the view that was not
    // found. Checks follow the order written below.
    missingId: {
      id = R.id.btnReboot;
      Button btnReboot = ViewBindings.findChildViewById(rootView, id);
      if (btnReboot == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The instruction views are checked in numeric order, so a layout missing both instruction 2
      // and instruction 3 reports instruction 2.
      id = R.id.tvUpdateDashCamInstruction1;
      OrderedListTextView tvUpdateDashCamInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDashCamInstruction1 == null) {
        break missingId;
      }

      id = R.id.tvUpdateDashCamInstruction2;
      OrderedListTextView tvUpdateDashCamInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDashCamInstruction2 == null) {
        break missingId;
      }

      id = R.id.tvUpdateDashCamInstruction3;
      OrderedListTextView tvUpdateDashCamInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDashCamInstruction3 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DashcamUpdateFirmwareFragmentBinding((ConstraintLayout) rootView, btnReboot,
          progressBar, toolbar, tvUpdateDashCamInstruction1, tvUpdateDashCamInstruction2,
          tvUpdateDashCamInstruction3);
    }
    // Turns the integer id into its full resource name, so the exception text identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
