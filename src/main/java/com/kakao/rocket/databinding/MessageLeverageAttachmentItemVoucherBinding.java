/*
 * Binds the voucher attachment row, whose RelativeLayout root holds a design-system RadioButton
 * and a text view, both kept as final public fields. inflate produces the tree from
 * message_leverage_attachment_item_voucher, and bind turns it into an instance, throwing when
 * either child is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

public final class MessageLeverageAttachmentItemVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView tvExpireDesc;

  private MessageLeverageAttachmentItemVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radio, @NonNull TextView tvExpireDesc) {
    this.rootView = rootView;
    this.radio = radio;
    this.tvExpireDesc = tvExpireDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, leaving the row detached.
   */
  @NonNull
  public static MessageLeverageAttachmentItemVoucherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLeverageAttachmentItemVoucherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the row rather than the parent because attachToRoot is false. addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_leverage_attachment_item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLeverageAttachmentItemVoucherBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    // radio is checked first, so a layout missing both children reports radio's ID.
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tv_expire_desc;
      TextView tvExpireDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDesc == null) {
        break missingId;
      }

      // Requires the row root itself to be a RelativeLayout for this cast.
      return new MessageLeverageAttachmentItemVoucherBinding((RelativeLayout) rootView, radio,
          tvExpireDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
