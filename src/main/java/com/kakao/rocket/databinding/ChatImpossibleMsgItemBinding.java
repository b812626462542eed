/*
 * Binds the views of the chat_impossible_msg_item layout to typed final fields, so callers can
 * reach them without their own lookups. inflate builds the view tree and passes its root to bind.
 * bind looks up each required child by id and either returns a filled binding or throws, naming
 * the first id it could not find. The layout root must be a LinearLayout, because bind casts it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatImpossibleMsgItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The public fields below are views found
   * beneath it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customGroup;

  @NonNull
  public final EditText customMsg;

  @NonNull
  public final TextView customMsgCount;

  @NonNull
  public final TextView defaultMsg;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  private ChatImpossibleMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customGroup, @NonNull EditText customMsg,
      @NonNull TextView customMsgCount, @NonNull TextView defaultMsg, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioGroup radioGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.customGroup = customGroup;
    this.customMsg = customMsg;
    this.customMsgCount = customMsgCount;
    this.defaultMsg = defaultMsg;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImpossibleMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImpossibleMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout root rather than parent, which is
    // what bind expects; attaching happens afterwards. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.chat_impossible_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImpossibleMsgItemBinding bind(@NonNull View rootView) {
    // The id is assigned before each lookup, so after a break it still holds the id that failed
    // and the message can name it.
    int id;
    // This is a labeled block: any missing view breaks out to the throw below. Getting through
    // every lookup returns the binding from inside the block instead.
    missingId: {
      id = R.id.custom_group;
      RelativeLayout customGroup = ViewBindings.findChildViewById(rootView, id);
      if (customGroup == null) {
        break missingId;
      }

      id = R.id.custom_msg;
      EditText customMsg = ViewBindings.findChildViewById(rootView, id);
      if (customMsg == null) {
        break missingId;
      }

      id = R.id.custom_msg_count;
      TextView customMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (customMsgCount == null) {
        break missingId;
      }

      id = R.id.default_msg;
      TextView defaultMsg = ViewBindings.findChildViewById(rootView, id);
      if (defaultMsg == null) {
        break missingId;
      }

      id = R.id.radio_1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ChatImpossibleMsgItemBinding((LinearLayout) rootView, customGroup, customMsg,
          customMsgCount, defaultMsg, radio1, radio2, radioGroup, title);
    }
    // getResourceName turns the numeric id into its resource name, so the error names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
