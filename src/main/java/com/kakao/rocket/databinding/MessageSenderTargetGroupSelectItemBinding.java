/*
 * Wraps the message_sender_target_group_select_item layout, whose root LinearLayout holds one
 * design-system CheckBox under cb_group_name. inflate creates the view and passes it to bind,
 * which resolves the CheckBox and throws NullPointerException naming the ID when it is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetGroupSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbGroupName;

  private MessageSenderTargetGroupSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbGroupName) {
    this.rootView = rootView;
    this.cbGroupName = cbGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderTargetGroupSelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to be resolved against. The
    // caller's container must provide LayoutParams when it later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderTargetGroupSelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_sender_target_group_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderTargetGroupSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_group_name;
      CheckBox cbGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cbGroupName == null) {
        break missingId;
      }

      return new MessageSenderTargetGroupSelectItemBinding((LinearLayout) rootView, cbGroupName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. This
    // code is reached only through the break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
