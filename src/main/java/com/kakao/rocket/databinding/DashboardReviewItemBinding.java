/*
 * Binds the review-list section layout: a ConstraintLayout root with a header, an error layout and
 * a RecyclerView of reviews. inflate passes the inflated root to bind. bind finds header and
 * lay_error, wrapping each in its own binding class, then finds rv_review. Any missing id stops
 * the chain, and bind throws NullPointerException naming it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 리뷰 목록 Layout
 */
public final class DashboardReviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested DashboardHeaderItemBinding for the included header rather than the raw view.
   */
  @NonNull
  public final DashboardHeaderItemBinding header;

  @NonNull
  public final DashboardEmptyItemBinding layError;

  @NonNull
  public final RecyclerView rvReview;

  @NonNull
  public static DashboardReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the view the parent's layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dashboard_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DashboardReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardHeaderItemBinding header, @NonNull DashboardEmptyItemBinding layError,
      @NonNull RecyclerView rvReview) {
    this.rootView = rootView;
    this.header = header;
    this.layError = layError;
    this.rvReview = rvReview;
  }

  @NonNull
  public static DashboardReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so an early break leaves it naming the view that was
    // absent.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before lay_error is searched, so an exception from it propagates
      // before the remaining ids are checked.
      DashboardHeaderItemBinding binding_header = DashboardHeaderItemBinding.bind(header);

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      DashboardEmptyItemBinding binding_layError = DashboardEmptyItemBinding.bind(layError);

      id = R.id.rv_review;
      RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
      if (rvReview == null) {
        break missingId;
      }

      // The root cast happens only after every child was found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DashboardReviewItemBinding((ConstraintLayout) rootView, binding_header, binding_layError, rvReview);
    }
    // Example: with header and lay_error present but rv_review missing, id holds R.id.rv_review
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
