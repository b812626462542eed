/*
 * Binds the button_make_rcview_item_switch_type_1 layout: a RelativeLayout root holding the
 * imported Switch type and a text view. Both inflate variants end in bind. bind checks
 * switch_compat and then tv_desc, and throws a NullPointerException naming the first one missing.
 * Otherwise it returns a binding whose fields stay fixed.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonMakeRcviewItemSwitchType1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Switch class imported from the design-system component package, not
   * android.widget.Switch.
   */
  @NonNull
  public final Switch switchCompat;

  @NonNull
  public final TextView tvDesc;

  private ButtonMakeRcviewItemSwitchType1Binding(@NonNull RelativeLayout rootView,
      @NonNull Switch switchCompat, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.switchCompat = switchCompat;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMakeRcviewItemSwitchType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeRcviewItemSwitchType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.button_make_rcview_item_switch_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeRcviewItemSwitchType1Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      id = R.id.switch_compat;
      // A view with this id of any class other than the imported Switch fails the cast on
      // assignment with ClassCastException.
      Switch switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // Reached only when switch_compat was found, so a missing tv_desc is what the error names in
      // that case.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ButtonMakeRcviewItemSwitchType1Binding((RelativeLayout) rootView, switchCompat,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
