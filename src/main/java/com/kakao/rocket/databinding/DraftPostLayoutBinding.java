/*
 * Wraps draft_post_layout, whose root view is itself a RocketSwipeRefreshLayout, and exposes that
 * root as swipeContainer. bind does no child lookups; it only null-checks and casts the given
 * view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class DraftPostLayoutBinding implements ViewBinding {
  @NonNull
  private final RocketSwipeRefreshLayout rootView;

  /**
   * The root itself, not a child found by ID, so it refers to the same object as rootView.
   */
  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public static DraftPostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftPostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.draft_post_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftPostLayoutBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract explicitly, throwing a NullPointerException whose message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here. After the cast, swipeContainer and
    // getRoot() return the same instance.
    RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) rootView;

    return new DraftPostLayoutBinding((RocketSwipeRefreshLayout) rootView, swipeContainer);
  }

  private DraftPostLayoutBinding(@NonNull RocketSwipeRefreshLayout rootView,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RocketSwipeRefreshLayout getRoot() {
    return rootView;
  }
}
