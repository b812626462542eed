/*
 * Binds the profile search layout: a RelativeLayout root with an up Button, an error TextView, a
 * RecyclerView, a ClearableEditText search bar and an appcompat Toolbar. inflate builds
 * R.layout.profile_search_layout and passes it to bind, which resolves all five children by id and
 * builds the binding only if every one is present. Because the fields are public and final,
 * callers reach the views directly through the binding rather than through repeated findViewById
 * calls.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ProfileSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUp;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchBar;

  @NonNull
  public final Toolbar toolbar;

  private ProfileSearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUp,
      @NonNull TextView errorView, @NonNull RecyclerView recyclerView,
      @NonNull ClearableEditText searchBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnUp = btnUp;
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
  public static ProfileSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the result is detached and the root's XML layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSearchLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Each failed lookup breaks to the shared throw below; for instance, a layout with btn_up and
    // error_view but no recycler_view yields a message naming recycler_view, and search_bar and
    // toolbar are not checked.
    missingId: {
      id = R.id.btn_up;
      Button btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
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
      // The result is assigned to the appcompat Toolbar type, so a view with this id of another
      // type fails with a ClassCastException here rather than with the missing-view exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field passed here is non-null.
      return new ProfileSearchLayoutBinding((RelativeLayout) rootView, btnUp, errorView,
          recyclerView, searchBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
