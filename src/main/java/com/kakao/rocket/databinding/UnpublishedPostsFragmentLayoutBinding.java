/*
 * Holds the views of unpublished_posts_fragment_layout: a RelativeLayout root with a View under
 * the id center, a ListView, a RocketSwipeRefreshLayout and a TextView with id tv_no_post_message.
 * Both inflate overloads delegate to bind. bind resolves the four ids in that order and either
 * returns a binding with all of them set or throws a NullPointerException naming the first missing
 * id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnpublishedPostsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so any view class under the id center passes bind.
   */
  @NonNull
  public final View center;

  @NonNull
  public final ListView listview;

  /**
   * Typed as RocketSwipeRefreshLayout, so bind throws ClassCastException if swipe_container
   * belongs to a view of another class.
   */
  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoPostMessage;

  private UnpublishedPostsFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View center, @NonNull ListView listview,
      @NonNull RocketSwipeRefreshLayout swipeContainer, @NonNull TextView tvNoPostMessage) {
    this.rootView = rootView;
    this.center = center;
    this.listview = listview;
    this.swipeContainer = swipeContainer;
    this.tvNoPostMessage = tvNoPostMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnpublishedPostsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnpublishedPostsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params; returning root rather than
    // the parent relies on attaching separately below.
    View root = inflater.inflate(R.layout.unpublished_posts_fragment_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnpublishedPostsFragmentLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with center and listview present but swipe_container absent, the block exits
    // with id = R.id.swipe_container and tv_no_post_message is never checked.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_no_post_message;
      TextView tvNoPostMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPostMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a RelativeLayout for the
      // cast to pass.
      return new UnpublishedPostsFragmentLayoutBinding((RelativeLayout) rootView, center, listview,
          swipeContainer, tvNoPostMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
