/*
 * Binds the item_setting_wallet_row layout, a ConstraintLayout root with two TextViews for assets
 * and cash, into final fields. inflate creates and optionally attaches the view, then bind finds
 * both text views, reporting the first one missing by its resource name.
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

public final class ItemSettingWalletRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWalletAssets;

  @NonNull
  public final TextView tvWalletCash;

  private ItemSettingWalletRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWalletAssets, @NonNull TextView tvWalletCash) {
    this.rootView = rootView;
    this.tvWalletAssets = tvWalletAssets;
    this.tvWalletCash = tvWalletCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingWalletRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller must add it to a container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingWalletRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_wallet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingWalletRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // If tv_wallet_assets is missing, tv_wallet_cash is never looked up, so only one missing id
      // is reported per call even when both are absent.
      id = R.id.tv_wallet_assets;
      TextView tvWalletAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAssets == null) {
        break missingId;
      }

      id = R.id.tv_wallet_cash;
      TextView tvWalletCash = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletCash == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way to obtain a binding, and every
      // instance has passed these checks.
      return new ItemSettingWalletRowBinding((ConstraintLayout) rootView, tvWalletAssets,
          tvWalletCash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
