/*
 * Binds the tag row layout, a ConstraintLayout whose only looked-up child is the tag_list recycler
 * view. inflate builds the tree and bind checks for that one child, so the NullPointerException it
 * can throw always names tag_list.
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

public final class MessageHomeRowItemTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RocketRecyclerView tagList;

  private MessageHomeRowItemTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RocketRecyclerView tagList) {
    this.rootView = rootView;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHomeRowItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHomeRowItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only. The add happens below when attachToParent is true, and a
    // null parent then fails.
    View root = inflater.inflate(R.layout.message_home_row_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHomeRowItemTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_list;
      RocketRecyclerView tagList = (RocketRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new MessageHomeRowItemTagsBinding((ConstraintLayout) rootView, tagList);
    }
    // Reached only through the single break, so id here is always R.id.tag_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
