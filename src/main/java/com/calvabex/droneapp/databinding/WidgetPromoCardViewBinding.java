/*
 * Binds the four views of the widget_promo_card_view layout, a plain view, an image and two text
 * views, to final fields. inflate attaches the layout's views to the supplied parent and binds
 * that parent, so getRoot returns the parent rather than a new view. bind either finds all four
 * views or throws before any binding is built.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class WidgetPromoCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class with this ID is accepted; the other three are narrowed
   * to specific widgets.
   */
  @NonNull
  public final View blueDot;

  @NonNull
  public final ImageView ivPromo;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle;

  private WidgetPromoCardViewBinding(@NonNull View rootView, @NonNull View blueDot,
      @NonNull ImageView ivPromo, @NonNull TextView tvLearnMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blueDot = blueDot;
    this.ivPromo = ivPromo;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPromoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added under parent, and the search in bind then runs on parent's descendants.
    inflater.inflate(R.layout.widget_promo_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetPromoCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; e.g. if blueDot and ivPromo exist but tvLearnMore does not, id
    // is left at R.id.tvLearnMore, the error names it, and tvTitle is never searched.
    missingId: {
      id = R.id.blueDot;
      View blueDot = ViewBindings.findChildViewById(rootView, id);
      if (blueDot == null) {
        break missingId;
      }

      id = R.id.iv_promo;
      ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetPromoCardViewBinding(rootView, blueDot, ivPromo, tvLearnMore, tvTitle);
    }
    // Turns the numeric ID kept in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
