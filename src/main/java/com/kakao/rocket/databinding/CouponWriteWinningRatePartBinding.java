/*
 * Binds the eight id-bearing views of the coupon_write_winning_rate_part layout to public final
 * fields: four checked text views, their group, a TextField and two text views. Both inflate
 * overloads produce the tree and call bind, and bind can also wrap a tree inflated by other means.
 * bind looks up the views by id one after another and returns a binding only when all are found.
 * The first absent id is turned into its resource name and thrown in a NullPointerException. A
 * binding holds nothing but these references and never changes after construction.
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
import com.kakao.rocket.core.designsystem.component.CheckedTextViewGroup;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.TextField;

public final class CouponWriteWinningRatePartBinding implements ViewBinding {
  /**
   * Private and only readable through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvWinningRate100;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvWinningRate20;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvWinningRate50;

  @NonNull
  public final OutlinedSquareCheckedTextView ctvWinningRateInput;

  @NonNull
  public final CheckedTextViewGroup ctvgWinningRate;

  @NonNull
  public final TextField tfWiningRateInput;

  @NonNull
  public final TextView tvWinningRateDesc;

  @NonNull
  public final TextView tvWinningRateTitle;

  /**
   * Reachable only through bind, whose checks guarantee every argument is non-null.
   */
  private CouponWriteWinningRatePartBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlinedSquareCheckedTextView ctvWinningRate100,
      @NonNull OutlinedSquareCheckedTextView ctvWinningRate20,
      @NonNull OutlinedSquareCheckedTextView ctvWinningRate50,
      @NonNull OutlinedSquareCheckedTextView ctvWinningRateInput,
      @NonNull CheckedTextViewGroup ctvgWinningRate, @NonNull TextField tfWiningRateInput,
      @NonNull TextView tvWinningRateDesc, @NonNull TextView tvWinningRateTitle) {
    this.rootView = rootView;
    this.ctvWinningRate100 = ctvWinningRate100;
    this.ctvWinningRate20 = ctvWinningRate20;
    this.ctvWinningRate50 = ctvWinningRate50;
    this.ctvWinningRateInput = ctvWinningRateInput;
    this.ctvgWinningRate = ctvgWinningRate;
    this.tfWiningRateInput = tfWiningRateInput;
    this.tvWinningRateDesc = tvWinningRateDesc;
    this.tvWinningRateTitle = tvWinningRateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponWriteWinningRatePartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponWriteWinningRatePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the root's layout
    // params, and attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_write_winning_rate_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponWriteWinningRatePartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks follow field order: ctv_winning_rate_100 is looked up before ctv_winning_rate_20, so
    // if both are absent the message names ctv_winning_rate_100.
    missingId: {
      id = R.id.ctv_winning_rate_100;
      OutlinedSquareCheckedTextView ctvWinningRate100 = ViewBindings.findChildViewById(rootView, id);
      if (ctvWinningRate100 == null) {
        break missingId;
      }

      id = R.id.ctv_winning_rate_20;
      OutlinedSquareCheckedTextView ctvWinningRate20 = ViewBindings.findChildViewById(rootView, id);
      if (ctvWinningRate20 == null) {
        break missingId;
      }

      id = R.id.ctv_winning_rate_50;
      OutlinedSquareCheckedTextView ctvWinningRate50 = ViewBindings.findChildViewById(rootView, id);
      if (ctvWinningRate50 == null) {
        break missingId;
      }

      id = R.id.ctv_winning_rate_input;
      OutlinedSquareCheckedTextView ctvWinningRateInput = ViewBindings.findChildViewById(rootView, id);
      if (ctvWinningRateInput == null) {
        break missingId;
      }

      id = R.id.ctvg_winning_rate;
      CheckedTextViewGroup ctvgWinningRate = ViewBindings.findChildViewById(rootView, id);
      if (ctvgWinningRate == null) {
        break missingId;
      }

      id = R.id.tf_wining_rate_input;
      // A view with this id that is not a TextField fails the assignment cast with
      // ClassCastException rather than reaching the missing-view report.
      TextField tfWiningRateInput = ViewBindings.findChildViewById(rootView, id);
      if (tfWiningRateInput == null) {
        break missingId;
      }

      id = R.id.tv_winning_rate_desc;
      TextView tvWinningRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_winning_rate_title;
      TextView tvWinningRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningRateTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all eight lookups succeed.
      return new CouponWriteWinningRatePartBinding((ConstraintLayout) rootView, ctvWinningRate100,
          ctvWinningRate20, ctvWinningRate50, ctvWinningRateInput, ctvgWinningRate,
          tfWiningRateInput, tvWinningRateDesc, tvWinningRateTitle);
    }
    // id still holds the value set just before the failed lookup, which is what gets named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
