/*
 * Binds the message_home_layout tree, whose root is a RelativeLayout, to a recycler view and the
 * swipe refresh container around it. The inflate overloads build the tree and pass it to bind.
 * bind finds both children and wraps them with the root, or throws a NullPointerException naming
 * the first one that is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RocketRecyclerView homeParentRecyclerview;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  private MessageHomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RocketRecyclerView homeParentRecyclerview,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.homeParentRecyclerview = homeParentRecyclerview;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params here. The add happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.message_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so if both views are missing the error names
      // home_parent_recyclerview, the first one checked.
      id = R.id.home_parent_recyclerview;
      RocketRecyclerView homeParentRecyclerview = (RocketRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeParentRecyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null. The cast throws ClassCastException if bind
      // receives a view that is not a RelativeLayout.
      return new MessageHomeLayoutBinding((RelativeLayout) rootView, homeParentRecyclerview,
          swipeContainer);
    }
    // After a break, id holds the ID whose lookup returned null, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
