/*
 * Binds a coupon benefit entry laid out in a ConstraintLayout root holding a CardView, an EditText
 * and a design-system RadioButton named rb. inflate creates the layout and passes its root to
 * bind, which can also be called on its own. bind looks up card_view, edit_coupon_benefit and rb
 * in that order and throws on the first absent, so each field of a returned binding is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponBenefitListBottmSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText editCouponBenefit;

  /**
   * Its type comes from the design-system package, not android.widget, so a view with this id of
   * another class throws ClassCastException during bind.
   */
  @NonNull
  public final RadioButton rb;

  private CouponBenefitListBottmSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull EditText editCouponBenefit, @NonNull RadioButton rb) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editCouponBenefit = editCouponBenefit;
    this.rb = rb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBenefitListBottmSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBenefitListBottmSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; a true attachToParent with
    // a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.coupon_benefit_list_bottm_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBenefitListBottmSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so the break path reports the view actually missing
    // and not an earlier one.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_coupon_benefit;
      EditText editCouponBenefit = ViewBindings.findChildViewById(rootView, id);
      if (editCouponBenefit == null) {
        break missingId;
      }

      id = R.id.rb;
      RadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new CouponBenefitListBottmSheetLayoutBinding((ConstraintLayout) rootView, cardView,
          editCouponBenefit, rb);
    }
    // For example, when card_view is found but edit_coupon_benefit is absent, id is
    // R.id.edit_coupon_benefit, rb is never searched, and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
