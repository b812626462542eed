/*
 * Maps the six id-bearing views of the coupon_write_serial_part layout, including one TextField,
 * onto public final fields. inflate creates the tree, optionally adds it to a parent, and defers
 * to bind; bind can also wrap a tree that already exists. Each view is looked up by id in a set
 * order, and the binding is built only if all are found. Otherwise a NullPointerException names
 * the first missing id.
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
import com.kakao.rocket.core.designsystem.component.CheckedTextViewGroup;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.TextField;

/**
 * Holds no state beyond the view references fixed at construction.
 */
public final class CouponWriteSerialPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvSerialCreateDifferent;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvSerialCreateSame;

  @NonNull
  public final CheckedTextViewGroup ctvgSerialCreate;

  @NonNull
  public final TextView serialTitle;

  @NonNull
  public final TextField tfSerialInput;

  @NonNull
  public final TextView tvSerialDescText;

  /**
   * Private; bind is the only caller, and it passes views already confirmed non-null.
   */
  private CouponWriteSerialPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlinedSquareCheckedTextView ctvSerialCreateDifferent,
      @NonNull OutlinedSquareCheckedTextView ctvSerialCreateSame,
      @NonNull CheckedTextViewGroup ctvgSerialCreate, @NonNull TextView serialTitle,
      @NonNull TextField tfSerialInput, @NonNull TextView tvSerialDescText) {
    this.rootView = rootView;
    this.ctvSerialCreateDifferent = ctvSerialCreateDifferent;
    this.ctvSerialCreateSame = ctvSerialCreateSame;
    this.ctvgSerialCreate = ctvgSerialCreate;
    this.serialTitle = serialTitle;
    this.tfSerialInput = tfSerialInput;
    this.tvSerialDescText = tvSerialDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponWriteSerialPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponWriteSerialPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the root, and false stops the inflater from attaching;
    // the addView below attaches instead and needs parent set when attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_write_serial_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponWriteSerialPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: on a tree lacking only tf_serial_input, the first four lookups pass, id holds
    // R.id.tf_serial_input, and the break leaves the block before the last lookup.
    missingId: {
      id = R.id.ctv_serial_create_different;
      OutlinedSquareCheckedTextView ctvSerialCreateDifferent = ViewBindings.findChildViewById(rootView, id);
      if (ctvSerialCreateDifferent == null) {
        break missingId;
      }

      id = R.id.ctv_serial_create_same;
      OutlinedSquareCheckedTextView ctvSerialCreateSame = ViewBindings.findChildViewById(rootView, id);
      if (ctvSerialCreateSame == null) {
        break missingId;
      }

      id = R.id.ctvg_serial_create;
      CheckedTextViewGroup ctvgSerialCreate = ViewBindings.findChildViewById(rootView, id);
      if (ctvgSerialCreate == null) {
        break missingId;
      }

      id = R.id.serial_title;
      TextView serialTitle = ViewBindings.findChildViewById(rootView, id);
      if (serialTitle == null) {
        break missingId;
      }

      id = R.id.tf_serial_input;
      // The lookup is typed by the assignment, so a view with this id that is not a TextField
      // fails with ClassCastException instead of being reported as missing.
      TextField tfSerialInput = ViewBindings.findChildViewById(rootView, id);
      if (tfSerialInput == null) {
        break missingId;
      }

      id = R.id.tv_serial_desc_text;
      TextView tvSerialDescText = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialDescText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CouponWriteSerialPartBinding((ConstraintLayout) rootView,
          ctvSerialCreateDifferent, ctvSerialCreateSame, ctvgSerialCreate, serialTitle,
          tfSerialInput, tvSerialDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
