/*
 * Binds the store_menu_list_item layout: a ConstraintLayout root with two TextViews, name and
 * price, and a plain View under the id center_margin. bind resolves center_margin, name and price
 * in that order and stops at the first one missing, throwing a NullPointerException built from its
 * resource name. Otherwise it returns a binding whose three child fields are all non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreMenuListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any view class under center_margin satisfies bind.
   */
  @NonNull
  public final View centerMargin;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private StoreMenuListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerMargin, @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.centerMargin = centerMargin;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it afterwards just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.store_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMenuListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If name is absent, id is left at R.id.name and price is never looked up.
    missingId: {
      id = R.id.center_margin;
      View centerMargin = ViewBindings.findChildViewById(rootView, id);
      if (centerMargin == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new StoreMenuListItemBinding((ConstraintLayout) rootView, centerMargin, name, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
