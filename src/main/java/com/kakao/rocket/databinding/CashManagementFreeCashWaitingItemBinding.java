package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds cash_management_free_cash_waiting_item; both views must exist, or bind() throws.
 */
public final class CashManagementFreeCashWaitingItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView freeCash;

  public final Button useFreeCashButton;

  public static CashManagementFreeCashWaitingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CashManagementFreeCashWaitingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind() gets the item root; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cash_management_free_cash_waiting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private CashManagementFreeCashWaitingItemBinding(LinearLayout rootView,
      TextView freeCash, Button useFreeCashButton) {
    this.rootView = rootView;
    this.freeCash = freeCash;
    this.useFreeCashButton = useFreeCashButton;
  }

  public static CashManagementFreeCashWaitingItemBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id naming the missing view.
    missingId: {
      id = R.id.free_cash;
      TextView freeCash = ViewBindings.findChildViewById(rootView, id);
      if (freeCash == null) {
        break missingId;
      }

      id = R.id.use_free_cash_button;
      Button useFreeCashButton = ViewBindings.findChildViewById(rootView, id);
      if (useFreeCashButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new CashManagementFreeCashWaitingItemBinding((LinearLayout) rootView, freeCash,
          useFreeCashButton);
    }
    // Reached only through break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
