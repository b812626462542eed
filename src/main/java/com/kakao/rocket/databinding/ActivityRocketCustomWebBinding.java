/*
 * Binds the custom web screen layout, which has a navigation bar with back and close icons and a
 * title, a frame container and a WebView. `inflate` always inflates without attaching, optionally
 * adds the root to the parent, then delegates to `bind`. `bind` resolves six children by id in a
 * fixed order and throws on the first that is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ActivityRocketCustomWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  public final ImageView naviBackButton;

  public final ImageView naviCloseButton;

  public final TextView naviTitle;

  public final LinearLayout navigationBar;

  /**
   * This field references the same object as the root view, not a separate child.
   */
  public final ConstraintLayout rootLayout;

  public final WebView webview;

  private ActivityRocketCustomWebBinding(ConstraintLayout rootView,
      FrameLayout container, ImageView naviBackButton,
      ImageView naviCloseButton, TextView naviTitle,
      LinearLayout navigationBar, ConstraintLayout rootLayout,
      WebView webview) {
    this.rootView = rootView;
    this.container = container;
    this.naviBackButton = naviBackButton;
    this.naviCloseButton = naviCloseButton;
    this.naviTitle = naviTitle;
    this.navigationBar = navigationBar;
    this.rootLayout = rootLayout;
    this.webview = webview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRocketCustomWebBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root has no container and no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityRocketCustomWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit `addView` below, so a true `attachToParent` with a null
    // `parent` fails there.
    View root = inflater.inflate(R.layout.activity_rocket_custom_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRocketCustomWebBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The lookup order is container, back button, close button, title, navigation bar, then
    // webview. If, for example, both the title and the webview are missing, the error names only
    // the title.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navi_back_button;
      ImageView naviBackButton = ViewBindings.findChildViewById(rootView, id);
      if (naviBackButton == null) {
        break missingId;
      }

      id = R.id.navi_close_button;
      ImageView naviCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (naviCloseButton == null) {
        break missingId;
      }

      id = R.id.navi_title;
      TextView naviTitle = ViewBindings.findChildViewById(rootView, id);
      if (naviTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // This is not a lookup, so it can never trigger the missing-id path. It just reuses the
      // root, which must be a ConstraintLayout or the cast throws.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityRocketCustomWebBinding((ConstraintLayout) rootView, container,
          naviBackButton, naviCloseButton, naviTitle, navigationBar, rootLayout, webview);
    }
    // Only reached through a `break`, so `id` is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
