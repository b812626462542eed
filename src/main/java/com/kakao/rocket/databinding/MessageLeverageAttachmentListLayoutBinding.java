/*
 * Binds the attachment list screen: a RelativeLayout root containing an EmptyView, a
 * RocketRecyclerView and a RocketSwipeRefreshLayout, exposed as final public fields. inflate turns
 * message_leverage_attachment_list_layout into views, and bind collects the three children by ID,
 * so callers get typed widgets with no casts of their own.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.EmptyView;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class MessageLeverageAttachmentListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RocketRecyclerView rcView;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  private MessageLeverageAttachmentListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RocketRecyclerView rcView,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rcView = rcView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience form with no parent. The result's root is detached and carries no parent-derived
   * layout params.
   */
  @NonNull
  public static MessageLeverageAttachmentListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLeverageAttachmentListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params while inflate
    // still returns the root of this layout, which bind needs.
    View root = inflater.inflate(R.layout.message_leverage_attachment_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLeverageAttachmentListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    // The order is empty_view, rc_view, swipe_container. The first null result stops the search,
    // and id keeps that child's ID.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RocketRecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new MessageLeverageAttachmentListLayoutBinding((RelativeLayout) rootView, emptyView,
          rcView, swipeContainer);
    }
    // For a valid ID, the name read here has the package:id/entry form, for example
    // package:id/rc_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
