/*
 * Wraps the inflated gallery actions bottom sheet layout and holds typed references to its close
 * icon, title, menu container, two dividers and five menu items, so callers avoid repeated ID
 * lookups. Both inflate overloads end in bind, which resolves every child once and throws if any
 * is absent. Callers then read the public final fields or getRoot. Instances cannot change after
 * construction and are created only through bind.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BottomSheetMenuItem;

public final class GalleryActionsBottomSheetBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind passes this same object for bottomSheet as well, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * This and the next four fields are custom BottomSheetMenuItem views; bind requires each one to
   * exist under its ID with that class.
   */
  @NonNull
  public final BottomSheetMenuItem galleryItemActionDelete;

  @NonNull
  public final BottomSheetMenuItem galleryItemActionDownload;

  @NonNull
  public final BottomSheetMenuItem galleryItemActionShareWithDrone;

  @NonNull
  public final BottomSheetMenuItem galleryItemActionStar;

  @NonNull
  public final BottomSheetMenuItem galleryItemMoreInfo;

  @NonNull
  public final ImageView ivGalleryActionsClose;

  @NonNull
  public final LinearLayout llGalleryActionsMenu;

  @NonNull
  public final TextView tvGalleryActionsTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is a
   * non-null view found under rootView.
   */
  private GalleryActionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ConstraintLayout bottomSheetContent,
      @NonNull View divider1, @NonNull View divider2,
      @NonNull BottomSheetMenuItem galleryItemActionDelete,
      @NonNull BottomSheetMenuItem galleryItemActionDownload,
      @NonNull BottomSheetMenuItem galleryItemActionShareWithDrone,
      @NonNull BottomSheetMenuItem galleryItemActionStar,
      @NonNull BottomSheetMenuItem galleryItemMoreInfo, @NonNull ImageView ivGalleryActionsClose,
      @NonNull LinearLayout llGalleryActionsMenu, @NonNull TextView tvGalleryActionsTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContent = bottomSheetContent;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.galleryItemActionDelete = galleryItemActionDelete;
    this.galleryItemActionDownload = galleryItemActionDownload;
    this.galleryItemActionShareWithDrone = galleryItemActionShareWithDrone;
    this.galleryItemActionStar = galleryItemActionStar;
    this.galleryItemMoreInfo = galleryItemMoreInfo;
    this.ivGalleryActionsClose = ivGalleryActionsClose;
    this.llGalleryActionsMenu = llGalleryActionsMenu;
    this.tvGalleryActionsTitle = tvGalleryActionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static GalleryActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which the cast
    // in bind relies on; parent still supplies the root's layout params. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.gallery_actions_bottom_sheet, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere; the root must be a ConstraintLayout, or the cast below
   * throws ClassCastException.
   */
  @NonNull
  public static GalleryActionsBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // The root view itself is the bottom sheet.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
      // was not found. The order decides what is reported: if divider1 and tvGalleryActionsTitle
      // are both absent, the error names divider1 only.
      id = R.id.bottomSheetContent;
      // The generic result is assigned to a typed local, so a view of a different class under this
      // ID throws ClassCastException rather than breaking out.
      ConstraintLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.galleryItemActionDelete;
      BottomSheetMenuItem galleryItemActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemActionDelete == null) {
        break missingId;
      }

      id = R.id.galleryItemActionDownload;
      BottomSheetMenuItem galleryItemActionDownload = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemActionDownload == null) {
        break missingId;
      }

      id = R.id.galleryItemActionShareWithDrone;
      BottomSheetMenuItem galleryItemActionShareWithDrone = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemActionShareWithDrone == null) {
        break missingId;
      }

      id = R.id.galleryItemActionStar;
      BottomSheetMenuItem galleryItemActionStar = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemActionStar == null) {
        break missingId;
      }

      id = R.id.galleryItemMoreInfo;
      BottomSheetMenuItem galleryItemMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (galleryItemMoreInfo == null) {
        break missingId;
      }

      id = R.id.ivGalleryActionsClose;
      ImageView ivGalleryActionsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryActionsClose == null) {
        break missingId;
      }

      id = R.id.llGalleryActionsMenu;
      LinearLayout llGalleryActionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryActionsMenu == null) {
        break missingId;
      }

      id = R.id.tvGalleryActionsTitle;
      TextView tvGalleryActionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryActionsTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; rootView is passed both as the root and,
      // through bottomSheet, as the bottom sheet field.
      return new GalleryActionsBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          bottomSheetContent, divider1, divider2, galleryItemActionDelete, galleryItemActionDownload,
          galleryItemActionShareWithDrone, galleryItemActionStar, galleryItemMoreInfo,
          ivGalleryActionsClose, llGalleryActionsMenu, tvGalleryActionsTitle);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see the same exception type as a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
