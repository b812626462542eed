/*
 * Gives typed access to the views of the activity_chat_room_ai_time_setting layout: a
 * NestedScrollView root holding three design-system RadioButtons, a TextView named settingText and
 * three numbered pairs of label and description TextViews. inflate creates the view tree and
 * passes it to bind. bind finds all ten children by id before calling the private constructor, so
 * a binding either has every field set or is never created. No selection logic lives here; the
 * binding only exposes the references, which stay fixed for the life of the instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatRoomAiTimeSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The three radio buttons are independent fields. Nothing in the binding links them or makes
   * selecting one clear another, so any such grouping must happen in the code that uses them.
   */
  @NonNull
  public final RadioButton settingRadioButton1;

  @NonNull
  public final RadioButton settingRadioButton2;

  @NonNull
  public final RadioButton settingRadioButton3;

  /**
   * settingText has no number and sits apart from the three numbered label and description pairs
   * that follow.
   */
  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView settingText1;

  @NonNull
  public final TextView settingText1Desc;

  @NonNull
  public final TextView settingText2;

  @NonNull
  public final TextView settingText2Desc;

  @NonNull
  public final TextView settingText3;

  @NonNull
  public final TextView settingText3Desc;

  /**
   * Only bind calls this constructor, after checking each argument for null.
   */
  private ActivityChatRoomAiTimeSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton settingRadioButton1, @NonNull RadioButton settingRadioButton2,
      @NonNull RadioButton settingRadioButton3, @NonNull TextView settingText,
      @NonNull TextView settingText1, @NonNull TextView settingText1Desc,
      @NonNull TextView settingText2, @NonNull TextView settingText2Desc,
      @NonNull TextView settingText3, @NonNull TextView settingText3Desc) {
    this.rootView = rootView;
    this.settingRadioButton1 = settingRadioButton1;
    this.settingRadioButton2 = settingRadioButton2;
    this.settingRadioButton3 = settingRadioButton3;
    this.settingText = settingText;
    this.settingText1 = settingText1;
    this.settingText1Desc = settingText1Desc;
    this.settingText2 = settingText2;
    this.settingText2Desc = settingText2Desc;
    this.settingText3 = settingText3;
    this.settingText3Desc = settingText3Desc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomAiTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomAiTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; the parent, if present, only contributes layout params. With
    // attachToParent true, addView is called on parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_chat_room_ai_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomAiTimeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field-name order: the three radio buttons, then settingText, then
    // setting_text_1, setting_text_1_desc, setting_text_2 and so on. The first null stops the
    // search, so if setting_text_2 and setting_text_3_desc were both missing, only setting_text_2
    // would be reported.
    missingId: {
      id = R.id.setting_radio_button_1;
      RadioButton settingRadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton1 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_2;
      RadioButton settingRadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton2 == null) {
        break missingId;
      }

      id = R.id.setting_radio_button_3;
      RadioButton settingRadioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioButton3 == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.setting_text_1;
      TextView settingText1 = ViewBindings.findChildViewById(rootView, id);
      if (settingText1 == null) {
        break missingId;
      }

      id = R.id.setting_text_1_desc;
      TextView settingText1Desc = ViewBindings.findChildViewById(rootView, id);
      if (settingText1Desc == null) {
        break missingId;
      }

      id = R.id.setting_text_2;
      TextView settingText2 = ViewBindings.findChildViewById(rootView, id);
      if (settingText2 == null) {
        break missingId;
      }

      id = R.id.setting_text_2_desc;
      TextView settingText2Desc = ViewBindings.findChildViewById(rootView, id);
      if (settingText2Desc == null) {
        break missingId;
      }

      id = R.id.setting_text_3;
      TextView settingText3 = ViewBindings.findChildViewById(rootView, id);
      if (settingText3 == null) {
        break missingId;
      }

      id = R.id.setting_text_3_desc;
      TextView settingText3Desc = ViewBindings.findChildViewById(rootView, id);
      if (settingText3Desc == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new ActivityChatRoomAiTimeSettingBinding((NestedScrollView) rootView,
          settingRadioButton1, settingRadioButton2, settingRadioButton3, settingText, settingText1,
          settingText1Desc, settingText2, settingText2Desc, settingText3, settingText3Desc);
    }
    // id holds the lookup that broke out, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
