/*
 * Binds an inflated ConstraintLayout that holds a SquareButton btnAddMore and a LinearLayout
 * llHolidays. inflate builds the tree from its layout resource and passes it to bind. bind
 * resolves the two children by id in turn and either builds the binding or throws with the name of
 * the absent view. The fields are final, so a new binding is needed for a new root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

public final class MystoreBusinessHoursTemporaryContentsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnAddMore;

  @NonNull
  public final LinearLayout llHolidays;

  private MystoreBusinessHoursTemporaryContentsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnAddMore, @NonNull LinearLayout llHolidays) {
    this.rootView = rootView;
    this.btnAddMore = btnAddMore;
    this.llHolidays = llHolidays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryContentsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryContentsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the addView below does any attaching, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.mystore_business_hours_temporary_contents_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystoreBusinessHoursTemporaryContentsLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Setting id before each search means a break leaves it on the missing view; with
      // btn_add_more present and ll_holidays missing, the message names ll_holidays.
      id = R.id.btn_add_more;
      SquareButton btnAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.ll_holidays;
      LinearLayout llHolidays = ViewBindings.findChildViewById(rootView, id);
      if (llHolidays == null) {
        break missingId;
      }

      // This line is reached only when both children exist, and a non-ConstraintLayout root throws
      // ClassCastException at this cast.
      return new MystoreBusinessHoursTemporaryContentsLayoutBinding((ConstraintLayout) rootView,
          btnAddMore, llHolidays);
    }
    // The numeric id is turned into a resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
