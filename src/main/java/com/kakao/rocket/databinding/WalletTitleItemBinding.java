/*
 * Binds a wallet_title_item tree with a LinearLayout root to a title TextView and an
 * ivCashChargeInfo ImageView. inflate builds the tree and calls bind, which looks up both ids in
 * turn and throws, naming the first one it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCashChargeInfo;

  @NonNull
  public final TextView title;

  private WalletTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCashChargeInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivCashChargeInfo = ivCashChargeInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only place the root joins parent;
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.wallet_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_cash_charge_info;
      ImageView ivCashChargeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCashChargeInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout fails this cast with a ClassCastException, even
      // after both children were found.
      return new WalletTitleItemBinding((LinearLayout) rootView, ivCashChargeInfo, title);
    }
    // id holds whichever of the two lookups failed; iv_cash_charge_info is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
