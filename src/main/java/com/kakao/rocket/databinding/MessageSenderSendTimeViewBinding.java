/*
 * Binds three views, a divider View, a MessageSenderRadioLayout and a
 * MessageSenderTimeSettingView, that the message_sender_send_time_view layout places directly into
 * a parent supplied by the caller. inflate adds the layout's views to that parent and then binds
 * the parent, so the parent is the binding's root. bind also works on any view that already holds
 * the three ids. Lookups run in a fixed order, and the first absent id ends binding with a
 * NullPointerException naming it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout;
import com.kakao.rocket.message.sender.layout.common.MessageSenderTimeSettingView;

public final class MessageSenderSendTimeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerForTimeSettingView;

  @NonNull
  public final MessageSenderRadioLayout radioLayout;

  @NonNull
  public final MessageSenderTimeSettingView timeSettingView;

  private MessageSenderSendTimeViewBinding(@NonNull View rootView,
      @NonNull View dividerForTimeSettingView, @NonNull MessageSenderRadioLayout radioLayout,
      @NonNull MessageSenderTimeSettingView timeSettingView) {
    this.rootView = rootView;
    this.dividerForTimeSettingView = dividerForTimeSettingView;
    this.radioLayout = radioLayout;
    this.timeSettingView = timeSettingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderSendTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the inflated views and becomes the root, so without one there is
    // nothing to bind. This check fails before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Because the root is non-null, this call attaches the layout's views to parent. Its return
    // value is not needed, since bind runs against parent.
    inflater.inflate(R.layout.message_sender_send_time_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageSenderSendTimeViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider_for_time_setting_view;
      // The divider is bound as a bare View, so a view of any class with this id satisfies the
      // lookup.
      View dividerForTimeSettingView = ViewBindings.findChildViewById(rootView, id);
      if (dividerForTimeSettingView == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      // The custom view types come back through an unchecked generic cast, so a view with this id
      // that is not a MessageSenderRadioLayout fails here with ClassCastException instead of the
      // missing-view message.
      MessageSenderRadioLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.time_setting_view;
      MessageSenderTimeSettingView timeSettingView = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingView == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the root's concrete type does not matter.
      return new MessageSenderSendTimeViewBinding(rootView, dividerForTimeSettingView, radioLayout,
          timeSettingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
