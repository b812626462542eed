/*
 * Inflates or wraps the coupon_image_bottom_sheet_content layout and holds its ConstraintLayout
 * root with a design-system check box, a recycler view and a text view found inside. bind casts
 * the root, looks up the three children in order and throws with the resource name of the first
 * one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

public final class CouponImageBottomSheetContentBinding implements ViewBinding {
  /**
   * Same object as content, since bind passes the cast root into both slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CheckBox ctvWinImageSame;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvComplete;

  /**
   * Private; bind calls it only after all three lookups returned non-null views.
   */
  private CouponImageBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull CheckBox ctvWinImageSame,
      @NonNull RecyclerView rvList, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.content = content;
    this.ctvWinImageSame = ctvWinImageSame;
    this.rvList = rvList;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponImageBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent when attachToParent is true, which
   * requires parent to be non-null.
   */
  @NonNull
  public static CouponImageBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_image_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponImageBottomSheetContentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with this id is missing.
    missingId: {
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The view under this id must be an instance of the imported design-system CheckBox class,
      // not just any check box, or this assignment throws ClassCastException.
      id = R.id.ctv_win_image_same;
      CheckBox ctvWinImageSame = ViewBindings.findChildViewById(rootView, id);
      if (ctvWinImageSame == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // Reached only with all three children found, so the public fields are never null; a missing
      // one instead leaves the block with id still set to it.
      return new CouponImageBottomSheetContentBinding((ConstraintLayout) rootView, content,
          ctvWinImageSame, rvList, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
