/*
 * Holds typed references to the views of the chat setting screen layout, whose root is a scroll
 * view. inflate builds the layout, optionally adds it to a parent, and hands the root to bind,
 * which looks up every required child by id. Each of the seven weekly timetable rows is wrapped in
 * its own nested binding, so the inner views of each row are checked as well. The first missing
 * view stops binding with an exception that names that view's resource.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; each other view is a
 * public final field set once in the constructor.
 */
public final class ActivityChatSettingBinding implements ViewBinding {
  /**
   * Typed as ScrollView so that getRoot can return the concrete type, which narrows ViewBinding's
   * View return.
   */
  private final ScrollView rootView;

  public final ConstraintLayout clChatAiUseAiSetting;

  public final ConstraintLayout clChatAiUseTimeSetting;

  public final LinearLayout llChatAiUseSetting;

  public final ConstraintLayout llChatRoomLabelManage;

  public final LinearLayout llChatUseSetting;

  public final ConstraintLayout llGuideMessageSetting;

  public final ConstraintLayout llOperationTime;

  public final ConstraintLayout llUnavailableGuideMessageSetting;

  public final ImageView operationArrow;

  public final TextView operationTime;

  /**
   * The seven timetable fields hold nested bindings, not views; the inner views of each row were
   * already found when this binding was created.
   */
  public final ChatSettingWeekTimetableItemBinding operationTimeItem1;

  public final ChatSettingWeekTimetableItemBinding operationTimeItem2;

  public final ChatSettingWeekTimetableItemBinding operationTimeItem3;

  public final ChatSettingWeekTimetableItemBinding operationTimeItem4;

  public final ChatSettingWeekTimetableItemBinding operationTimeItem5;

  public final ChatSettingWeekTimetableItemBinding operationTimeItem6;

  public final ChatSettingWeekTimetableItemBinding operationTimeItem7;

  /**
   * This Switch is the design system component from the project's own package, not the Android
   * widget of the same name.
   */
  public final Switch swEnableAiChatting;

  public final Switch swEnableChatting;

  public final TextView tvChatAiUseText;

  public final TextView tvChatAiUseTextNeedAgreeDesc;

  public final TextView tvChatAiUseTimeDesc;

  public final TextView tvChatAiUseTimeText;

  /**
   * Private, so instances come only from bind, after each view was found; as a result no field is
   * ever null.
   */
  private ActivityChatSettingBinding(ScrollView rootView,
      ConstraintLayout clChatAiUseAiSetting, ConstraintLayout clChatAiUseTimeSetting,
      LinearLayout llChatAiUseSetting, ConstraintLayout llChatRoomLabelManage,
      LinearLayout llChatUseSetting, ConstraintLayout llGuideMessageSetting,
      ConstraintLayout llOperationTime, ConstraintLayout llUnavailableGuideMessageSetting,
      ImageView operationArrow, TextView operationTime,
      ChatSettingWeekTimetableItemBinding operationTimeItem1,
      ChatSettingWeekTimetableItemBinding operationTimeItem2,
      ChatSettingWeekTimetableItemBinding operationTimeItem3,
      ChatSettingWeekTimetableItemBinding operationTimeItem4,
      ChatSettingWeekTimetableItemBinding operationTimeItem5,
      ChatSettingWeekTimetableItemBinding operationTimeItem6,
      ChatSettingWeekTimetableItemBinding operationTimeItem7, Switch swEnableAiChatting,
      Switch swEnableChatting, TextView tvChatAiUseText, TextView tvChatAiUseTextNeedAgreeDesc,
      TextView tvChatAiUseTimeDesc, TextView tvChatAiUseTimeText) {
    this.rootView = rootView;
    this.clChatAiUseAiSetting = clChatAiUseAiSetting;
    this.clChatAiUseTimeSetting = clChatAiUseTimeSetting;
    this.llChatAiUseSetting = llChatAiUseSetting;
    this.llChatRoomLabelManage = llChatRoomLabelManage;
    this.llChatUseSetting = llChatUseSetting;
    this.llGuideMessageSetting = llGuideMessageSetting;
    this.llOperationTime = llOperationTime;
    this.llUnavailableGuideMessageSetting = llUnavailableGuideMessageSetting;
    this.operationArrow = operationArrow;
    this.operationTime = operationTime;
    this.operationTimeItem1 = operationTimeItem1;
    this.operationTimeItem2 = operationTimeItem2;
    this.operationTimeItem3 = operationTimeItem3;
    this.operationTimeItem4 = operationTimeItem4;
    this.operationTimeItem5 = operationTimeItem5;
    this.operationTimeItem6 = operationTimeItem6;
    this.operationTimeItem7 = operationTimeItem7;
    this.swEnableAiChatting = swEnableAiChatting;
    this.swEnableChatting = swEnableChatting;
    this.tvChatAiUseText = tvChatAiUseText;
    this.tvChatAiUseTextNeedAgreeDesc = tvChatAiUseTextNeedAgreeDesc;
    this.tvChatAiUseTimeDesc = tvChatAiUseTimeDesc;
    this.tvChatAiUseTimeText = tvChatAiUseTimeText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped.
   */
  public static ActivityChatSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChatSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent still supplies layout params, and
    // inflate returns the layout root instead of the parent; the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_chat_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the children of rootView and their descendants,
   * never rootView itself, and returns null if rootView is not a ViewGroup.
   */
  public static ActivityChatSettingBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order. If both cl_chat_ai_use_ai_setting and operation_time are
      // missing, the message names cl_chat_ai_use_ai_setting.
      id = R.id.cl_chat_ai_use_ai_setting;
      ConstraintLayout clChatAiUseAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (clChatAiUseAiSetting == null) {
        break missingId;
      }

      id = R.id.cl_chat_ai_use_time_setting;
      ConstraintLayout clChatAiUseTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (clChatAiUseTimeSetting == null) {
        break missingId;
      }

      id = R.id.ll_chat_ai_use_setting;
      LinearLayout llChatAiUseSetting = ViewBindings.findChildViewById(rootView, id);
      if (llChatAiUseSetting == null) {
        break missingId;
      }

      id = R.id.ll_chat_room_label_manage;
      ConstraintLayout llChatRoomLabelManage = ViewBindings.findChildViewById(rootView, id);
      if (llChatRoomLabelManage == null) {
        break missingId;
      }

      id = R.id.ll_chat_use_setting;
      LinearLayout llChatUseSetting = ViewBindings.findChildViewById(rootView, id);
      if (llChatUseSetting == null) {
        break missingId;
      }

      id = R.id.ll_guide_message_setting;
      ConstraintLayout llGuideMessageSetting = ViewBindings.findChildViewById(rootView, id);
      if (llGuideMessageSetting == null) {
        break missingId;
      }

      id = R.id.ll_operation_time;
      ConstraintLayout llOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (llOperationTime == null) {
        break missingId;
      }

      id = R.id.ll_unavailable_guide_message_setting;
      ConstraintLayout llUnavailableGuideMessageSetting = ViewBindings.findChildViewById(rootView, id);
      if (llUnavailableGuideMessageSetting == null) {
        break missingId;
      }

      id = R.id.operation_arrow;
      ImageView operationArrow = ViewBindings.findChildViewById(rootView, id);
      if (operationArrow == null) {
        break missingId;
      }

      id = R.id.operation_time;
      TextView operationTime = ViewBindings.findChildViewById(rootView, id);
      if (operationTime == null) {
        break missingId;
      }

      id = R.id.operation_time_item_1;
      // Found as a plain View because its typed views come from the nested binding; that bind
      // casts it to ConstraintLayout and checks its own children.
      View operationTimeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (operationTimeItem1 == null) {
        break missingId;
      }
      // If a row's inner view is missing, the nested bind throws from there, naming the inner id,
      // before any later outer view is checked.
      ChatSettingWeekTimetableItemBinding binding_operationTimeItem1 = ChatSettingWeekTimetableItemBinding.bind(operationTimeItem1);

      id = R.id.operation_time_item_2;
      // Rows 2 to 7 repeat this pattern under separate ids, so the same row layout is bound seven
      // times into separate binding objects.
      View operationTimeItem2 = ViewBindings.findChildViewById(rootView, id);
      if (operationTimeItem2 == null) {
        break missingId;
      }
      ChatSettingWeekTimetableItemBinding binding_operationTimeItem2 = ChatSettingWeekTimetableItemBinding.bind(operationTimeItem2);

      id = R.id.operation_time_item_3;
      View operationTimeItem3 = ViewBindings.findChildViewById(rootView, id);
      if (operationTimeItem3 == null) {
        break missingId;
      }
      ChatSettingWeekTimetableItemBinding binding_operationTimeItem3 = ChatSettingWeekTimetableItemBinding.bind(operationTimeItem3);

      id = R.id.operation_time_item_4;
      View operationTimeItem4 = ViewBindings.findChildViewById(rootView, id);
      if (operationTimeItem4 == null) {
        break missingId;
      }
      ChatSettingWeekTimetableItemBinding binding_operationTimeItem4 = ChatSettingWeekTimetableItemBinding.bind(operationTimeItem4);

      id = R.id.operation_time_item_5;
      View operationTimeItem5 = ViewBindings.findChildViewById(rootView, id);
      if (operationTimeItem5 == null) {
        break missingId;
      }
      ChatSettingWeekTimetableItemBinding binding_operationTimeItem5 = ChatSettingWeekTimetableItemBinding.bind(operationTimeItem5);

      id = R.id.operation_time_item_6;
      View operationTimeItem6 = ViewBindings.findChildViewById(rootView, id);
      if (operationTimeItem6 == null) {
        break missingId;
      }
      ChatSettingWeekTimetableItemBinding binding_operationTimeItem6 = ChatSettingWeekTimetableItemBinding.bind(operationTimeItem6);

      id = R.id.operation_time_item_7;
      View operationTimeItem7 = ViewBindings.findChildViewById(rootView, id);
      if (operationTimeItem7 == null) {
        break missingId;
      }
      ChatSettingWeekTimetableItemBinding binding_operationTimeItem7 = ChatSettingWeekTimetableItemBinding.bind(operationTimeItem7);

      id = R.id.sw_enable_ai_chatting;
      // The generic result is cast on assignment, so a view of a different type under this id
      // throws ClassCastException here instead of breaking out.
      Switch swEnableAiChatting = ViewBindings.findChildViewById(rootView, id);
      if (swEnableAiChatting == null) {
        break missingId;
      }

      id = R.id.sw_enable_chatting;
      Switch swEnableChatting = ViewBindings.findChildViewById(rootView, id);
      if (swEnableChatting == null) {
        break missingId;
      }

      id = R.id.tv_chat_ai_use_text;
      TextView tvChatAiUseText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAiUseText == null) {
        break missingId;
      }

      id = R.id.tv_chat_ai_use_text_need_agree_desc;
      TextView tvChatAiUseTextNeedAgreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAiUseTextNeedAgreeDesc == null) {
        break missingId;
      }

      id = R.id.tv_chat_ai_use_time_desc;
      TextView tvChatAiUseTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAiUseTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_chat_ai_use_time_text;
      TextView tvChatAiUseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatAiUseTimeText == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a ScrollView fails only once
      // all children have been found.
      return new ActivityChatSettingBinding((ScrollView) rootView, clChatAiUseAiSetting,
          clChatAiUseTimeSetting, llChatAiUseSetting, llChatRoomLabelManage, llChatUseSetting,
          llGuideMessageSetting, llOperationTime, llUnavailableGuideMessageSetting, operationArrow,
          operationTime, binding_operationTimeItem1, binding_operationTimeItem2,
          binding_operationTimeItem3, binding_operationTimeItem4, binding_operationTimeItem5,
          binding_operationTimeItem6, binding_operationTimeItem7, swEnableAiChatting,
          swEnableChatting, tvChatAiUseText, tvChatAiUseTextNeedAgreeDesc, tvChatAiUseTimeDesc,
          tvChatAiUseTimeText);
    }
    // Converts the numeric id into its full resource name for the message; an id that is not in
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch binding failures must catch NullPointerException, not a resource
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
