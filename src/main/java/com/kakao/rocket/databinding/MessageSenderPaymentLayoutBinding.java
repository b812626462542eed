/*
 * Holds typed references to twenty views inside the message_sender_payment_layout layout, whose
 * root is a RelativeLayout: ten text views, five linear layouts, two table rows and three
 * SquareButton instances. Every inflate path ends in bind. bind resolves each id in a fixed order
 * and either returns a fully populated binding or throws on the first id it cannot find. Bindings
 * share no state, and a binding's fields never change after construction.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

public final class MessageSenderPaymentLayoutBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, whose return type is narrowed to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoSendCount;

  @NonNull
  public final TableRow autoSendCountLayout;

  @NonNull
  public final LinearLayout autoSendHelp;

  @NonNull
  public final SquareButton cashCharge;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorHaveACoupon;

  @NonNull
  public final TextView errorNotEnoughCash;

  @NonNull
  public final LinearLayout errorNotEnoughCashLayout;

  @NonNull
  public final TextView freeMessageCount;

  @NonNull
  public final TableRow freeMessageCountLayout;

  @NonNull
  public final LinearLayout lButton;

  @NonNull
  public final TextView messageCoupon;

  @NonNull
  public final LinearLayout messageCouponLayout;

  @NonNull
  public final TextView paidMessageCount;

  @NonNull
  public final SquareButton prevBtn;

  @NonNull
  public final SquareButton sendBtn;

  @NonNull
  public final TextView sendTargetCount;

  @NonNull
  public final TextView totalCash;

  @NonNull
  public final TextView totalPay;

  @NonNull
  public final TextView totalPayFormula;

  /**
   * This constructor is private and called only from bind, after all twenty lookups succeed, so
   * each public field refers to a view that bind actually found under the root.
   */
  private MessageSenderPaymentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoSendCount, @NonNull TableRow autoSendCountLayout,
      @NonNull LinearLayout autoSendHelp, @NonNull SquareButton cashCharge,
      @NonNull LinearLayout contentLayout, @NonNull TextView errorHaveACoupon,
      @NonNull TextView errorNotEnoughCash, @NonNull LinearLayout errorNotEnoughCashLayout,
      @NonNull TextView freeMessageCount, @NonNull TableRow freeMessageCountLayout,
      @NonNull LinearLayout lButton, @NonNull TextView messageCoupon,
      @NonNull LinearLayout messageCouponLayout, @NonNull TextView paidMessageCount,
      @NonNull SquareButton prevBtn, @NonNull SquareButton sendBtn,
      @NonNull TextView sendTargetCount, @NonNull TextView totalCash, @NonNull TextView totalPay,
      @NonNull TextView totalPayFormula) {
    this.rootView = rootView;
    this.autoSendCount = autoSendCount;
    this.autoSendCountLayout = autoSendCountLayout;
    this.autoSendHelp = autoSendHelp;
    this.cashCharge = cashCharge;
    this.contentLayout = contentLayout;
    this.errorHaveACoupon = errorHaveACoupon;
    this.errorNotEnoughCash = errorNotEnoughCash;
    this.errorNotEnoughCashLayout = errorNotEnoughCashLayout;
    this.freeMessageCount = freeMessageCount;
    this.freeMessageCountLayout = freeMessageCountLayout;
    this.lButton = lButton;
    this.messageCoupon = messageCoupon;
    this.messageCouponLayout = messageCouponLayout;
    this.paidMessageCount = paidMessageCount;
    this.prevBtn = prevBtn;
    this.sendBtn = sendBtn;
    this.sendTargetCount = sendTargetCount;
    this.totalCash = totalCash;
    this.totalPay = totalPay;
    this.totalPayFormula = totalPayFormula;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here because inflating with attach true would return the parent instead
    // of the layout's own root, and bind must receive that root.
    View root = inflater.inflate(R.layout.message_sender_payment_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a NullPointerException
      // after the layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderPaymentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Only the earliest missing id in this order is reported. For example, if both
    // error_not_enough_cash and total_pay are absent, the exception names error_not_enough_cash,
    // and total_pay shows up only after that one is restored.
    missingId: {
      id = R.id.auto_send_count;
      TextView autoSendCount = ViewBindings.findChildViewById(rootView, id);
      if (autoSendCount == null) {
        break missingId;
      }

      id = R.id.auto_send_count_layout;
      TableRow autoSendCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSendCountLayout == null) {
        break missingId;
      }

      id = R.id.auto_send_help;
      LinearLayout autoSendHelp = ViewBindings.findChildViewById(rootView, id);
      if (autoSendHelp == null) {
        break missingId;
      }

      id = R.id.cash_charge;
      // findChildViewById returns its result through an unchecked generic cast. A view with this
      // id that is not a SquareButton therefore fails here with ClassCastException rather than
      // with the missing-view message.
      SquareButton cashCharge = ViewBindings.findChildViewById(rootView, id);
      if (cashCharge == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.error_have_a_coupon;
      TextView errorHaveACoupon = ViewBindings.findChildViewById(rootView, id);
      if (errorHaveACoupon == null) {
        break missingId;
      }

      id = R.id.error_not_enough_cash;
      TextView errorNotEnoughCash = ViewBindings.findChildViewById(rootView, id);
      if (errorNotEnoughCash == null) {
        break missingId;
      }

      id = R.id.error_not_enough_cash_layout;
      LinearLayout errorNotEnoughCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorNotEnoughCashLayout == null) {
        break missingId;
      }

      id = R.id.free_message_count;
      TextView freeMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (freeMessageCount == null) {
        break missingId;
      }

      id = R.id.free_message_count_layout;
      TableRow freeMessageCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMessageCountLayout == null) {
        break missingId;
      }

      id = R.id.l_button;
      // This lookup is required like every other one: a layout variant without l_button cannot be
      // bound at all, even though no later lookup depends on it.
      LinearLayout lButton = ViewBindings.findChildViewById(rootView, id);
      if (lButton == null) {
        break missingId;
      }

      id = R.id.message_coupon;
      TextView messageCoupon = ViewBindings.findChildViewById(rootView, id);
      if (messageCoupon == null) {
        break missingId;
      }

      id = R.id.message_coupon_layout;
      LinearLayout messageCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageCouponLayout == null) {
        break missingId;
      }

      id = R.id.paid_message_count;
      TextView paidMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (paidMessageCount == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      SquareButton prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.send_btn;
      SquareButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_target_count;
      TextView sendTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (sendTargetCount == null) {
        break missingId;
      }

      id = R.id.total_cash;
      TextView totalCash = ViewBindings.findChildViewById(rootView, id);
      if (totalCash == null) {
        break missingId;
      }

      id = R.id.total_pay;
      TextView totalPay = ViewBindings.findChildViewById(rootView, id);
      if (totalPay == null) {
        break missingId;
      }

      id = R.id.total_pay_formula;
      TextView totalPayFormula = ViewBindings.findChildViewById(rootView, id);
      if (totalPayFormula == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbours share
      // a type, such as the TextView run sendTargetCount, totalCash, totalPay, totalPayFormula, so
      // swapping two of them would still compile and would quietly bind the wrong views.
      return new MessageSenderPaymentLayoutBinding((RelativeLayout) rootView, autoSendCount,
          autoSendCountLayout, autoSendHelp, cashCharge, contentLayout, errorHaveACoupon,
          errorNotEnoughCash, errorNotEnoughCashLayout, freeMessageCount, freeMessageCountLayout,
          lButton, messageCoupon, messageCouponLayout, paidMessageCount, prevBtn, sendBtn,
          sendTargetCount, totalCash, totalPay, totalPayFormula);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources;
    // otherwise the message ends with the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
