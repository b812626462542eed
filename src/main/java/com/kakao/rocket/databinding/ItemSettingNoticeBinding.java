/*
 * Binds the item_setting_notice layout, a ConstraintLayout root with two ImageViews, a FrameLayout
 * and a TextView, to final fields. inflate creates the tree and bind validates it, so a binding
 * object exists only when every listed child was found and each cast succeeded.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ItemSettingNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FrameLayout ivArrowLayout;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final TextView tvTitle;

  private ItemSettingNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull FrameLayout ivArrowLayout, @NonNull ImageView ivNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrowLayout = ivArrowLayout;
    this.ivNotice = ivNotice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_notice, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it directly;
    // the single-argument inflate passes null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNoticeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // iv_arrow is checked before iv_arrow_layout, so when both are missing the message names
      // iv_arrow; the lookup searches all descendants, so nesting one inside the other does not
      // change the result.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_layout;
      FrameLayout ivArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLayout == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ItemSettingNoticeBinding((ConstraintLayout) rootView, ivArrow, ivArrowLayout,
          ivNotice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
