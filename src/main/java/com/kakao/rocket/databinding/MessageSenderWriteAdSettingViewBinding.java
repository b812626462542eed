/*
 * Gives typed access to the views of the message_sender_write_ad_setting_view layout, so callers
 * avoid repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up eight child ids in a fixed order and throws if any is absent. Otherwise it
 * stores them in one holder whose root must be a ConstraintLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

/**
 * Fields are assigned once in the private constructor, and only bind calls that constructor after
 * every lookup has succeeded, so no public field is ever null.
 */
public final class MessageSenderWriteAdSettingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch swAdSetting;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvAdressAdd;

  @NonNull
  public final TextView tvAdressTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInputDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private MessageSenderWriteAdSettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch swAdSetting, @NonNull TextView tvAdress, @NonNull TextView tvAdressAdd,
      @NonNull TextView tvAdressTitle, @NonNull TextView tvDesc, @NonNull TextView tvInputDesc,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.swAdSetting = swAdSetting;
    this.tvAdress = tvAdress;
    this.tvAdressAdd = tvAdressAdd;
    this.tvAdressTitle = tvAdressTitle;
    this.tvDesc = tvDesc;
    this.tvInputDesc = tvInputDesc;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderWriteAdSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderWriteAdSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the addView below. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.message_sender_write_ad_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderWriteAdSettingViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Lookups run in field order, so when several ids are absent the error names the earliest one.
    // For example, if both tv_desc and v_line are missing, the message names tv_desc.
    missingId: {
      id = R.id.sw_ad_setting;
      Switch swAdSetting = ViewBindings.findChildViewById(rootView, id);
      if (swAdSetting == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_adress_add;
      TextView tvAdressAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdressAdd == null) {
        break missingId;
      }

      id = R.id.tv_adress_title;
      TextView tvAdressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdressTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_input_desc;
      TextView tvInputDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast is only reached once all eight children exist. It throws ClassCastException if
      // bind was given a root that is not a ConstraintLayout.
      return new MessageSenderWriteAdSettingViewBinding((ConstraintLayout) rootView, swAdSetting,
          tvAdress, tvAdressAdd, tvAdressTitle, tvDesc, tvInputDesc, tvTitle, vLine);
    }
    // Turns the numeric id into its resource name, so the exception text shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
