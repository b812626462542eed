/*
 * Binds the message list search layout: a RelativeLayout root with six required children, namely a
 * Toolbar, a ClearableEditText, a MessageFilterView, a RecyclerView, a TextView and a plain View.
 * inflate creates the tree and passes it to bind. bind resolves the children in a fixed order and
 * throws NullPointerException naming the first missing id, so every field of a returned binding is
 * set.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
import com.kakao.rocket.widget.MessageFilterView;

@SuppressWarnings("unchecked")
public final class MessageListSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final MessageFilterView layoutFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and assigned once here, so a binding keeps the same view references for its
   * whole life.
   */
  private MessageListSearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView errorView, @NonNull MessageFilterView layoutFilter,
      @NonNull RecyclerView recyclerView, @NonNull ClearableEditText searchBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorView = errorView;
    this.layoutFilter = layoutFilter;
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
  public static MessageListSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while
    // returning the root itself, which bind needs. Attaching is done afterwards, and only when
    // asked.
    View root = inflater.inflate(R.layout.message_list_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by returning a full binding or by a break. Code after it runs only
    // on failure, with id holding the id that was not found.
    missingId: {
      id = R.id.divider;
      // No cast: divider is kept as a plain View, so any view type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      MessageFilterView layoutFilter = (MessageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ClearableEditText searchBar = (ClearableEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the inflated root is not a RelativeLayout, this cast throws ClassCastException after
      // all six lookups have passed.
      return new MessageListSearchLayoutBinding((RelativeLayout) rootView, divider, errorView,
          layoutFilter, recyclerView, searchBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
