/*
 * Binds the dashboard_booking_item layout: a ConstraintLayout root containing two sub-layouts and
 * a RocketRecyclerView. The sub-layouts are found as plain views and wrapped by the bind methods
 * of DashboardHeaderItemBinding and DashboardEmptyItemBinding, so this holder exposes them as
 * binding objects rather than raw views. Lookups and nested binds happen in one pass inside bind,
 * which the inflate overloads call after inflating. Any failure stops the pass before the holder
 * is built.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;

public final class DashboardBookingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * header and layError are binding objects, not views; their child views are reached through
   * them.
   */
  @NonNull
  public final DashboardHeaderItemBinding header;

  @NonNull
  public final DashboardEmptyItemBinding layError;

  @NonNull
  public final RocketRecyclerView rvBookings;

  private DashboardBookingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardHeaderItemBinding header, @NonNull DashboardEmptyItemBinding layError,
      @NonNull RocketRecyclerView rvBookings) {
    this.rootView = rootView;
    this.header = header;
    this.layError = layError;
    this.rvBookings = rvBookings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dashboard_booking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBookingItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.header;
      // Typed as View because the header binding's bind, not this class, works with the view's
      // contents.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before lay_error is looked up, so an exception it throws surfaces
      // ahead of any check on the later ids.
      DashboardHeaderItemBinding binding_header = DashboardHeaderItemBinding.bind(header);

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      // As with the header, lay_error is wrapped only once it is known to exist, so the nested
      // bind is never handed null.
      DashboardEmptyItemBinding binding_layError = DashboardEmptyItemBinding.bind(layError);

      id = R.id.rv_bookings;
      RocketRecyclerView rvBookings = ViewBindings.findChildViewById(rootView, id);
      if (rvBookings == null) {
        break missingId;
      }

      return new DashboardBookingItemBinding((ConstraintLayout) rootView, binding_header,
          binding_layError, rvBookings);
    }
    // id still holds whichever of header, lay_error or rv_bookings was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
