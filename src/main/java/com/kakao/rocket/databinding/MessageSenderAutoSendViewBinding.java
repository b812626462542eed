/*
 * Binds message_sender_auto_send_view by inflating its views straight into a caller-supplied
 * parent, and then using that parent as the binding's root. Unlike a parentless inflate, no attach
 * flag is offered here: the parent is required. bind then searches the parent for five children
 * and throws with the resource name of the first one missing. getRoot therefore returns the
 * caller's own container, not a view created from the layout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kakao.rocket.R;
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout;
import com.kakao.rocket.message.sender.layout.common.MessageSenderTimeSettingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderAutoSendViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText autoSendCount;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final TextView errorAutoSend;

  @NonNull
  public final MessageSenderRadioLayout radioLayout;

  @NonNull
  public final MessageSenderTimeSettingView timeSettingView;

  private MessageSenderAutoSendViewBinding(@NonNull View rootView,
      @NonNull EditText autoSendCount, @NonNull LinearLayout contents,
      @NonNull TextView errorAutoSend, @NonNull MessageSenderRadioLayout radioLayout,
      @NonNull MessageSenderTimeSettingView timeSettingView) {
    this.rootView = rootView;
    this.autoSendCount = autoSendCount;
    this.contents = contents;
    this.errorAutoSend = errorAutoSend;
    this.radioLayout = radioLayout;
    this.timeSettingView = timeSettingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout's views are added directly into it, and the returned
   * binding's root is that same parent.
   */
  @NonNull
  public static MessageSenderAutoSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here with a message
    // naming the parameter before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is what lets bind find
    // them among parent's descendants.
    inflater.inflate(R.layout.message_sender_auto_send_view, parent);
    // The lookup returns the first match in child order, so a view already inside parent that
    // carries one of these ids is matched before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static MessageSenderAutoSendViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // On a break, id names the first missing view in the order auto_send_count, contents,
    // error_auto_send, radio_layout, time_setting_view.
    missingId: {
      id = R.id.auto_send_count;
      EditText autoSendCount = ViewBindings.findChildViewById(rootView, id);
      if (autoSendCount == null) {
        break missingId;
      }

      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.error_auto_send;
      TextView errorAutoSend = ViewBindings.findChildViewById(rootView, id);
      if (errorAutoSend == null) {
        break missingId;
      }

      id = R.id.radio_layout;
      MessageSenderRadioLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.time_setting_view;
      MessageSenderTimeSettingView timeSettingView = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingView == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view type passed to bind is accepted as long as all
      // five children are found.
      return new MessageSenderAutoSendViewBinding(rootView, autoSendCount, contents, errorAutoSend,
          radioLayout, timeSettingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
