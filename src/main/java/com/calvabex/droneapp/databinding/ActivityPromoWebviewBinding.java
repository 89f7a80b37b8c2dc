/*
 * Binds the single required WebView of the activity_promo_webview layout. inflate creates the
 * layout, optionally attaches it to a parent, and calls bind. bind finds the WebView by id or
 * throws, naming that id. getRoot returns the ConstraintLayout root that holds it.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityPromoWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so a binding exists only after bind has found the WebView.
   */
  private ActivityPromoWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_promo_webview, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true, because addView is called
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoWebviewBinding bind(@NonNull View rootView) {
    // With one required child, id can only hold the WebView id when the lookup fails and control
    // leaves the block.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not the layout's
      // ConstraintLayout.
      return new ActivityPromoWebviewBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
