/*
 * Binds the search_list_item_more layout: a ConstraintLayout root with five required children,
 * namely a title TextView, a FrameLayout, a LinearLayout and two plain views. bind looks the
 * children up one at a time in a fixed order and stops at the first one that is missing. Because
 * the constructor is private, a binding only ever exists with all five references set.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SearchListItemMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moreTitle;

  @NonNull
  public final FrameLayout progressMoreLayout;

  /**
   * Typed as plain View, so the lookup accepts a view of any class carrying this id.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final LinearLayout textMoreLayout;

  /**
   * Also a plain View, so any view class with this id matches.
   */
  @NonNull
  public final View topSpaceView;

  @NonNull
  public static SearchListItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent gives layout params; addView is called only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_list_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private SearchListItemMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreTitle, @NonNull FrameLayout progressMoreLayout,
      @NonNull View spaceView, @NonNull LinearLayout textMoreLayout,
      @NonNull View topSpaceView) {
    this.rootView = rootView;
    this.moreTitle = moreTitle;
    this.progressMoreLayout = progressMoreLayout;
    this.spaceView = spaceView;
    this.textMoreLayout = textMoreLayout;
    this.topSpaceView = topSpaceView;
  }

  @NonNull
  public static SearchListItemMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order more_title, progress_more_layout, space_view, text_more_layout,
    // top_space_view, and only the first miss is reported. For example, if space_view and
    // top_space_view are both absent, the break happens while id equals R.id.space_view, so the
    // message names only space_view.
    missingId: {
      id = R.id.more_title;
      TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTitle == null) {
        break missingId;
      }

      id = R.id.progress_more_layout;
      FrameLayout progressMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressMoreLayout == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.text_more_layout;
      // If the view with this id is not a LinearLayout, the assignment throws ClassCastException
      // rather than returning null.
      LinearLayout textMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (textMoreLayout == null) {
        break missingId;
      }

      id = R.id.top_space_view;
      View topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      // All five lookups succeeded; the root itself must be a ConstraintLayout or this cast
      // throws.
      return new SearchListItemMoreBinding((ConstraintLayout) rootView, moreTitle,
          progressMoreLayout, spaceView, textMoreLayout, topSpaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
