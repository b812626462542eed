/*
 * Binds the child views of the dashboard_skeleton_statistics_item layout, whose root is a
 * FrameLayout, to six typed final fields. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up shimmer_area, skeleton_container, skeleton_header,
 * skeleton_header_cover, skeleton_statistics_grid and skeleton_statistics_grid_cover in that
 * order. It then either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.dashboard.widget.ConstraintLayoutWithShadow;

public final class DashboardSkeletonStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerArea;

  /**
   * bind's assignment casts the view with id skeleton_container to ConstraintLayoutWithShadow, so
   * that view must be of that class or a subclass.
   */
  @NonNull
  public final ConstraintLayoutWithShadow skeletonContainer;

  /**
   * The header view and the statistics grid each have a matching Cover field, filled from the id
   * with a _cover suffix; both members of each pair are required.
   */
  @NonNull
  public final View skeletonHeader;

  @NonNull
  public final View skeletonHeaderCover;

  @NonNull
  public final LinearLayout skeletonStatisticsGrid;

  @NonNull
  public final LinearLayout skeletonStatisticsGridCover;

  /**
   * Only bind calls this, after null-checking every view. The two View and two LinearLayout
   * parameters are positional, so their order must match the call in bind.
   */
  private DashboardSkeletonStatisticsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerArea,
      @NonNull ConstraintLayoutWithShadow skeletonContainer, @NonNull View skeletonHeader,
      @NonNull View skeletonHeaderCover, @NonNull LinearLayout skeletonStatisticsGrid,
      @NonNull LinearLayout skeletonStatisticsGridCover) {
    this.rootView = rootView;
    this.shimmerArea = shimmerArea;
    this.skeletonContainer = skeletonContainer;
    this.skeletonHeader = skeletonHeader;
    this.skeletonHeaderCover = skeletonHeaderCover;
    this.skeletonStatisticsGrid = skeletonStatisticsGrid;
    this.skeletonStatisticsGridCover = skeletonStatisticsGridCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSkeletonStatisticsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated unattached and without LayoutParams
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSkeletonStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams; attaching is handled below, and
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dashboard_skeleton_statistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSkeletonStatisticsItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to the failed one for
    // the message after the block.
    missingId: {
      id = R.id.shimmer_area;
      // The generic lookup is cast to the declared type here, so a view of the wrong class throws
      // ClassCastException rather than counting as missing.
      ShimmerFrameLayout shimmerArea = ViewBindings.findChildViewById(rootView, id);
      if (shimmerArea == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      ConstraintLayoutWithShadow skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_header;
      View skeletonHeader = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHeader == null) {
        break missingId;
      }

      id = R.id.skeleton_header_cover;
      View skeletonHeaderCover = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHeaderCover == null) {
        break missingId;
      }

      id = R.id.skeleton_statistics_grid;
      LinearLayout skeletonStatisticsGrid = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStatisticsGrid == null) {
        break missingId;
      }

      id = R.id.skeleton_statistics_grid_cover;
      LinearLayout skeletonStatisticsGridCover = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStatisticsGridCover == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new DashboardSkeletonStatisticsItemBinding((FrameLayout) rootView, shimmerArea,
          skeletonContainer, skeletonHeader, skeletonHeaderCover, skeletonStatisticsGrid,
          skeletonStatisticsGridCover);
    }
    // Resolves the numeric id to its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
