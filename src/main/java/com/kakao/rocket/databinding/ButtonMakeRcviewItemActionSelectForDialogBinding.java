/*
 * Binds a dialog list item layout whose RelativeLayout root holds an action icon, a text view and
 * a check view. bind checks ic_action, tv_text and v_check in that order and throws a
 * NullPointerException naming the first one missing. Otherwise it returns a binding whose fields
 * stay fixed for its life. layActionBtnItem is the root itself after a cast, so it and getRoot()
 * return the same object.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonMakeRcviewItemActionSelectForDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icAction;

  @NonNull
  public final RelativeLayout layActionBtnItem;

  @NonNull
  public final TextView tvText;

  /**
   * Held as a plain View, so callers need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View vCheck;

  private ButtonMakeRcviewItemActionSelectForDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icAction, @NonNull RelativeLayout layActionBtnItem,
      @NonNull TextView tvText, @NonNull View vCheck) {
    this.rootView = rootView;
    this.icAction = icAction;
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
  public static ButtonMakeRcviewItemActionSelectForDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectForDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root. When attachToParent is true, the root is
    // added to parent next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.button_make_rcview_item_action_select_for_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectForDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      id = R.id.ic_action;
      ImageView icAction = ViewBindings.findChildViewById(rootView, id);
      if (icAction == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no id is checked. A root of another type
      // ends in a ClassCastException here, before tv_text is checked.
      RelativeLayout layActionBtnItem = (RelativeLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Example: a tree with ic_action and tv_text but no v_check reaches this check, and the
      // error names v_check.
      id = R.id.v_check;
      View vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      return new ButtonMakeRcviewItemActionSelectForDialogBinding((RelativeLayout) rootView,
          icAction, layActionBtnItem, tvText, vCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
