/*
 * Binds the dashboard_banner_item layout, whose root is a ConstraintLayout, to a holder exposing a
 * nested ConstraintLayout, a page indicator widget and a ViewPager2. The inflate overloads funnel
 * into bind, which is also the entry point when the layout was inflated elsewhere. bind performs
 * three lookups in a fixed order and either returns a fully populated holder or throws, so the
 * fields are never partially filled.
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
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.AccessibilityViewPager2Indicator;

public final class DashboardBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final AccessibilityViewPager2Indicator indicator;

  @NonNull
  public final ViewPager2 vpBanner;

  private DashboardBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull AccessibilityViewPager2Indicator indicator,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.indicator = indicator;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for when no parent is at hand; the result is detached, and its root
    // ignores any parent-dependent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout parameters are built for that parent type,
    // while attachment stays under this method's control through the flag below.
    View root = inflater.inflate(R.layout.dashboard_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBannerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run cl_banner, indicator, vp_banner. When the first two are present but vp_banner is
    // not, id ends as R.id.vp_banner and the exception names only that view.
    missingId: {
      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.indicator;
      // findChildViewById is generic, so the assignment fixes the type. A view of another class
      // under R.id.indicator fails with ClassCastException rather than the missing-view exception
      // below.
      AccessibilityViewPager2Indicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      return new DashboardBannerItemBinding((ConstraintLayout) rootView, clBanner, indicator,
          vpBanner);
    }
    // Reached only by a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
