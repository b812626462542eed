/*
 * Binds the statistics fragment layout, whose NestedScrollView root holds a LinearLayout empty
 * view, a title TextView, a description TextView and a WebView. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and pass the new root to bind.
 * bind resolves the four children in a fixed order, throws a NullPointerException naming the first
 * missing ID, and otherwise casts the root to NestedScrollView.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageStatisticsFragmentLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this with the NestedScrollView type; the cast in bind is what guarantees that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewDesc;

  @NonNull
  public final TextView emptyViewTitle;

  @NonNull
  public final WebView webView;

  private MessageStatisticsFragmentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout emptyView, @NonNull TextView emptyViewDesc,
      @NonNull TextView emptyViewTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewDesc = emptyViewDesc;
    this.emptyViewTitle = emptyViewTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageStatisticsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageStatisticsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root without adding it, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.message_statistics_fragment_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageStatisticsFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_desc;
      TextView emptyViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewDesc == null) {
        break missingId;
      }

      id = R.id.empty_view_title;
      TextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a NestedScrollView throws
      // ClassCastException here instead of the missing-view exception.
      return new MessageStatisticsFragmentLayoutBinding((NestedScrollView) rootView, emptyView,
          emptyViewDesc, emptyViewTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
