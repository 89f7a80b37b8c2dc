/*
 * Binds layout fragment_controls_filters_favorite_dialog to typed fields: either inflate overload
 * builds the view tree and passes its root to bind, which finds three Button and two TextView
 * children by id and hands them to the private constructor. The resulting object keeps the root
 * and those five views in final fields that do not change after construction. bind throws rather
 * than returning a partial object when any id is absent or the root is not a ConstraintLayout.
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

public final class FragmentControlsFiltersFavoriteDialogBinding implements ViewBinding {
  /**
   * Layout root as cast by bind; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseFilterDialog;

  @NonNull
  public final Button btnSaveToFavorites;

  @NonNull
  public final Button btnSelectFavorite;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  private FragmentControlsFiltersFavoriteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseFilterDialog, @NonNull Button btnSaveToFavorites,
      @NonNull Button btnSelectFavorite, @NonNull TextView textView24,
      @NonNull TextView textView25) {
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

  @NonNull
  public static FragmentControlsFiltersFavoriteDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached form: with no parent there are no parent-derived layout params, and nothing is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlsFiltersFavoriteDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false takes layout params from parent but returns
    // the layout's own root, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_controls_filters_favorite_dialog, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlsFiltersFavoriteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      // Reached only if all five lookups found a view; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentControlsFiltersFavoriteDialogBinding((ConstraintLayout) rootView,
          btnCloseFilterDialog, btnSaveToFavorites, btnSelectFavorite, textView24, textView25);
    }
    // id holds the first absent id in lookup order, so if only btn_save_to_favorites is missing,
    // the message ends with its full resource name in the form package:id/btn_save_to_favorites.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
