/*
 * Exposes the three id-bearing views of the coupon_write_user_guide_part layout, a text field plus
 * two text views, as fields. Both inflate overloads funnel into bind. bind looks each view up by
 * id and builds the binding only when all three exist; otherwise it throws a NullPointerException
 * with the first missing id's name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.TextField;

public final class CouponWriteUserGuidePartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUserGuideTextLength;

  @NonNull
  public final TextField userGuideEdit;

  @NonNull
  public final TextView userGuideTitle;

  /**
   * Only bind constructs instances, after checking each view for null.
   */
  private CouponWriteUserGuidePartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUserGuideTextLength, @NonNull TextField userGuideEdit,
      @NonNull TextView userGuideTitle) {
    this.rootView = rootView;
    this.tvUserGuideTextLength = tvUserGuideTextLength;
    this.userGuideEdit = userGuideEdit;
    this.userGuideTitle = userGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponWriteUserGuidePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponWriteUserGuidePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used just for the root's layout params; the addView below does the attaching and
    // assumes parent is non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_write_user_guide_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponWriteUserGuidePartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If user_guide_edit is absent, the first lookup passes, id becomes R.id.user_guide_edit, and
    // user_guide_title is never looked up.
    missingId: {
      id = R.id.tv_user_guide_text_length;
      TextView tvUserGuideTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGuideTextLength == null) {
        break missingId;
      }

      id = R.id.user_guide_edit;
      TextField userGuideEdit = ViewBindings.findChildViewById(rootView, id);
      if (userGuideEdit == null) {
        break missingId;
      }

      id = R.id.user_guide_title;
      TextView userGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (userGuideTitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout.
      return new CouponWriteUserGuidePartBinding((ConstraintLayout) rootView,
          tvUserGuideTextLength, userGuideEdit, userGuideTitle);
    }
    // getResourceName gives the full resource name for id, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
