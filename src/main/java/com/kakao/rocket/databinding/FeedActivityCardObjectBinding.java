/*
 * Binds feed_activity_card_object, whose root is a RelativeLayout, to typed references for its
 * card container, single-card image and text, coupon message row, card RecyclerView and gif icon.
 * Both inflate overloads route the new root through bind. bind looks up nine children in a fixed
 * order and takes the tenth reference, layObjRoot, straight from the root. The binding only
 * locates views; it sets no adapter, image or text on any of them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.AspectRatioImageView;

public final class FeedActivityCardObjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView ivOneCard;

  @NonNull
  public final RelativeLayout layCard;

  @NonNull
  public final LinearLayout layCouponMessage;

  @NonNull
  public final RelativeLayout layObjRoot;

  @NonNull
  public final RelativeLayout layOneCard;

  @NonNull
  public final View onecardFrame;

  @NonNull
  public final RecyclerView rcCardView;

  @NonNull
  public final TextView tvCouponMessage;

  @NonNull
  public final TextView tvOneCard;

  @NonNull
  public final ImageView vGifIcon;

  @NonNull
  public static FeedActivityCardObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedActivityCardObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does it when asked. A true flag with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.feed_activity_card_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FeedActivityCardObjectBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView ivOneCard, @NonNull RelativeLayout layCard,
      @NonNull LinearLayout layCouponMessage, @NonNull RelativeLayout layObjRoot,
      @NonNull RelativeLayout layOneCard, @NonNull View onecardFrame,
      @NonNull RecyclerView rcCardView, @NonNull TextView tvCouponMessage,
      @NonNull TextView tvOneCard, @NonNull ImageView vGifIcon) {
    this.rootView = rootView;
    this.ivOneCard = ivOneCard;
    this.layCard = layCard;
    this.layCouponMessage = layCouponMessage;
    this.layObjRoot = layObjRoot;
    this.layOneCard = layOneCard;
    this.onecardFrame = onecardFrame;
    this.rcCardView = rcCardView;
    this.tvCouponMessage = tvCouponMessage;
    this.tvOneCard = tvOneCard;
    this.vGifIcon = vGifIcon;
  }

  @NonNull
  public static FeedActivityCardObjectBinding bind(@NonNull View rootView) {

    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_one_card;
      // The lookup casts to AspectRatioImageView, so a plain ImageView under iv_one_card throws a
      // ClassCastException instead of reaching the null check.
      AspectRatioImageView ivOneCard = ViewBindings.findChildViewById(rootView, id);
      if (ivOneCard == null) {
        break missingId;
      }

      id = R.id.lay_card;
      RelativeLayout layCard = ViewBindings.findChildViewById(rootView, id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.lay_coupon_message;
      LinearLayout layCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (layCouponMessage == null) {
        break missingId;
      }

      // layObjRoot is the root itself, so it needs no lookup or null check. Because id is not
      // reassigned here, the missing-view error can never name it. The constructor later receives
      // this same object twice, once as rootView and once as layObjRoot.
      RelativeLayout layObjRoot = (RelativeLayout) rootView;

      id = R.id.lay_one_card;
      RelativeLayout layOneCard = ViewBindings.findChildViewById(rootView, id);
      if (layOneCard == null) {
        break missingId;
      }

      id = R.id.onecard_frame;
      // Typed as plain View, so any view class under onecard_frame is accepted.
      View onecardFrame = ViewBindings.findChildViewById(rootView, id);
      if (onecardFrame == null) {
        break missingId;
      }

      id = R.id.rc_card_view;
      // Only located here; no adapter or layout manager is set on the RecyclerView by this
      // binding.
      RecyclerView rcCardView = ViewBindings.findChildViewById(rootView, id);
      if (rcCardView == null) {
        break missingId;
      }

      id = R.id.tv_coupon_message;
      TextView tvCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMessage == null) {
        break missingId;
      }

      id = R.id.tv_one_card;
      TextView tvOneCard = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCard == null) {
        break missingId;
      }

      id = R.id.v_gif_icon;
      ImageView vGifIcon = ViewBindings.findChildViewById(rootView, id);
      if (vGifIcon == null) {
        break missingId;
      }

      // The root is cast again here, yielding the same instance as layObjRoot.
      return new FeedActivityCardObjectBinding((RelativeLayout) rootView, ivOneCard, layCard,
          layCouponMessage, layObjRoot, layOneCard, onecardFrame, rcCardView, tvCouponMessage,
          tvOneCard, vGifIcon);
    }
    // If lay_card and tv_one_card are both absent, the break at lay_card comes first, so id names
    // lay_card and tv_one_card goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
