/*
 * Binds the inflated remind-banner layout, a FrameLayout root, to typed references for a
 * KTVImageView, an AppCompatImageView and a ConstraintLayout inside it. inflate produces the root
 * and passes it to bind. bind finds the three children in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * resource id.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerRemindBannerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so that view must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KTVImageView ktvImageRemindBanner;

  @NonNull
  public final AppCompatImageView ktvImageRemindBannerClose;

  @NonNull
  public final ConstraintLayout ktvLayoutRemindBannerContent;

  @NonNull
  public static KtvPlayerRemindBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerRemindBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent is applied through addView
    // below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.ktv_player_remind_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private KtvPlayerRemindBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull KTVImageView ktvImageRemindBanner,
      @NonNull AppCompatImageView ktvImageRemindBannerClose,
      @NonNull ConstraintLayout ktvLayoutRemindBannerContent) {
    this.rootView = rootView;
    this.ktvImageRemindBanner = ktvImageRemindBanner;
    this.ktvImageRemindBannerClose = ktvImageRemindBannerClose;
    this.ktvLayoutRemindBannerContent = ktvLayoutRemindBannerContent;
  }

  @NonNull
  public static KtvPlayerRemindBannerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Example: if only the close image is absent, the first lookup succeeds, id becomes
      // R.id.ktv_image_remind_banner_close, and the break leaves it there for the message below.
      id = R.id.ktv_image_remind_banner;
      KTVImageView ktvImageRemindBanner = (KTVImageView) ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRemindBanner == null) {
        break missingId;
      }

      id = R.id.ktv_image_remind_banner_close;
      AppCompatImageView ktvImageRemindBannerClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRemindBannerClose == null) {
        break missingId;
      }

      id = R.id.ktv_layout_remind_banner_content;
      // A child with this id that is not a ConstraintLayout fails the cast with
      // ClassCastException.
      ConstraintLayout ktvLayoutRemindBannerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutRemindBannerContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found.
      return new KtvPlayerRemindBannerLayoutBinding((FrameLayout) rootView, ktvImageRemindBanner,
          ktvImageRemindBannerClose, ktvLayoutRemindBannerContent);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
