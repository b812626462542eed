/*
 * Binds a RelativeLayout item holding a nested RelativeLayout for an image, an ImageView and a
 * title TextView. inflate creates the layout and passes its root to bind, which finds the children
 * in the order image_layout, iv_card, tv_title and builds the instance. The private constructor
 * leaves bind as the only way in.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class CardViewItemCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout distinct from rootView, found by its own ID.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvTitle;

  private CardViewItemCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView ivCard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.ivCard = ivCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the addView below is then called on it.
    View root = inflater.inflate(R.layout.card_view_item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The first failing lookup decides the message: a layout lacking both iv_card and tv_title
    // reports iv_card, because the break happens with id set to R.id.iv_card.
    missingId: {
      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CardViewItemCouponBinding((RelativeLayout) rootView, imageLayout, ivCard, tvTitle);
    }
    // Only reached through a break, when id holds a missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
