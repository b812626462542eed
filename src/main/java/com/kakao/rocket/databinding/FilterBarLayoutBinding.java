/*
 * Keeps typed references to the nine named views of the filter bar layout plus its
 * ConstraintLayout root. Callers either call inflate, which creates the layout from
 * R.layout.filter_bar_layout and passes it to bind, or call bind directly on a view tree that
 * already exists. bind resolves each id in a fixed order. It either returns a binding whose fields
 * are all set or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.PlusChipView;

public final class FilterBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView filterChipsScroll;

  @NonNull
  public final View gradientLeft;

  @NonNull
  public final View gradientRight;

  /**
   * Typed as PlusChipView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlusChipView lCheckStar;

  @NonNull
  public final LinearLayout lComboBox;

  @NonNull
  public final LinearLayout lFilterChips;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalCountLabel;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private FilterBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView filterChipsScroll, @NonNull View gradientLeft,
      @NonNull View gradientRight, @NonNull PlusChipView lCheckStar, @NonNull LinearLayout lComboBox,
      @NonNull LinearLayout lFilterChips, @NonNull LinearLayout llFilter,
      @NonNull TextView totalCount, @NonNull TextView totalCountLabel) {
    this.rootView = rootView;
    this.filterChipsScroll = filterChipsScroll;
    this.gradientLeft = gradientLeft;
    this.gradientRight = gradientRight;
    this.lCheckStar = lCheckStar;
    this.lComboBox = lComboBox;
    this.lFilterChips = lFilterChips;
    this.llFilter = llFilter;
    this.totalCount = totalCount;
    this.totalCountLabel = totalCountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is created detached and the layout_ attributes on its root
    // have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by the addView
    // below, so attachToParent true with a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.filter_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the id that was not found.
    missingId: {
      id = R.id.filter_chips_scroll;
      HorizontalScrollView filterChipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterChipsScroll == null) {
        break missingId;
      }

      id = R.id.gradient_left;
      View gradientLeft = ViewBindings.findChildViewById(rootView, id);
      if (gradientLeft == null) {
        break missingId;
      }

      id = R.id.gradient_right;
      View gradientRight = ViewBindings.findChildViewById(rootView, id);
      if (gradientRight == null) {
        break missingId;
      }

      id = R.id.l_check_star;
      PlusChipView lCheckStar = ViewBindings.findChildViewById(rootView, id);
      if (lCheckStar == null) {
        break missingId;
      }

      id = R.id.l_combo_box;
      LinearLayout lComboBox = ViewBindings.findChildViewById(rootView, id);
      if (lComboBox == null) {
        break missingId;
      }

      id = R.id.l_filter_chips;
      LinearLayout lFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (lFilterChips == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.total_count_label;
      TextView totalCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCountLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast of the root comes last, so a root of
      // another type raises ClassCastException rather than the missing-view error.
      return new FilterBarLayoutBinding((ConstraintLayout) rootView, filterChipsScroll,
          gradientLeft, gradientRight, lCheckStar, lComboBox, lFilterChips, llFilter, totalCount,
          totalCountLabel);
    }
    // getResourceName gives the full name of the id, of the form package:id/entry, so a missing
    // total count view is reported with the entry total_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
