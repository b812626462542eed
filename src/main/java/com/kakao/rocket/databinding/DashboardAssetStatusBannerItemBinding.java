/*
 * Wraps the views of the dashboard_asset_status_banner_item layout in one object with a
 * LinearLayout root and five typed child fields. Callers either inflate the layout through one of
 * the inflate overloads, which end in bind, or pass an already inflated view straight to bind.
 * bind resolves every child once up front, so callers read the public fields afterwards without
 * further lookups or null checks. If any child is absent, no object is built and an exception
 * names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardAssetStatusBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView landingArrow;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView tooltip;

  private DashboardAssetStatusBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ctaButton, @NonNull ImageView icon, @NonNull ImageView landingArrow,
      @NonNull TextView message, @NonNull ImageView tooltip) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.icon = icon;
    this.landingArrow = landingArrow;
    this.message = message;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAssetStatusBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no parent-dependent layout parameters and
    // is attached nowhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAssetStatusBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true: parent only supplies layout
    // parameters, and the explicit addView below does the attaching. That means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_asset_status_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAssetStatusBannerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that fails breaks out of this labeled block with id still holding the failed id,
    // and only a full run reaches the return. Lookups run in field order, so if both icon and
    // tooltip are absent, the message names icon, the first failure.
    missingId: {
      id = R.id.ctaButton;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.landingArrow;
      ImageView landingArrow = ViewBindings.findChildViewById(rootView, id);
      if (landingArrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tooltip;
      ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here after all children were found.
      return new DashboardAssetStatusBannerItemBinding((LinearLayout) rootView, ctaButton, icon,
          landingArrow, message, tooltip);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
