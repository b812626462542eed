/*
 * Inflates or wraps the coupon_calendar_bottom_sheet_content layout, whose root is a LinearLayout,
 * and holds references to a frame container and a text view inside it. Both inflate paths lead to
 * bind. bind casts the root, finds the two children by id and throws with the resource name of the
 * first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class CouponCalendarBottomSheetContentBinding implements ViewBinding {
  /**
   * Same object as content; bind passes the cast root into both constructor slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvSelectedBtn;

  private CouponCalendarBottomSheetContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull FrameLayout flContent,
      @NonNull TextView tvSelectedBtn) {
    this.rootView = rootView;
    this.content = content;
    this.flContent = flContent;
    this.tvSelectedBtn = tvSelectedBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCalendarBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only shapes the root's layout params; the
   * explicit addView runs when attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static CouponCalendarBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_calendar_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCalendarBottomSheetContentBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the view with this id is missing.
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // even if both children are present.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_selected_btn;
      TextView tvSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBtn == null) {
        break missingId;
      }

      // Reached only when fl_content and tv_selected_btn were both found, so neither public field
      // can be null.
      return new CouponCalendarBottomSheetContentBinding((LinearLayout) rootView, content, flContent,
          tvSelectedBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
