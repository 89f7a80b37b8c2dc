/*
 * Binds layout fragment_splash to an ImageView, a ProgressBar and a TextView under a
 * RelativeLayout root, with inflate building the tree and bind looking up all three ids before
 * calling the private constructor or throwing on the first absent one.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tvSplashMakeYourCarSmarter;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplashLogo,
      @NonNull ProgressBar progressBar1, @NonNull TextView tvSplashMakeYourCarSmarter) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.progressBar1 = progressBar1;
    this.tvSplashMakeYourCarSmarter = tvSplashMakeYourCarSmarter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent, so no parent-derived layout params, and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind, while parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tv_splash_make_your_car_smarter;
      TextView tvSplashMakeYourCarSmarter = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashMakeYourCarSmarter == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      return new FragmentSplashBinding((RelativeLayout) rootView, ivSplashLogo, progressBar1,
          tvSplashMakeYourCarSmarter);
    }
    // id is the first absent one in lookup order, for example progressBar1 when iv_splash_logo
    // exists but progressBar1 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
