/*
 * Binds the notification_action_layout tree: a FrameLayout root with a RocketRecyclerView, a
 * RocketSwipeRefreshLayout and an empty-state TextView under it. Inflation always ends in bind,
 * which resolves the three IDs in order and builds the holder only when all three are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class NotificationActionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RocketRecyclerView rvNotification;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoNotification;

  @NonNull
  public static NotificationActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToRoot is false, so the returned view is
    // this layout's FrameLayout root.
    View root = inflater.inflate(R.layout.notification_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // findChildViewById descends through each child's subtree, so both views are found however
      // they are nested. The recycler view may sit inside the swipe container and still be
      // returned here directly.
      RocketRecyclerView rvNotification = ViewBindings.findChildViewById(rootView, R.id.rv_notification);
      if (rvNotification == null) {
        id = R.id.rv_notification;
        break missingId;
      }

      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, R.id.swipe_container);
      if (swipeContainer == null) {
        id = R.id.swipe_container;
        break missingId;
      }

      // Checked last, so with all three IDs missing, only rv_notification is named in the
      // exception.
      TextView tvNoNotification = ViewBindings.findChildViewById(rootView, R.id.tv_no_notification);
      if (tvNoNotification == null) {
        id = R.id.tv_no_notification;
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new NotificationActionLayoutBinding((FrameLayout) rootView, rvNotification,
          swipeContainer, tvNoNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private NotificationActionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RocketRecyclerView rvNotification,
      @NonNull RocketSwipeRefreshLayout swipeContainer, @NonNull TextView tvNoNotification) {
    this.rootView = rootView;
    this.rvNotification = rvNotification;
    this.swipeContainer = swipeContainer;
    this.tvNoNotification = tvNoNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
