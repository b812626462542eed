/*
 * Binds R.layout.default_search_layout: a RelativeLayout root holding a divider, an error
 * TextView, a RecyclerView, a ClearableEditText search field and a Toolbar. inflate builds the
 * tree and hands its root to bind. bind looks up each child by id in that order and builds the
 * binding only when all five exist; the first missing one causes a NullPointerException naming its
 * id. Beyond these final references the binding keeps no state.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ClearableEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class under id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The lookup's generic result is assigned to ClearableEditText, so a different view class under
   * search_bar fails with ClassCastException.
   */
  @NonNull
  public final ClearableEditText searchBar;

  @NonNull
  public final Toolbar toolbar;

  private DefaultSearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView errorView, @NonNull RecyclerView recyclerView,
      @NonNull ClearableEditText searchBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching is left to addView below, so the returned view
    // is the inflated root.
    View root = inflater.inflate(R.layout.default_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSearchLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookup order is divider, error_view, recycler_view, search_bar, toolbar, and it stops at the
    // first null. A missing toolbar is reported only after the other four were found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      return new DefaultSearchLayoutBinding((RelativeLayout) rootView, divider, errorView,
          recyclerView, searchBar, toolbar);
    }
    // The id becomes a resource name such as package:id/toolbar, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
