/*
 * Binds the management_option_select_item layout: a ConstraintLayout root with one required Switch
 * from the design-system component package. Both inflate overloads pass the new view to bind. bind
 * searches for switch_btn and builds the binding only if that view is found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

public final class ManagementOptionSelectItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Switch switchBtn;

  private ManagementOptionSelectItemBinding(ConstraintLayout rootView,
      Switch switchBtn) {
    this.rootView = rootView;
    this.switchBtn = switchBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ManagementOptionSelectItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagementOptionSelectItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params during inflation. The view is attached
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.management_option_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagementOptionSelectItemBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // still set to R.id.switch_btn, the only id this method can report.
    missingId: {
      id = R.id.switch_btn;
      Switch switchBtn = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The root is cast only after the switch was found, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view message.
      return new ManagementOptionSelectItemBinding((ConstraintLayout) rootView, switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
