/*
 * Wraps the inflated mystore_price_info_add_button layout, whose root must be a ConstraintLayout,
 * and exposes its one SquareButton as a typed field. Both inflate overloads lead into bind, which
 * looks the button up by ID once, so callers read btnAddPriceInfo instead of calling findViewById
 * again. A missing button or a root of another type fails inside bind, not later when the field is
 * used.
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

public final class MystorePriceInfoAddButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareButton btnAddPriceInfo;

  @NonNull
  public static MystorePriceInfoAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystorePriceInfoAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The view is attached by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mystore_price_info_add_button, parent, false);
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

  private MystorePriceInfoAddButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareButton btnAddPriceInfo) {
    this.rootView = rootView;
    this.btnAddPriceInfo = btnAddPriceInfo;
  }

  @NonNull
  public static MystorePriceInfoAddButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_price_info;
      SquareButton btnAddPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPriceInfo == null) {
        break missingId;
      }

      return new MystorePriceInfoAddButtonBinding((ConstraintLayout) rootView, btnAddPriceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
