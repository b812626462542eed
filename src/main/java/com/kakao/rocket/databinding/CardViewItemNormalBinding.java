/*
 * Binds a RelativeLayout item with an image container, two ImageViews and a title TextView.
 * inflate builds the layout and passes its root to bind, which resolves image_layout, iv_card,
 * iv_gif_icon and tv_title in that order. All four must exist for an instance to be built;
 * otherwise a NullPointerException names the first absent one.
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

public final class CardViewItemNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView ivCard;

  /**
   * Required like the others, so a layout without iv_gif_icon fails bind even when everything else
   * is present.
   */
  @NonNull
  public final ImageView ivGifIcon;

  @NonNull
  public final TextView tvTitle;

  private CardViewItemNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView ivCard,
      @NonNull ImageView ivGifIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.ivCard = ivCard;
    this.ivGifIcon = ivGifIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; addView does it when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.card_view_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewItemNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before searching, so the break leaves id naming exactly the view that
    // failed. With image_layout and iv_card present but iv_gif_icon missing, the message names
    // iv_gif_icon and tv_title is never checked.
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

      id = R.id.iv_gif_icon;
      ImageView ivGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGifIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a RelativeLayout.
      return new CardViewItemNormalBinding((RelativeLayout) rootView, imageLayout, ivCard,
          ivGifIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
