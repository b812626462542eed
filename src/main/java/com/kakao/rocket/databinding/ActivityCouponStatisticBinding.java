/*
 * Wraps the coupon statistics layout, whose root is a RocketSwipeRefreshLayout, and exposes five
 * constraint barriers, six tvField and six tvValue TextViews and tvGuide as final fields. Both
 * inflate overloads end in bind. bind resolves every required child by id in a fixed order and
 * returns a fully populated binding, or throws for the first id it cannot find. The root does
 * double duty, as getRoot's result and as the swipeContainer field, so code that drives refreshing
 * and code that attaches the screen hold the same object.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class ActivityCouponStatisticBinding implements ViewBinding {
  @NonNull
  private final RocketSwipeRefreshLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that other children can be constrained against. They are
   * required here like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot always refer
   * to the same layout.
   */
  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvFieldEntry;

  @NonNull
  public final TextView tvFieldShare;

  @NonNull
  public final TextView tvFieldSum;

  @NonNull
  public final TextView tvFieldUse;

  @NonNull
  public final TextView tvFieldView;

  @NonNull
  public final TextView tvFieldWin;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvValueEntry;

  @NonNull
  public final TextView tvValuePeriod;

  @NonNull
  public final TextView tvValueShare;

  @NonNull
  public final TextView tvValueUse;

  @NonNull
  public final TextView tvValueView;

  @NonNull
  public final TextView tvValueWin;

  /**
   * Private; bind is its only caller in this class, and bind passes only views it found, so no
   * field is ever null.
   */
  private ActivityCouponStatisticBinding(@NonNull RocketSwipeRefreshLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull Barrier barrier4, @NonNull Barrier barrier5,
      @NonNull RocketSwipeRefreshLayout swipeContainer, @NonNull TextView tvFieldEntry,
      @NonNull TextView tvFieldShare, @NonNull TextView tvFieldSum, @NonNull TextView tvFieldUse,
      @NonNull TextView tvFieldView, @NonNull TextView tvFieldWin, @NonNull TextView tvGuide,
      @NonNull TextView tvValueEntry, @NonNull TextView tvValuePeriod, @NonNull TextView tvValueShare,
      @NonNull TextView tvValueUse, @NonNull TextView tvValueView, @NonNull TextView tvValueWin) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.swipeContainer = swipeContainer;
    this.tvFieldEntry = tvFieldEntry;
    this.tvFieldShare = tvFieldShare;
    this.tvFieldSum = tvFieldSum;
    this.tvFieldUse = tvFieldUse;
    this.tvFieldView = tvFieldView;
    this.tvFieldWin = tvFieldWin;
    this.tvGuide = tvGuide;
    this.tvValueEntry = tvValueEntry;
    this.tvValuePeriod = tvValuePeriod;
    this.tvValueShare = tvValueShare;
    this.tvValueUse = tvValueUse;
    this.tvValueView = tvValueView;
    this.tvValueWin = tvValueWin;
  }

  @Override
  @NonNull
  public RocketSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that inflate returns the layout root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_coupon_statistic, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here, because addView is called
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponStatisticBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure. If barrier3 and tv_guide are both absent, only barrier3
      // is reported, because the block is left before tv_guide is searched.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for by id. This cast runs before the
      // TextView lookups, so a root of another type throws ClassCastException even if later views
      // are also missing.
      RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) rootView;

      id = R.id.tv_field_entry;
      TextView tvFieldEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldEntry == null) {
        break missingId;
      }

      id = R.id.tv_field_share;
      TextView tvFieldShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldShare == null) {
        break missingId;
      }

      id = R.id.tv_field_sum;
      TextView tvFieldSum = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldSum == null) {
        break missingId;
      }

      id = R.id.tv_field_use;
      TextView tvFieldUse = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldUse == null) {
        break missingId;
      }

      id = R.id.tv_field_view;
      TextView tvFieldView = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldView == null) {
        break missingId;
      }

      id = R.id.tv_field_win;
      TextView tvFieldWin = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldWin == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_value_entry;
      TextView tvValueEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvValueEntry == null) {
        break missingId;
      }

      id = R.id.tv_value_period;
      TextView tvValuePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePeriod == null) {
        break missingId;
      }

      id = R.id.tv_value_share;
      TextView tvValueShare = ViewBindings.findChildViewById(rootView, id);
      if (tvValueShare == null) {
        break missingId;
      }

      id = R.id.tv_value_use;
      TextView tvValueUse = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUse == null) {
        break missingId;
      }

      id = R.id.tv_value_view;
      TextView tvValueView = ViewBindings.findChildViewById(rootView, id);
      if (tvValueView == null) {
        break missingId;
      }

      id = R.id.tv_value_win;
      TextView tvValueWin = ViewBindings.findChildViewById(rootView, id);
      if (tvValueWin == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root; both casts yield the same reference
      // that is passed as swipeContainer.
      return new ActivityCouponStatisticBinding((RocketSwipeRefreshLayout) rootView, barrier1,
          barrier2, barrier3, barrier4, barrier5, swipeContainer, tvFieldEntry, tvFieldShare,
          tvFieldSum, tvFieldUse, tvFieldView, tvFieldWin, tvGuide, tvValueEntry, tvValuePeriod,
          tvValueShare, tvValueUse, tvValueView, tvValueWin);
    }
    // The resource name, not the raw integer, goes into the message, so the failing id is
    // identifiable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
