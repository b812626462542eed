/*
 * Binds R.layout.dialog_dsp_sign_up_guide: a FrameLayout root with a ConstraintLayout, an
 * ImageView and six TextViews. inflate builds the tree and passes the root to bind. bind looks up
 * all eight children by id in field order and stops at the first missing one with a
 * NullPointerException naming it. Only when every lookup succeeds does it build the binding
 * holding final references to them.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDspSignUpGuideBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; clDesc, a ConstraintLayout, is a separate child found by id, not
   * the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ImageView ivMoneyIcons;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvIshigunyo;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvWalletUsing1;

  @NonNull
  public final TextView tvWalletUsing2;

  private DialogDspSignUpGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clDesc, @NonNull ImageView ivMoneyIcons,
      @NonNull TextView tvGuide1, @NonNull TextView tvGuide2, @NonNull TextView tvIshigunyo,
      @NonNull TextView tvSignIn, @NonNull TextView tvWalletUsing1,
      @NonNull TextView tvWalletUsing2) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.ivMoneyIcons = ivMoneyIcons;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvIshigunyo = tvIshigunyo;
    this.tvSignIn = tvSignIn;
    this.tvWalletUsing1 = tvWalletUsing1;
    this.tvWalletUsing2 = tvWalletUsing2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDspSignUpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDspSignUpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams without attaching, so bind gets the inflated root; addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_dsp_sign_up_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDspSignUpGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Order is cl_desc, iv_money_icons, tv_guide_1, tv_guide_2, tv_ishigunyo, tv_sign_in,
    // tv_wallet_using_1, tv_wallet_using_2. For example, if tv_guide_2 and tv_sign_in are both
    // absent, only tv_guide_2 is reported and the last four ids are never searched.
    missingId: {
      id = R.id.cl_desc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.iv_money_icons;
      ImageView ivMoneyIcons = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcons == null) {
        break missingId;
      }

      id = R.id.tv_guide_1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_guide_2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_ishigunyo;
      TextView tvIshigunyo = ViewBindings.findChildViewById(rootView, id);
      if (tvIshigunyo == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_wallet_using_1;
      TextView tvWalletUsing1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletUsing1 == null) {
        break missingId;
      }

      id = R.id.tv_wallet_using_2;
      TextView tvWalletUsing2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletUsing2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogDspSignUpGuideBinding((FrameLayout) rootView, clDesc, ivMoneyIcons, tvGuide1,
          tvGuide2, tvIshigunyo, tvSignIn, tvWalletUsing1, tvWalletUsing2);
    }
    // Converts the failing id to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
