/*
 * Gives typed access to the activity_my_store_price_info layout: a divider, a RecyclerView and a
 * header text inside a ConstraintLayout root. Both inflate overloads call bind, which finds the
 * three children by ID and throws, naming the first absent one.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.kakao.rocket.R;

public final class ActivityMyStorePriceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  /**
   * Not a separate child: bind fills it with the root view itself, so main and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvHeader;

  private ActivityMyStorePriceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvPrice, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.main = main;
    this.rvPrice = rvPrice;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStorePriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStorePriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_store_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStorePriceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root of another class throws
      // ClassCastException before rv_price and tv_header are even searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as main, which is why only
      // three IDs are checked for four public fields.
      return new ActivityMyStorePriceInfoBinding((ConstraintLayout) rootView, divider, main, rvPrice,
          tvHeader);
    }
    // If divider is the first child absent, the message ends in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
