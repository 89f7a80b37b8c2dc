/*
 * Gives typed references to the banner image and two text views of settings_news_banner. inflate
 * attaches the layout to a required parent and binds that parent, so the parent becomes the root.
 * bind requires all three ids and throws, naming the first one absent.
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

public final class SettingsNewsBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNewsBanner;

  @NonNull
  public final TextView tvNewsBannerDescription;

  @NonNull
  public final TextView tvNewsBannerNavigation;

  private SettingsNewsBannerBinding(@NonNull View rootView, @NonNull ImageView ivNewsBanner,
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
  public static SettingsNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since @NonNull alone is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.settings_news_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsNewsBannerBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each lookup. If only tv_news_banner_navigation is missing, the
    // first two lookups succeed and id ends on that one for the message.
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

      return new SettingsNewsBannerBinding(rootView, ivNewsBanner, tvNewsBannerDescription,
          tvNewsBannerNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
