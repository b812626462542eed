/*
 * Binds the dashboard_pay_bottom_sheet layout, whose root is a ConstraintLayout holding a
 * description view and a withdrawal button. inflate builds the view tree and passes its root to
 * bind, which looks up each child by id in a fixed order. bind either returns a binding with every
 * field set or throws NullPointerException naming the first id it could not find. The root is
 * reachable both through getRoot and through the content field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.TextButton;
import com.kakao.rocket.widget.BulletTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardPayBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final BulletTextView tvDescription;

  @NonNull
  public final TextButton tvWithdrawal;

  @NonNull
  public static DashboardPayBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPayBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params, and the
    // optional addView attaches the view before bind runs.
    View root = inflater.inflate(R.layout.dashboard_pay_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DashboardPayBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull BulletTextView tvDescription,
      @NonNull TextButton tvWithdrawal) {
    this.rootView = rootView;
    this.content = content;
    this.tvDescription = tvDescription;
    this.tvWithdrawal = tvWithdrawal;
  }

  @NonNull
  public static DashboardPayBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the constructor is skipped and control reaches the exception below.
    missingId: {
      // content is the root view itself, so this cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      BulletTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      TextButton tvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawal == null) {
        break missingId;
      }

      return new DashboardPayBottomSheetBinding((ConstraintLayout) rootView, content, tvDescription, tvWithdrawal);
    }
    // getResourceName turns the numeric id into its resource name. For example, if tv_description
    // is found but tv_withdrawal is not, id holds R.id.tv_withdrawal and the message ends with
    // that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
