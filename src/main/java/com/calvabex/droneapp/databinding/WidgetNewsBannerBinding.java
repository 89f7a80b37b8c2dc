/*
 * Binds the three views of the widget_news_banner layout, one image and two text views, to final
 * fields so callers skip repeated lookups. inflate adds the layout's views to a given parent and
 * hands that parent to bind, which looks up each child by ID in a fixed order. A binding is built
 * only when every view is found; otherwise bind throws, naming the first missing ID.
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

public final class WidgetNewsBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNewsBanner;

  @NonNull
  public final TextView tvNewsBannerDescription;

  @NonNull
  public final TextView tvNewsBannerNavigation;

  private WidgetNewsBannerBinding(@NonNull View rootView, @NonNull ImageView ivNewsBanner,
      @NonNull TextView tvNewsBannerDescription, @NonNull TextView tvNewsBannerNavigation) {
    this.rootView = rootView;
    this.ivNewsBanner = ivNewsBanner;
    this.tvNewsBannerDescription = tvNewsBannerDescription;
    this.tvNewsBannerNavigation = tvNewsBannerNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so parent itself becomes the
    // binding's root.
    inflater.inflate(R.layout.widget_news_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetNewsBannerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_news_banner;
      ImageView ivNewsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsBanner == null) {
        break missingId;
      }

      id = R.id.tv_news_banner_description;
      TextView tvNewsBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsBannerDescription == null) {
        break missingId;
      }

      id = R.id.tv_news_banner_navigation;
      TextView tvNewsBannerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsBannerNavigation == null) {
        break missingId;
      }

      return new WidgetNewsBannerBinding(rootView, ivNewsBanner, tvNewsBannerDescription,
          tvNewsBannerNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
