/*
 * Binds a bottom-sheet content layout under a ConstraintLayout root: five CheckBox views, an
 * animation view, two LinearLayout containers, two SquareButton views and two TextView labels.
 * inflate builds the views and passes the root to bind. bind finds each child by ID in field order
 * and hands all twelve to the private constructor. The first lookup that returns null stops the
 * chain, and its resource name is thrown in a NullPointerException, so a caller holding a binding
 * can use every field without null checks. The binding only holds references and sets no listeners
 * or state.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.SquareButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketingAgreeBottomSheetContentBinding implements ViewBinding {
  /**
   * Private, typed to match the cast bind applies to the root, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allAgreement;

  @NonNull
  public final CheckBox kakaoBusinessAgreement;

  @NonNull
  public final LottieAnimationView lavMotion;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final CheckBox marketingAgreement;

  @NonNull
  public final CheckBox partnerCenterAgreement;

  @NonNull
  public final CheckBox promotionAgreement;

  @NonNull
  public final SquareButton sbAgree;

  @NonNull
  public final SquareButton sbLater;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null. The constructor itself only
   * stores the references.
   */
  private MarketingAgreeBottomSheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox allAgreement, @NonNull CheckBox kakaoBusinessAgreement,
      @NonNull LottieAnimationView lavMotion, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llBottomBtn, @NonNull CheckBox marketingAgreement,
      @NonNull CheckBox partnerCenterAgreement, @NonNull CheckBox promotionAgreement,
      @NonNull SquareButton sbAgree, @NonNull SquareButton sbLater, @NonNull TextView tvAlert,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.allAgreement = allAgreement;
    this.kakaoBusinessAgreement = kakaoBusinessAgreement;
    this.lavMotion = lavMotion;
    this.llAgreement = llAgreement;
    this.llBottomBtn = llBottomBtn;
    this.marketingAgreement = marketingAgreement;
    this.partnerCenterAgreement = partnerCenterAgreement;
    this.promotionAgreement = promotionAgreement;
    this.sbAgree = sbAgree;
    this.sbLater = sbLater;
    this.tvAlert = tvAlert;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root has no container LayoutParams until the caller
   * adds it.
   */
  @NonNull
  public static MarketingAgreeBottomSheetContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingAgreeBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build LayoutParams for the root. The actual add is
    // done separately below.
    View root = inflater.inflate(R.layout.marketing_agree_bottom_sheet_content, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingAgreeBottomSheetContentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw below can name the exact view that was not found.
    int id;
    // Any break jumps past the return to the throw. Only a run where all twelve lookups succeed
    // builds a binding.
    missingId: {
      id = R.id.all_agreement;
      CheckBox allAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (allAgreement == null) {
        break missingId;
      }

      id = R.id.kakao_business_agreement;
      CheckBox kakaoBusinessAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (kakaoBusinessAgreement == null) {
        break missingId;
      }

      id = R.id.lav_motion;
      // Throws ClassCastException if the view under lav_motion is not a LottieAnimationView. A
      // null result passes the cast and is caught by the check below.
      LottieAnimationView lavMotion = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavMotion == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.marketing_agreement;
      CheckBox marketingAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreement == null) {
        break missingId;
      }

      id = R.id.partner_center_agreement;
      CheckBox partnerCenterAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (partnerCenterAgreement == null) {
        break missingId;
      }

      id = R.id.promotion_agreement;
      CheckBox promotionAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (promotionAgreement == null) {
        break missingId;
      }

      id = R.id.sb_agree;
      SquareButton sbAgree = (SquareButton) ViewBindings.findChildViewById(rootView, id);
      if (sbAgree == null) {
        break missingId;
      }

      id = R.id.sb_later;
      SquareButton sbLater = (SquareButton) ViewBindings.findChildViewById(rootView, id);
      if (sbLater == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind was handed a view that is not a
      // ConstraintLayout, even though every child was found.
      return new MarketingAgreeBottomSheetContentBinding((ConstraintLayout) rootView, allAgreement,
          kakaoBusinessAgreement, lavMotion, llAgreement, llBottomBtn, marketingAgreement,
          partnerCenterAgreement, promotionAgreement, sbAgree, sbLater, tvAlert, tvTitle);
    }
    // Example: with all_agreement present but kakao_business_agreement absent, id holds the second
    // ID, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
