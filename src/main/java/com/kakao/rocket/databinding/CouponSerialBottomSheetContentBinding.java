/*
 * Binds the coupon_serial_bottom_sheet_content tree to typed fields. The tree is a
 * ConstraintLayout root holding an inner ConstraintLayout, a text input, a radio group with two
 * radio buttons, and a text view. inflate creates the tree and calls bind, which finds the six
 * required children and builds the instance, or throws naming the first one missing. The root is
 * exposed as both getRoot and content.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponSerialBottomSheetContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clCouponSerial;

  public final ConstraintLayout content;

  public final EditText editCouponSerial;

  public final RadioButton rbSerialAuto;

  public final RadioButton rbSerialCutom;

  /**
   * The group and both radio buttons are separate lookups from the root. Each is found anywhere
   * below the root, and all three must exist.
   */
  public final RadioGroup rgSerial;

  public final TextView tvComplete;

  private CouponSerialBottomSheetContentBinding(ConstraintLayout rootView,
      ConstraintLayout clCouponSerial, ConstraintLayout content,
      EditText editCouponSerial, RadioButton rbSerialAuto,
      RadioButton rbSerialCutom, RadioGroup rgSerial,
      TextView tvComplete) {
    this.rootView = rootView;
    this.clCouponSerial = clCouponSerial;
    this.content = content;
    this.editCouponSerial = editCouponSerial;
    this.rbSerialAuto = rbSerialAuto;
    this.rbSerialCutom = rbSerialCutom;
    this.rgSerial = rgSerial;
    this.tvComplete = tvComplete;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CouponSerialBottomSheetContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The parent only supplies layout params
   * during inflation; the root is added to it afterwards.
   */
  public static CouponSerialBottomSheetContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_serial_bottom_sheet_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CouponSerialBottomSheetContentBinding bind(View rootView) {
    // id is set before each lookup and read after the block. For example, if cl_coupon_serial and
    // edit_coupon_serial exist but rb_serial_auto does not, the exception names rb_serial_auto,
    // and later ids are never checked.
    int id;
    missingId: {
      id = R.id.cl_coupon_serial;
      ConstraintLayout clCouponSerial = ViewBindings.findChildViewById(rootView, id);
      if (clCouponSerial == null) {
        break missingId;
      }

      // The lookups only search below the root, so the root is cast instead. This fails with
      // ClassCastException only after cl_coupon_serial was found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.edit_coupon_serial;
      EditText editCouponSerial = ViewBindings.findChildViewById(rootView, id);
      if (editCouponSerial == null) {
        break missingId;
      }

      id = R.id.rb_serial_auto;
      RadioButton rbSerialAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbSerialAuto == null) {
        break missingId;
      }

      id = R.id.rb_serial_cutom;
      RadioButton rbSerialCutom = ViewBindings.findChildViewById(rootView, id);
      if (rbSerialCutom == null) {
        break missingId;
      }

      id = R.id.rg_serial;
      RadioGroup rgSerial = ViewBindings.findChildViewById(rootView, id);
      if (rgSerial == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // content and the private root are the same view; clCouponSerial is a separate inner layout.
      return new CouponSerialBottomSheetContentBinding((ConstraintLayout) rootView, clCouponSerial,
          content, editCouponSerial, rbSerialAuto, rbSerialCutom, rgSerial, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
