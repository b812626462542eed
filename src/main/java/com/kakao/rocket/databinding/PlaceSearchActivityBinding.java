/*
 * Binds the place-search screen: toolbar, search bar and button, result list, divider, no-result
 * texts, and a tip block with a title and two descriptions. The inflate overloads create the
 * RelativeLayout tree and call bind, which resolves eleven children in a fixed order. bind stops
 * at the first absent id and throws a NullPointerException that names it. Only a complete set
 * reaches the private constructor, so each public field is non-null for the binding's lifetime.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ClearableEditText;

/**
 * A view binding class for the root layout and its children in {@code place_search_activity.xml}.
 */
public final class PlaceSearchActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; no field aliases it, as all eleven children are found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Typed only as View, so any view class under the divider id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layTip;

  @NonNull
  public final RecyclerView rcView;

  /**
   * ClearableEditText is the project's own widget class; a view under search_bar of another class
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ClearableEditText searchBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvNoResult2;

  @NonNull
  public final TextView tvTipDesc1;

  @NonNull
  public final TextView tvTipDesc2;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Reached only from bind, after all eleven lookups succeed.
   */
  private PlaceSearchActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSearch,
      @NonNull View divider, @NonNull LinearLayout layTip, @NonNull RecyclerView rcView,
      @NonNull ClearableEditText searchBar, @NonNull Toolbar toolbar, @NonNull TextView tvNoResult,
      @NonNull TextView tvNoResult2, @NonNull TextView tvTipDesc1, @NonNull TextView tvTipDesc2,
      @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.divider = divider;
    this.layTip = layTip;
    this.rcView = rcView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
    this.tvNoResult2 = tvNoResult2;
    this.tvTipDesc1 = tvTipDesc1;
    this.tvTipDesc2 = tvTipDesc2;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params to inflation. Attaching is a separate addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static PlaceSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceSearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the last tried id is then reported.
    int id;
    missingId: {
      id = R.id.btn_search;
      // Each lookup searches the views below rootView, not rootView itself.
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lay_tip;
      LinearLayout layTip = ViewBindings.findChildViewById(rootView, id);
      if (layTip == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ClearableEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_no_result_2;
      // tv_no_result_2 is checked after tv_no_result, so when both are absent the message names
      // tv_no_result.
      TextView tvNoResult2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc_1;
      TextView tvTipDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc_2;
      TextView tvTipDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root isn't a RelativeLayout.
      return new PlaceSearchActivityBinding((RelativeLayout) rootView, btnSearch, divider, layTip,
          rcView, searchBar, toolbar, tvNoResult, tvNoResult2, tvTipDesc1, tvTipDesc2, tvTipTitle);
    }
    // For a tree lacking only tv_tip_desc_1 and tv_tip_desc_2, eight lookups succeed and id holds
    // R.id.tv_tip_desc_1 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
