/*
 * Wraps a RelativeLayout row holding a Switch and a TextView, giving typed access to both. Either
 * inflate method builds the layout and passes its root to bind, which finds the two children.
 * Because the constructor is private, bind is the only path to an instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

public final class ButtonMakeRcviewItemSwitchType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch switchCompat;

  @NonNull
  public final TextView tvDesc;

  private ButtonMakeRcviewItemSwitchType2Binding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ButtonMakeRcviewItemSwitchType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeRcviewItemSwitchType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.button_make_rcview_item_switch_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeRcviewItemSwitchType2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order: if switch_compat is found but tv_desc is not, id still holds
    // R.id.tv_desc at the break, so the message names tv_desc.
    missingId: {
      id = R.id.switch_compat;
      Switch switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ButtonMakeRcviewItemSwitchType2Binding((RelativeLayout) rootView, switchCompat,
          tvDesc);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
