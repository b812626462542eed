/*
 * Binds the quick-action layout: a ConstraintLayout root with an error layout and a
 * RocketRecyclerView. inflate passes the inflated root to bind. bind finds lay_error, wraps it in
 * a DashboardEmptyItemBinding, then finds rv_quick_actions. If either id is absent, bind throws
 * NullPointerException naming it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 퀵액션 목록 Layout
 */
public final class DashboardQuickActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included error layout, so its inner views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final DashboardEmptyItemBinding layError;

  @NonNull
  public final RocketRecyclerView rvQuickActions;

  @NonNull
  public static DashboardQuickActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardQuickActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent supply layout params; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dashboard_quick_action_item, parent, false);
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

  private DashboardQuickActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardEmptyItemBinding layError,
      @NonNull RocketRecyclerView rvQuickActions) {
    this.rootView = rootView;
    this.layError = layError;
    this.rvQuickActions = rvQuickActions;
  }

  @NonNull
  public static DashboardQuickActionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      // The nested bind runs before rv_quick_actions is searched, so a failure inside it
      // propagates before the list lookup happens.
      DashboardEmptyItemBinding binding_layError = DashboardEmptyItemBinding.bind(layError);

      id = R.id.rv_quick_actions;
      RocketRecyclerView rvQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickActions == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after both lookups succeeded; a root of any
      // other type throws ClassCastException.
      return new DashboardQuickActionItemBinding((ConstraintLayout) rootView, binding_layError, rvQuickActions);
    }
    // id still holds whichever lookup failed. For example, with lay_error present and
    // rv_quick_actions missing, the message names rv_quick_actions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
