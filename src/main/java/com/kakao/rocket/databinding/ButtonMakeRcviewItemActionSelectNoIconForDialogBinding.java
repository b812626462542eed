/*
 * Binds a dialog list item layout without an icon: a RelativeLayout root holding a text view and a
 * check view. bind checks tv_text and then v_check, and throws a NullPointerException naming the
 * first one missing. The root itself doubles as layActionBtnItem, so that field and getRoot()
 * return the same object. Both inflate variants create a fresh tree and pass it to bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonMakeRcviewItemActionSelectNoIconForDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout layActionBtnItem;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vCheck;

  private ButtonMakeRcviewItemActionSelectNoIconForDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layActionBtnItem, @NonNull TextView tvText, @NonNull View vCheck) {
    this.rootView = rootView;
    this.layActionBtnItem = layActionBtnItem;
    this.tvText = tvText;
    this.vCheck = vCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectNoIconForDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectNoIconForDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the item root. parent must be non-null when attachToParent
    // is true, because it is used on the next lines.
    View root = inflater.inflate(R.layout.button_make_rcview_item_action_select_no_icon_for_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectNoIconForDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException first. id is still unassigned here, which is allowed because no break
      // happens before the next assignment.
      RelativeLayout layActionBtnItem = (RelativeLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Example: with tv_text found and v_check absent, the message names v_check.
      id = R.id.v_check;
      View vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      return new ButtonMakeRcviewItemActionSelectNoIconForDialogBinding((RelativeLayout) rootView, layActionBtnItem, tvText, vCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
