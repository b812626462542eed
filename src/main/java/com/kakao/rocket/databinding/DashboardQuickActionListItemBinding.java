/*
 * Binds one quick-action list row: a ConstraintLayout root containing an inner container, an icon
 * frame with both a static image and a Lottie animation view, and a title block with title and
 * subtitle texts. inflate builds the row and hands its root to bind. bind resolves seven child ids
 * in order and returns a binding only if every one is found. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 퀵액션 목록 Item Layout
 */
public final class DashboardQuickActionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id cl_root below the root, so it is a separate field from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flIcon;

  /**
   * The icon frame's static image; the layout must also contain lavIcon, because bind requires
   * both icon views to be present.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * A Lottie LottieAnimationView, so the layout element with id lav_icon must be of that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lavIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DashboardQuickActionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardQuickActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached; addView runs only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_quick_action_list_item, parent, false);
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

  private DashboardQuickActionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flIcon, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView lavIcon, @NonNull LinearLayout llTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.lavIcon = lavIcon;
    this.llTitle = llTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DashboardQuickActionListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the id that failed. Lookups after that point are
    // skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lav_icon;
      LottieAnimationView lavIcon = ViewBindings.findChildViewById(rootView, id);
      if (lavIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if the root has another type.
      return new DashboardQuickActionListItemBinding((ConstraintLayout) rootView, clRoot, flIcon,
          ivIcon, lavIcon, llTitle, tvSubTitle, tvTitle);
    }
    // Example: if cl_root, fl_icon and iv_icon are found but lav_icon is not, id holds
    // R.id.lav_icon and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
