/*
 * Binds the setting_customer_center_layout view tree, a LinearLayout root holding one LinearLayout
 * and two RelativeLayout children. The inflate overloads produce the root and delegate to bind.
 * bind resolves the three children by id in the order ll_chat_bot, ll_help, ll_question and throws
 * on the first one it cannot find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SettingCustomerCenterLayoutBinding implements ViewBinding {
  public final LinearLayout llChatBot;

  public final RelativeLayout llHelp;

  public final RelativeLayout llQuestion;

  private final LinearLayout rootView;

  private SettingCustomerCenterLayoutBinding(LinearLayout rootView,
      LinearLayout llChatBot, RelativeLayout llHelp,
      RelativeLayout llQuestion) {
    this.rootView = rootView;
    this.llChatBot = llChatBot;
    this.llHelp = llHelp;
    this.llQuestion = llQuestion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingCustomerCenterLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingCustomerCenterLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the root itself. When attachToParent is true it is
    // then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.setting_customer_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingCustomerCenterLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_chat_bot;
      LinearLayout llChatBot = ViewBindings.findChildViewById(rootView, id);
      if (llChatBot == null) {
        break missingId;
      }

      id = R.id.ll_help;
      // llHelp and llQuestion are typed RelativeLayout while llChatBot is a LinearLayout. A view
      // of another class under one of these ids makes the assignment throw ClassCastException.
      RelativeLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_question;
      RelativeLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      return new SettingCustomerCenterLayoutBinding((LinearLayout) rootView, llChatBot, llHelp,
          llQuestion);
    }
    // If ll_help is missing, for example, id still holds R.id.ll_help, ll_question is never looked
    // up, and the message names only ll_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
