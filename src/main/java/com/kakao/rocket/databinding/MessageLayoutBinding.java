/*
 * Binds the main message screen. Its LinearLayout root holds an app bar, a coordinator layout,
 * tabs, a pager, a swipe container, two detail buttons with their row, a spacer, a divider and an
 * included header. bind resolves each child in a fixed order, builds a full MessageHeaderBinding
 * for the header, and passes everything to the private constructor. The root is stored twice, as
 * rootView and as llRoot. A view missing from this layout or from inside the header aborts binding
 * with a NullPointerException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.ui.activity.SwipeDisabledViewpager;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A nested binding rather than a view. Its root is the included header view, and its own fields
   * reach the header's children.
   */
  @NonNull
  public final MessageHeaderBinding header;

  @NonNull
  public final RelativeLayout layoutMessage;

  /**
   * The same object as rootView, because bind fills it from the root itself instead of an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView messageDetailButton1;

  @NonNull
  public final TextView messageDetailButton2;

  @NonNull
  public final LinearLayout messageDetailButtonLayout;

  @NonNull
  public final SwipeDisabledViewpager pager;

  @NonNull
  public final View spacerForButton;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The field name matches the v_divder ID that bind looks up.
   */
  @NonNull
  public final View vDivder;

  private MessageLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MessageHeaderBinding header,
      @NonNull RelativeLayout layoutMessage, @NonNull LinearLayout llRoot,
      @NonNull TextView messageDetailButton1, @NonNull TextView messageDetailButton2,
      @NonNull LinearLayout messageDetailButtonLayout, @NonNull SwipeDisabledViewpager pager,
      @NonNull View spacerForButton, @NonNull RocketSwipeRefreshLayout swipeContainer,
      @NonNull TabLayout tabLayout, @NonNull View vDivder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.layoutMessage = layoutMessage;
    this.llRoot = llRoot;
    this.messageDetailButton1 = messageDetailButton1;
    this.messageDetailButton2 = messageDetailButton2;
    this.messageDetailButtonLayout = messageDetailButtonLayout;
    this.pager = pager;
    this.spacerForButton = spacerForButton;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
    this.vDivder = vDivder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so parent only shapes layout params. The add happens below on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found as a plain View first, so a missing header is reported under this
      // layout's header ID.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the header exists but lacks a child, MessageHeaderBinding.bind throws its own
      // NullPointerException naming that child. That exception propagates from here, before the
      // remaining lookups in this method run.
      MessageHeaderBinding headerBinding = MessageHeaderBinding.bind(header);

      id = R.id.layout_message;
      RelativeLayout layoutMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.message_detail_button_1;
      TextView messageDetailButton1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDetailButton1 == null) {
        break missingId;
      }

      id = R.id.message_detail_button_2;
      TextView messageDetailButton2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDetailButton2 == null) {
        break missingId;
      }

      id = R.id.message_detail_button_layout;
      LinearLayout messageDetailButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      SwipeDisabledViewpager pager = (SwipeDisabledViewpager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.spacer_for_button;
      // spacerForButton and vDivder are typed as View, so any view class satisfies them.
      View spacerForButton = ViewBindings.findChildViewById(rootView, id);
      if (spacerForButton == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // MessageHomeLayoutBinding also looks up swipe_container. Each binding searches only its own
      // rootView, so the shared ID causes no clash.
      RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_divder;
      View vDivder = ViewBindings.findChildViewById(rootView, id);
      if (vDivder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds, including every child inside the header.
      return new MessageLayoutBinding((LinearLayout) rootView, appbar, coordinatorLayout,
          headerBinding, layoutMessage, llRoot, messageDetailButton1, messageDetailButton2,
          messageDetailButtonLayout, pager, spacerForButton, swipeContainer, tabLayout, vDivder);
    }
    // Reached only by a break. id then holds the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
