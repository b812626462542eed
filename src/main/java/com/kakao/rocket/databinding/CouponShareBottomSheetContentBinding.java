/*
 * Binds the coupon_share_bottom_sheet_content tree, a LinearLayout root with three text views, so
 * callers reach those views through typed fields. bind checks tv_message_attach, tv_post_attach
 * and tv_url_copy in that order and throws naming the first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponShareBottomSheetContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  public final LinearLayout content;

  public final TextView tvMessageAttach;

  public final TextView tvPostAttach;

  public final TextView tvUrlCopy;

  private CouponShareBottomSheetContentBinding(LinearLayout rootView,
      LinearLayout content, TextView tvMessageAttach,
      TextView tvPostAttach, TextView tvUrlCopy) {
    this.rootView = rootView;
    this.content = content;
    this.tvMessageAttach = tvMessageAttach;
    this.tvPostAttach = tvPostAttach;
    this.tvUrlCopy = tvUrlCopy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CouponShareBottomSheetContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the root is inflated with the
   * parent only for layout params and left detached.
   */
  public static CouponShareBottomSheetContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_share_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponShareBottomSheetContentBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before any child lookup.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tv_message_attach;
      TextView tvMessageAttach = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAttach == null) {
        break missingId;
      }

      id = R.id.tv_post_attach;
      TextView tvPostAttach = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAttach == null) {
        break missingId;
      }

      id = R.id.tv_url_copy;
      TextView tvUrlCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlCopy == null) {
        break missingId;
      }

      return new CouponShareBottomSheetContentBinding((LinearLayout) rootView, content,
          tvMessageAttach, tvPostAttach, tvUrlCopy);
    }
    // The id left from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
