/*
 * Binds a list item layout whose RelativeLayout root holds two icons and a button-name label. bind
 * looks up ic_action, ic_arrow and tv_button_name in that order and throws a NullPointerException
 * naming the first one absent. layActionBtnItem is not looked up: it is the root cast to
 * RelativeLayout, so it and getRoot() return the same object. Both inflate variants produce a
 * fresh tree and pass it to bind.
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

public final class ButtonMakeRcviewItemActionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icAction;

  @NonNull
  public final ImageView icArrow;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout layActionBtnItem;

  @NonNull
  public final TextView tvButtonName;

  private ButtonMakeRcviewItemActionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icAction, @NonNull ImageView icArrow,
      @NonNull RelativeLayout layActionBtnItem, @NonNull TextView tvButtonName) {
    this.rootView = rootView;
    this.icAction = icAction;
    this.icArrow = icArrow;
    this.layActionBtnItem = layActionBtnItem;
    this.tvButtonName = tvButtonName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root. A non-null parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.button_make_rcview_item_action_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonMakeRcviewItemActionSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id set.
    int id;
    missingId: {
      id = R.id.ic_action;
      ImageView icAction = ViewBindings.findChildViewById(rootView, id);
      if (icAction == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      // The root stands in for this view, so no id is checked here. A root of another type fails
      // with ClassCastException rather than the missing-view error.
      RelativeLayout layActionBtnItem = (RelativeLayout) rootView;

      // Example: with ic_action and ic_arrow present but no tv_button_name, the break leaves id
      // set to tv_button_name, and the message names it.
      id = R.id.tv_button_name;
      TextView tvButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonName == null) {
        break missingId;
      }

      return new ButtonMakeRcviewItemActionSelectBinding((RelativeLayout) rootView, icAction,
          icArrow, layActionBtnItem, tvButtonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
