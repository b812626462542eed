/*
 * Binds an inflated ConstraintLayout whose only required child is the SquareButton btnTemporary.
 * The inflate overloads create the tree and delegate to bind. bind finds the button by id and
 * returns a binding that holds the root and the button, or throws an exception that names the
 * missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

public final class MystoreBusinessHoursTemporaryInitialLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnTemporary;

  private MystoreBusinessHoursTemporaryInitialLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnTemporary) {
    this.rootView = rootView;
    this.btnTemporary = btnTemporary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryInitialLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent layout parameters, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryInitialLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and a true attachToParent relies on the addView below
    // with a non-null parent.
    View root = inflater.inflate(R.layout.mystore_business_hours_temporary_initial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryInitialLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // There is only one lookup, so a break always means btn_temporary was not found, and id
      // keeps that value.
      id = R.id.btn_temporary;
      SquareButton btnTemporary = ViewBindings.findChildViewById(rootView, id);
      if (btnTemporary == null) {
        break missingId;
      }

      // The cast of the root follows the successful lookup, and a root of another type throws
      // ClassCastException.
      return new MystoreBusinessHoursTemporaryInitialLayoutBinding((ConstraintLayout) rootView,
          btnTemporary);
    }
    // The exception message carries the resource name of the id, not the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
