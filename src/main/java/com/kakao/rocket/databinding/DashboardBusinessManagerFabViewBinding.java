/*
 * Gives typed access to the five child views of the dashboard_business_manager_fab_view layout
 * beneath a LinearLayout root: two FrameLayouts, an AppCompatImageView and two project view
 * classes, one for a shadow and one for a tooltip. Inflation goes through either inflate overload
 * into bind, and bind can also be called directly on a root inflated elsewhere. bind resolves the
 * children in a fixed sequence and constructs the holder only if all of them are found. Otherwise
 * it throws with the name of the first id that could not be resolved.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.dashboard.DashBoardBusinessManagerFabShadowView;
import com.kakao.rocket.dashboard.DashBoardBusinessManagerTooltipView;

public final class DashboardBusinessManagerFabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout businessManagerFabButton;

  @NonNull
  public final AppCompatImageView businessManagerFabLogo;

  /**
   * The shadow and tooltip fields use project view classes, so the layout must declare those
   * classes, or subclasses, under these ids.
   */
  @NonNull
  public final DashBoardBusinessManagerFabShadowView businessManagerFabShadow;

  @NonNull
  public final FrameLayout businessManagerFabSurface;

  @NonNull
  public final DashBoardBusinessManagerTooltipView businessManagerFabTooltip;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private DashboardBusinessManagerFabViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout businessManagerFabButton,
      @NonNull AppCompatImageView businessManagerFabLogo,
      @NonNull DashBoardBusinessManagerFabShadowView businessManagerFabShadow,
      @NonNull FrameLayout businessManagerFabSurface,
      @NonNull DashBoardBusinessManagerTooltipView businessManagerFabTooltip) {
    this.rootView = rootView;
    this.businessManagerFabButton = businessManagerFabButton;
    this.businessManagerFabLogo = businessManagerFabLogo;
    this.businessManagerFabShadow = businessManagerFabShadow;
    this.businessManagerFabSurface = businessManagerFabSurface;
    this.businessManagerFabTooltip = businessManagerFabTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBusinessManagerFabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBusinessManagerFabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done separately, so the returned
    // view is always this layout's root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dashboard_business_manager_fab_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBusinessManagerFabViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run button, logo, shadow, surface, tooltip. If only the tooltip is missing, four
    // views are found, id becomes R.id.business_manager_fab_tooltip, and the block is left without
    // constructing anything.
    missingId: {
      id = R.id.business_manager_fab_button;
      FrameLayout businessManagerFabButton = ViewBindings.findChildViewById(rootView, id);
      if (businessManagerFabButton == null) {
        break missingId;
      }

      id = R.id.business_manager_fab_logo;
      AppCompatImageView businessManagerFabLogo = ViewBindings.findChildViewById(rootView, id);
      if (businessManagerFabLogo == null) {
        break missingId;
      }

      id = R.id.business_manager_fab_shadow;
      // The generic lookup casts on assignment, so a view of the wrong class under this id raises
      // ClassCastException, not the missing-view exception.
      DashBoardBusinessManagerFabShadowView businessManagerFabShadow = ViewBindings.findChildViewById(rootView, id);
      if (businessManagerFabShadow == null) {
        break missingId;
      }

      id = R.id.business_manager_fab_surface;
      FrameLayout businessManagerFabSurface = ViewBindings.findChildViewById(rootView, id);
      if (businessManagerFabSurface == null) {
        break missingId;
      }

      id = R.id.business_manager_fab_tooltip;
      DashBoardBusinessManagerTooltipView businessManagerFabTooltip = ViewBindings.findChildViewById(rootView, id);
      if (businessManagerFabTooltip == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each null lookup has already left the
      // block.
      return new DashboardBusinessManagerFabViewBinding((LinearLayout) rootView,
          businessManagerFabButton, businessManagerFabLogo, businessManagerFabShadow,
          businessManagerFabSurface, businessManagerFabTooltip);
    }
    // Turns the numeric id into a readable resource name so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
