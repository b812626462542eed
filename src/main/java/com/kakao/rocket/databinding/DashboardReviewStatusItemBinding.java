/*
 * Binds the review-status layout: a LinearLayout root holding an icon and a message text. inflate
 * builds the view and hands its root to bind. bind looks up icon, then message, and throws
 * NullPointerException naming whichever is absent first.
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

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 리뷰 상태 Layout
 */
public final class DashboardReviewStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * Inflates without a parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static DashboardReviewStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardReviewStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the parent supply layout params; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_review_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DashboardReviewStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
  }

  @NonNull
  public static DashboardReviewStatusItemBinding bind(@NonNull View rootView) {
    int id;
    // An early break skips the constructor, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the ConstraintLayout roots in the other dashboard
      // layouts; another type throws ClassCastException here.
      return new DashboardReviewStatusItemBinding((LinearLayout) rootView, icon, message);
    }
    // Example: if icon is found but message is not, id holds R.id.message and the exception
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
