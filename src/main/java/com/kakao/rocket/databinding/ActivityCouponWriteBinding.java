/*
 * Wraps the coupon writing layout, a ConstraintLayout root. It combines direct widgets, such as
 * the title, two scroll views, five benefit-type chips and two bottom SquareButtons, with eight
 * included sections that each get their own nested binding. bind walks the required ids in a fixed
 * order. For a section, it finds the section's root view and at once wraps it with that section's
 * binding class before moving on, so the result exposes section bindings rather than raw views.
 * Callers reach it through either inflate overload, or by calling bind on a root they already
 * inflated; a missing id ends in an exception that names it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Chip;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;

public final class ActivityCouponWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Sections are held as their own bindings, so their inner views are reached through these fields
   * and not through this class.
   */
  @NonNull
  public final CouponWriteDisplaySharePartBinding couponDisplayShareLayout;

  @NonNull
  public final CouponWriteSerialPartBinding couponSerialLayout;

  /**
   * Field names and part types differ here: couponUseExpiredLayout holds the expired-date part and
   * couponWinLimitLayout the create-amount part, so search by type when tracing a section.
   */
  @NonNull
  public final CouponWriteExpiredDatePartBinding couponUseExpiredLayout;

  @NonNull
  public final CouponWriteCreateAmountPartBinding couponWinLimitLayout;

  @NonNull
  public final CouponWriteWinningRatePartBinding couponWinningRateLayout;

  @NonNull
  public final NestedScrollView couponWriteScrollView;

  @NonNull
  public final TextView couponWriteTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerBtn;

  @NonNull
  public final CouponWriteEntryPeriodPartBinding entryPeriodInclude;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final CouponWriteBenefitPartBinding imageBenefitInclude;

  @NonNull
  public final LinearLayout llBottomBtns;

  @NonNull
  public final SquareButton sbComplete;

  @NonNull
  public final SquareButton sbTempSave;

  @NonNull
  public final Chip tabBenefitTypeDiscount;

  @NonNull
  public final Chip tabBenefitTypeDiscountRate;

  @NonNull
  public final Chip tabBenefitTypeFree;

  @NonNull
  public final Chip tabBenefitTypeFreeShippingFee;

  @NonNull
  public final Chip tabBenefitTypeUpgrade;

  @NonNull
  public final TopShadow topShadow;

  @NonNull
  public final CouponWriteUserGuidePartBinding userGuideLayout;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already been
   * found or bound.
   */
  private ActivityCouponWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponWriteDisplaySharePartBinding couponDisplayShareLayout,
      @NonNull CouponWriteSerialPartBinding couponSerialLayout,
      @NonNull CouponWriteExpiredDatePartBinding couponUseExpiredLayout,
      @NonNull CouponWriteCreateAmountPartBinding couponWinLimitLayout,
      @NonNull CouponWriteWinningRatePartBinding couponWinningRateLayout,
      @NonNull NestedScrollView couponWriteScrollView, @NonNull TextView couponWriteTitle,
      @NonNull View dividerBtn,
      @NonNull CouponWriteEntryPeriodPartBinding entryPeriodInclude,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull CouponWriteBenefitPartBinding imageBenefitInclude,
      @NonNull LinearLayout llBottomBtns, @NonNull SquareButton sbComplete,
      @NonNull SquareButton sbTempSave, @NonNull Chip tabBenefitTypeDiscount,
      @NonNull Chip tabBenefitTypeDiscountRate, @NonNull Chip tabBenefitTypeFree,
      @NonNull Chip tabBenefitTypeFreeShippingFee, @NonNull Chip tabBenefitTypeUpgrade,
      @NonNull TopShadow topShadow, @NonNull CouponWriteUserGuidePartBinding userGuideLayout) {
    this.rootView = rootView;
    this.couponDisplayShareLayout = couponDisplayShareLayout;
    this.couponSerialLayout = couponSerialLayout;
    this.couponUseExpiredLayout = couponUseExpiredLayout;
    this.couponWinLimitLayout = couponWinLimitLayout;
    this.couponWinningRateLayout = couponWinningRateLayout;
    this.couponWriteScrollView = couponWriteScrollView;
    this.couponWriteTitle = couponWriteTitle;
    this.dividerBtn = dividerBtn;
    this.entryPeriodInclude = entryPeriodInclude;
    this.horizontalScrollView = horizontalScrollView;
    this.imageBenefitInclude = imageBenefitInclude;
    this.llBottomBtns = llBottomBtns;
    this.sbComplete = sbComplete;
    this.sbTempSave = sbTempSave;
    this.tabBenefitTypeDiscount = tabBenefitTypeDiscount;
    this.tabBenefitTypeDiscountRate = tabBenefitTypeDiscountRate;
    this.tabBenefitTypeFree = tabBenefitTypeFree;
    this.tabBenefitTypeFreeShippingFee = tabBenefitTypeFreeShippingFee;
    this.tabBenefitTypeUpgrade = tabBenefitTypeUpgrade;
    this.topShadow = topShadow;
    this.userGuideLayout = userGuideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that inflate returns the layout root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_coupon_write, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponWriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coupon_display_share_layout;
      // Found as a plain View because only the section's root is needed; the next step wraps it.
      View couponDisplayShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponDisplayShareLayout == null) {
        break missingId;
      }
      // The section binding is built right after its root is found, before later ids are checked.
      // Any exception thrown by the section's own bind propagates out of this method, ahead of the
      // lookups that follow.
      CouponWriteDisplaySharePartBinding binding_couponDisplayShareLayout = CouponWriteDisplaySharePartBinding.bind(couponDisplayShareLayout);

      id = R.id.coupon_serial_layout;
      View couponSerialLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponSerialLayout == null) {
        break missingId;
      }
      CouponWriteSerialPartBinding binding_couponSerialLayout = CouponWriteSerialPartBinding.bind(couponSerialLayout);

      id = R.id.coupon_use_expired_layout;
      View couponUseExpiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponUseExpiredLayout == null) {
        break missingId;
      }
      CouponWriteExpiredDatePartBinding binding_couponUseExpiredLayout = CouponWriteExpiredDatePartBinding.bind(couponUseExpiredLayout);

      id = R.id.coupon_win_limit_layout;
      View couponWinLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponWinLimitLayout == null) {
        break missingId;
      }
      CouponWriteCreateAmountPartBinding binding_couponWinLimitLayout = CouponWriteCreateAmountPartBinding.bind(couponWinLimitLayout);

      id = R.id.coupon_winning_rate_layout;
      View couponWinningRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponWinningRateLayout == null) {
        break missingId;
      }
      CouponWriteWinningRatePartBinding binding_couponWinningRateLayout = CouponWriteWinningRatePartBinding.bind(couponWinningRateLayout);

      // From here on, ordinary widgets are kept exactly as found; only section roots are wrapped
      // in bindings.
      id = R.id.coupon_write_scroll_view;
      NestedScrollView couponWriteScrollView = ViewBindings.findChildViewById(rootView, id);
      if (couponWriteScrollView == null) {
        break missingId;
      }

      id = R.id.coupon_write_title;
      TextView couponWriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponWriteTitle == null) {
        break missingId;
      }

      id = R.id.divider_btn;
      View dividerBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtn == null) {
        break missingId;
      }

      id = R.id.entry_period_include;
      View entryPeriodInclude = ViewBindings.findChildViewById(rootView, id);
      if (entryPeriodInclude == null) {
        break missingId;
      }
      // Built in the same way as the earlier sections: the root is found first, then wrapped.
      CouponWriteEntryPeriodPartBinding binding_entryPeriodInclude = CouponWriteEntryPeriodPartBinding.bind(entryPeriodInclude);

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.image_benefit_include;
      View imageBenefitInclude = ViewBindings.findChildViewById(rootView, id);
      if (imageBenefitInclude == null) {
        break missingId;
      }
      CouponWriteBenefitPartBinding binding_imageBenefitInclude = CouponWriteBenefitPartBinding.bind(imageBenefitInclude);

      id = R.id.ll_bottom_btns;
      LinearLayout llBottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtns == null) {
        break missingId;
      }

      id = R.id.sb_complete;
      SquareButton sbComplete = ViewBindings.findChildViewById(rootView, id);
      if (sbComplete == null) {
        break missingId;
      }

      id = R.id.sb_temp_save;
      SquareButton sbTempSave = ViewBindings.findChildViewById(rootView, id);
      if (sbTempSave == null) {
        break missingId;
      }

      // The five benefit-type chips are looked up one by one; this class does not link them to one
      // another and only hands each out separately.
      id = R.id.tab_benefit_type_discount;
      Chip tabBenefitTypeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tabBenefitTypeDiscount == null) {
        break missingId;
      }

      id = R.id.tab_benefit_type_discount_rate;
      Chip tabBenefitTypeDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tabBenefitTypeDiscountRate == null) {
        break missingId;
      }

      id = R.id.tab_benefit_type_free;
      Chip tabBenefitTypeFree = ViewBindings.findChildViewById(rootView, id);
      if (tabBenefitTypeFree == null) {
        break missingId;
      }

      id = R.id.tab_benefit_type_free_shipping_fee;
      Chip tabBenefitTypeFreeShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (tabBenefitTypeFreeShippingFee == null) {
        break missingId;
      }

      id = R.id.tab_benefit_type_upgrade;
      Chip tabBenefitTypeUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tabBenefitTypeUpgrade == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      // TopShadow is a design-system component; it is only located and stored here.
      TopShadow topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Last lookup. If only user_guide_layout is absent, every earlier section binding has
      // already been built and is discarded when the block is left.
      id = R.id.user_guide_layout;
      View userGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGuideLayout == null) {
        break missingId;
      }
      CouponWriteUserGuidePartBinding binding_userGuideLayout = CouponWriteUserGuidePartBinding.bind(userGuideLayout);

      // The section bindings are passed in place of the raw section views; those View locals
      // served only to build them.
      return new ActivityCouponWriteBinding((ConstraintLayout) rootView,
          binding_couponDisplayShareLayout, binding_couponSerialLayout,
          binding_couponUseExpiredLayout, binding_couponWinLimitLayout,
          binding_couponWinningRateLayout, couponWriteScrollView, couponWriteTitle, dividerBtn,
          binding_entryPeriodInclude, horizontalScrollView, binding_imageBenefitInclude,
          llBottomBtns, sbComplete, sbTempSave, tabBenefitTypeDiscount, tabBenefitTypeDiscountRate,
          tabBenefitTypeFree, tabBenefitTypeFreeShippingFee, tabBenefitTypeUpgrade, topShadow,
          binding_userGuideLayout);
    }
    // The resource name, not the raw integer, goes into the message, so the failing id is
    // identifiable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
