/*
 * Binds the eight child views of the dashboard_statistics_list_item layout, whose root is a
 * ConstraintLayout, to final fields. They cover a bar chart container, a base bar and a delta bar,
 * a count and a title TextView, and delta LinearLayout, ImageView and TextView views. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the ids in alphabetical
 * order and throws a NullPointerException naming the first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardStatisticsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barChartContainer;

  /**
   * baseBar and deltaBar are plain View fields, so bind accepts views of any class with ids
   * base_bar and delta_bar.
   */
  @NonNull
  public final View baseBar;

  /**
   * Typed TextView: bind's assignment casts to TextView, so a view with id count of an unrelated
   * class throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public final TextView count;

  @NonNull
  public final View deltaBar;

  @NonNull
  public final ImageView ivDelta;

  @NonNull
  public final LinearLayout llDelta;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDelta;

  /**
   * Only bind calls this, after null-checking all eight views. The three TextView parameters and
   * the two View parameters each share a type, so a swap between them would still compile.
   */
  private DashboardStatisticsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barChartContainer, @NonNull View baseBar, @NonNull TextView count,
      @NonNull View deltaBar, @NonNull ImageView ivDelta, @NonNull LinearLayout llDelta,
      @NonNull TextView title, @NonNull TextView tvDelta) {
    this.rootView = rootView;
    this.barChartContainer = barChartContainer;
    this.baseBar = baseBar;
    this.count = count;
    this.deltaBar = deltaBar;
    this.ivDelta = ivDelta;
    this.llDelta = llDelta;
    this.title = title;
    this.tvDelta = tvDelta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated unattached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_statistics_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardStatisticsListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null from any lookup breaks here with id still naming that view, so the message after the
    // block reports exactly the first missing id.
    missingId: {
      id = R.id.bar_chart_container;
      LinearLayout barChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (barChartContainer == null) {
        break missingId;
      }

      id = R.id.base_bar;
      View baseBar = ViewBindings.findChildViewById(rootView, id);
      if (baseBar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.delta_bar;
      View deltaBar = ViewBindings.findChildViewById(rootView, id);
      if (deltaBar == null) {
        break missingId;
      }

      id = R.id.iv_delta;
      ImageView ivDelta = ViewBindings.findChildViewById(rootView, id);
      if (ivDelta == null) {
        break missingId;
      }

      id = R.id.ll_delta;
      LinearLayout llDelta = ViewBindings.findChildViewById(rootView, id);
      if (llDelta == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_delta;
      TextView tvDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvDelta == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new DashboardStatisticsListItemBinding((ConstraintLayout) rootView, barChartContainer,
          baseBar, count, deltaBar, ivDelta, llDelta, title, tvDelta);
    }
    // Converts the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
