/*
 * Binds the post list layout to typed view references. inflate builds the view tree from
 * post_list_layout and hands its root to bind. bind looks up each required child by ID and passes
 * the views to the private constructor, so callers can only get an instance through inflate or
 * bind. The first required view that is absent makes bind throw a NullPointerException naming its
 * ID, so a partly filled binding is never returned.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.layout.FilterBarLayout;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostListLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnWritePost;

  /**
   * Holds the NetworkErrorBinding made from the error_retry view rather than the raw view, so that
   * layout's own children are reached through it.
   */
  public final NetworkErrorBinding errorRetry;

  public final FilterBarLayout filterBar;

  public final LinearLayout flRoot;

  public final RocketRecyclerView recyclerView;

  public final RocketSwipeRefreshLayout swipeContainer;

  public final TextView tvEmpty;

  private PostListLayoutBinding(LinearLayout rootView, Button btnWritePost,
      NetworkErrorBinding errorRetry, FilterBarLayout filterBar,
      LinearLayout flRoot, RocketRecyclerView recyclerView,
      RocketSwipeRefreshLayout swipeContainer, TextView tvEmpty) {
    this.rootView = rootView;
    this.btnWritePost = btnWritePost;
    this.errorRetry = errorRetry;
    this.filterBar = filterBar;
    this.flRoot = flRoot;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PostListLayoutBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is never attached to anything; the
    // caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  public static PostListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only informs layout parameters and attaching is
    // left to the addView below. Passing attachToParent true with a null parent therefore fails at
    // that addView.
    View root = inflater.inflate(R.layout.post_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostListLayoutBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves this block id still names the
    // view that was not found. Lookups run in field order, so when several views are missing the
    // first one in that order is reported.
    missingId: {
      id = R.id.btn_write_post;
      Button btnWritePost = ViewBindings.findChildViewById(rootView, id);
      if (btnWritePost == null) {
        break missingId;
      }

      id = R.id.error_retry;
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      NetworkErrorBinding binding_errorRetry = NetworkErrorBinding.bind(errorRetry);

      id = R.id.filter_bar;
      FilterBarLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      // flRoot is the root itself, so it needs no lookup and can never be reported missing. A root
      // that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout flRoot = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RocketRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new PostListLayoutBinding((LinearLayout) rootView, btnWritePost, binding_errorRetry,
          filterBar, flRoot, recyclerView, swipeContainer, tvEmpty);
    }
    // For example, if only tv_empty is absent, every earlier lookup succeeds and the block breaks
    // with id set to R.id.tv_empty. The message then ends with that ID's full resource name as
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
