package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds cash_management_header_item; all nine views are required, so bind() never returns a
 * partial binding.
 */
public final class CashManagementHeaderItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView cashHelp;

  /**
   * Typed as plain View, so the layout may use any view class for the divider.
   */
  public final View divider;

  public final TextView freeCash;

  public final TextView freeCashTitle;

  public final TextView paidCash;

  public final TextView paidCashTitle;

  public final TextView totalCash;

  public final TextView totalCashTitle;

  public final RelativeLayout totalGroup;

  public static CashManagementHeaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CashManagementHeaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind() gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cash_management_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private CashManagementHeaderItemBinding(RelativeLayout rootView,
      ImageView cashHelp, View divider, TextView freeCash,
      TextView freeCashTitle, TextView paidCash, TextView paidCashTitle,
      TextView totalCash, TextView totalCashTitle,
      RelativeLayout totalGroup) {
    this.rootView = rootView;
    this.cashHelp = cashHelp;
    this.divider = divider;
    this.freeCash = freeCash;
    this.freeCashTitle = freeCashTitle;
    this.paidCash = paidCash;
    this.paidCashTitle = paidCashTitle;
    this.totalCash = totalCash;
    this.totalCashTitle = totalCashTitle;
    this.totalGroup = totalGroup;
  }

  public static CashManagementHeaderItemBinding bind(View rootView) {
    int id;
    // Lookups run in field order; the first missing one breaks out, and id keeps its resource ID
    // for the message.
    missingId: {
      id = R.id.cash_help;
      ImageView cashHelp = ViewBindings.findChildViewById(rootView, id);
      if (cashHelp == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.free_cash;
      TextView freeCash = ViewBindings.findChildViewById(rootView, id);
      if (freeCash == null) {
        break missingId;
      }

      id = R.id.free_cash_title;
      TextView freeCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeCashTitle == null) {
        break missingId;
      }

      id = R.id.paid_cash;
      TextView paidCash = ViewBindings.findChildViewById(rootView, id);
      if (paidCash == null) {
        break missingId;
      }

      id = R.id.paid_cash_title;
      TextView paidCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (paidCashTitle == null) {
        break missingId;
      }

      id = R.id.total_cash;
      TextView totalCash = ViewBindings.findChildViewById(rootView, id);
      if (totalCash == null) {
        break missingId;
      }

      id = R.id.total_cash_title;
      TextView totalCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalCashTitle == null) {
        break missingId;
      }

      id = R.id.total_group;
      RelativeLayout totalGroup = ViewBindings.findChildViewById(rootView, id);
      if (totalGroup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new CashManagementHeaderItemBinding((RelativeLayout) rootView, cashHelp, divider,
          freeCash, freeCashTitle, paidCash, paidCashTitle, totalCash, totalCashTitle, totalGroup);
    }
    // Reached only through break; id holds the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
