/*
 * Binds the dashboard tab layout. The inflate overloads build the view tree from
 * R.layout.dashboard_tab_layout and pass its root to bind. bind finds each required child by id,
 * wraps the two included sub-layouts in their own bindings, and stores every reference in a final
 * field. It throws NullPointerException naming the first absent id, so a binding exists only when
 * all eight looked-up children were found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.dashboard.DashBoardBusinessManagerFabView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardTabLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The same object is also exposed as
   * chatRoomListLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the sub-layout found under bottom_notification, not the raw view.
   */
  @NonNull
  public final SnackbarStyleLayoutBinding bottomNotification;

  @NonNull
  public final DashBoardBusinessManagerFabView businessManagerFab;

  @NonNull
  public final RelativeLayout chatRoomListLayout;

  @NonNull
  public final ComposeView coldStartCompose;

  @NonNull
  public final ComposeView composeBottomSheet;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView dashboardList;

  /**
   * Holds the view found under error_retry, wrapped in a NetworkErrorBinding rather than kept as a
   * plain view.
   */
  @NonNull
  public final NetworkErrorBinding errorRetry;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  private DashboardTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SnackbarStyleLayoutBinding bottomNotification,
      @NonNull DashBoardBusinessManagerFabView businessManagerFab,
      @NonNull RelativeLayout chatRoomListLayout, @NonNull ComposeView coldStartCompose,
      @NonNull ComposeView composeBottomSheet, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView dashboardList, @NonNull NetworkErrorBinding errorRetry,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.bottomNotification = bottomNotification;
    this.businessManagerFab = businessManagerFab;
    this.chatRoomListLayout = chatRoomListLayout;
    this.coldStartCompose = coldStartCompose;
    this.composeBottomSheet = composeBottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.dashboardList = dashboardList;
    this.errorRetry = errorRetry;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent supply LayoutParams while still
    // returning the new root. With attach true, LayoutInflater would return parent instead, which
    // bind could not use.
    View root = inflater.inflate(R.layout.dashboard_tab_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTabLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first missing id. For example, if both
    // cold_start_compose and swipe_container are absent, the error names cold_start_compose and
    // the later ids are never searched.
    missingId: {
      id = R.id.bottom_notification;
      View bottomNotification = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotification == null) {
        break missingId;
      }
      // The nested bind runs only after the view is found, and anything it throws propagates out
      // of this bind.
      SnackbarStyleLayoutBinding binding_bottomNotification = SnackbarStyleLayoutBinding.bind(bottomNotification);

      id = R.id.business_manager_fab;
      DashBoardBusinessManagerFabView businessManagerFab = ViewBindings.findChildViewById(rootView, id);
      if (businessManagerFab == null) {
        break missingId;
      }

      // chatRoomListLayout is not looked up: it is the root itself cast to RelativeLayout, so this
      // field and getRoot return the same view.
      RelativeLayout chatRoomListLayout = (RelativeLayout) rootView;

      id = R.id.cold_start_compose;
      ComposeView coldStartCompose = ViewBindings.findChildViewById(rootView, id);
      if (coldStartCompose == null) {
        break missingId;
      }

      id = R.id.compose_bottom_sheet;
      ComposeView composeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (composeBottomSheet == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_list;
      RecyclerView dashboardList = ViewBindings.findChildViewById(rootView, id);
      if (dashboardList == null) {
        break missingId;
      }

      id = R.id.error_retry;
      View errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }
      NetworkErrorBinding binding_errorRetry = NetworkErrorBinding.bind(errorRetry);

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DashboardTabLayoutBinding((RelativeLayout) rootView, binding_bottomNotification,
          businessManagerFab, chatRoomListLayout, coldStartCompose, composeBottomSheet,
          coordinatorLayout, dashboardList, binding_errorRetry, swipeContainer);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/swipe_container, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
