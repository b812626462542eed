/*
 * Binds the dashboard_statistics_item layout: a ConstraintLayout root holding an included header,
 * exposed as its own DashboardHeaderItemBinding, and the RecyclerView rv_statistics. Both inflate
 * overloads end in bind. bind resolves header first and then rv_statistics, throwing a
 * NullPointerException that names the first id it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardStatisticsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the view with id header and passes it to
   * DashboardHeaderItemBinding.bind.
   */
  @NonNull
  public final DashboardHeaderItemBinding header;

  @NonNull
  public final RecyclerView rvStatistics;

  private DashboardStatisticsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardHeaderItemBinding header, @NonNull RecyclerView rvStatistics) {
    this.rootView = rootView;
    this.header = header;
    this.rvStatistics = rvStatistics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dashboard_statistics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardStatisticsItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs as soon as header is found, so any exception from the nested bind propagates before
      // rv_statistics is looked up.
      DashboardHeaderItemBinding binding_header = DashboardHeaderItemBinding.bind(header);

      id = R.id.rv_statistics;
      RecyclerView rvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rvStatistics == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new DashboardStatisticsItemBinding((ConstraintLayout) rootView, binding_header,
          rvStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
