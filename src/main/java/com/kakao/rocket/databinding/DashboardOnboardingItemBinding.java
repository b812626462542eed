/*
 * Wraps the dashboard_onboarding_item layout, whose root view is itself a ComposeView, so binding
 * needs no child lookups. Both inflate overloads build the view tree and pass its root to bind,
 * which checks it for null, casts it and stores the same object as both the root and composeView.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class DashboardOnboardingItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Refers to the same ComposeView instance as rootView, because the layout consists of that
   * single view.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public static DashboardOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout params while attaching
    // stays a separate step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  private DashboardOnboardingItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @NonNull
  public static DashboardOnboardingItemBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException whose message is
    // "rootView", instead of a failure at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view handed in is not a ComposeView, for example a view
    // from a different layout.
    ComposeView composeView = (ComposeView) rootView;

    return new DashboardOnboardingItemBinding((ComposeView) rootView, composeView);
  }
}
