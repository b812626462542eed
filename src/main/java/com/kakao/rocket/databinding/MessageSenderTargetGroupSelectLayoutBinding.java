/*
 * Binds the message_sender_target_group_select_layout screen: a RelativeLayout root with a
 * Toolbar, a title TextView and a no-result TextView, a confirm TextView, a search ImageView, a
 * CheckBox, a RelativeLayout row, a plain divider View, a ClearableEditText, a
 * RocketSwipeRefreshLayout and a RocketRecyclerView. inflate builds the hierarchy and always
 * finishes in bind. bind resolves the eleven child views by ID in a fixed order and creates the
 * instance only when all are present. The fields are final and set once, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.widget.ClearableEditText;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetGroupSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final CheckBox cbAll;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout layAll;

  @NonNull
  public final RocketRecyclerView rcView;

  @NonNull
  public final ClearableEditText searchBar;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvNoResult;

  private MessageSenderTargetGroupSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView btnSearch, @NonNull CheckBox cbAll,
      @NonNull View divider, @NonNull RelativeLayout layAll, @NonNull RocketRecyclerView rcView,
      @NonNull ClearableEditText searchBar, @NonNull RocketSwipeRefreshLayout swipeContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvBarTitle, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSearch = btnSearch;
    this.cbAll = cbAll;
    this.divider = divider;
    this.layAll = layAll;
    this.rcView = rcView;
    this.searchBar = searchBar;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.tvBarTitle = tvBarTitle;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderTargetGroupSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderTargetGroupSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only gives the inflater layout parameters, and the
    // optional attachment happens below through addView.
    View root = inflater.inflate(R.layout.message_sender_target_group_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderTargetGroupSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, and the first one that returns null breaks out with
    // id set to that view's ID. For example, if search_bar and toolbar are both absent, the
    // seventh lookup fails first, the message names search_bar, and toolbar is never checked.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lay_all;
      RelativeLayout layAll = ViewBindings.findChildViewById(rootView, id);
      if (layAll == null) {
        break missingId;
      }

      id = R.id.rc_view;
      // findChildViewById is generic, so the cast to the project widget type happens at this
      // assignment. A view of another class under rc_view fails here with ClassCastException, not
      // with the missing-ID message.
      RocketRecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ClearableEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass, so every field of the new instance is non-null,
      // as the @NonNull annotations state. The cast requires the root to be a RelativeLayout.
      return new MessageSenderTargetGroupSelectLayoutBinding((RelativeLayout) rootView, btnConfirm,
          btnSearch, cbAll, divider, layAll, rcView, searchBar, swipeContainer, toolbar, tvBarTitle,
          tvNoResult);
    }
    // Only the ID from the failed lookup reaches this point, so the message points at exactly one
    // view even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
