/*
 * Binds the fragment_activity_filters_favorite_dialog layout. inflate builds the tree, and bind
 * finds three buttons and two text views by id, in field order, before wrapping them with the
 * ConstraintLayout root. The first missing id ends the search and is reported through a
 * NullPointerException. The resulting object only holds the views it found.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FragmentActivityFiltersFavoriteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseFilterDialog;

  @NonNull
  public final Button btnSaveToFavorites;

  @NonNull
  public final Button btnSelectFavorite;

  /**
   * Looked up by R.id.textView24 and R.id.textView25 exactly as spelled, so the layout must keep
   * both ids or bind fails.
   */
  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  private FragmentActivityFiltersFavoriteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseFilterDialog, @NonNull Button btnSaveToFavorites,
      @NonNull Button btnSelectFavorite, @NonNull TextView textView24, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.btnCloseFilterDialog = btnCloseFilterDialog;
    this.btnSaveToFavorites = btnSaveToFavorites;
    this.btnSelectFavorite = btnSelectFavorite;
    this.textView24 = textView24;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentActivityFiltersFavoriteDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is added to it afterwards,
   * before bind, so attachToParent true needs a non-null parent and leaves the view attached even
   * if bind throws.
   */
  @NonNull
  public static FragmentActivityFiltersFavoriteDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_filters_favorite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityFiltersFavoriteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Buttons are checked before the text views, so a layout missing both btn_select_favorite and
    // textView25 reports btn_select_favorite.
    missingId: {
      id = R.id.btn_close_filter_dialog;
      Button btnCloseFilterDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilterDialog == null) {
        break missingId;
      }

      id = R.id.btn_save_to_favorites;
      Button btnSaveToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToFavorites == null) {
        break missingId;
      }

      id = R.id.btn_select_favorite;
      Button btnSelectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFavorite == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after every id was found.
      return new FragmentActivityFiltersFavoriteDialogBinding((ConstraintLayout) rootView,
          btnCloseFilterDialog, btnSaveToFavorites, btnSelectFavorite, textView24, textView25);
    }
    // Turns the id that caused the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
