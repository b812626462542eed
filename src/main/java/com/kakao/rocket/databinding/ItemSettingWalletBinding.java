/*
 * Binds the item_setting_wallet layout: a LinearLayout root containing a wallet container, a row
 * ConstraintLayout, arrow and icon images, and three text views. inflate produces the tree and
 * bind resolves seven children by id, throwing on the first absent one, so a binding always
 * carries all seven.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

public final class ItemSettingWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that a LinearLayout with this id exists; the views inside it are not
   * inspected.
   */
  @NonNull
  public final LinearLayout containerWallets;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAssets;

  @NonNull
  public final EllipsizeTextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Checked last of the seven, so if both it and container_wallets were absent the message would
   * name container_wallets.
   */
  @NonNull
  public final ConstraintLayout walletRow;

  private ItemSettingWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerWallets, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull TextView tvAssets, @NonNull EllipsizeTextView tvInfo,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout walletRow) {
    this.rootView = rootView;
    this.containerWallets = containerWallets;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvAssets = tvAssets;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.walletRow = walletRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflated root still gets layout params built from it, even
    // though the inflater does not attach it.
    View root = inflater.inflate(R.layout.item_setting_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingWalletBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Seven lookups run in alphabetical id order, and each reassigns id first so the error path
      // below knows which lookup failed. Example: a layout lacking tv_assets passes the first
      // three checks, sets id to tv_assets, gets null and breaks out with that id.
      id = R.id.container_wallets;
      LinearLayout containerWallets = ViewBindings.findChildViewById(rootView, id);
      if (containerWallets == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.tv_info;
      // tv_info must be an EllipsizeTextView, as in ItemSettingMainBinding; a plain TextView with
      // this id throws ClassCastException instead of the missing-view error.
      EllipsizeTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wallet_row;
      ConstraintLayout walletRow = ViewBindings.findChildViewById(rootView, id);
      if (walletRow == null) {
        break missingId;
      }

      return new ItemSettingWalletBinding((LinearLayout) rootView, containerWallets, ivArrow, ivIcon,
          tvAssets, tvInfo, tvTitle, walletRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
