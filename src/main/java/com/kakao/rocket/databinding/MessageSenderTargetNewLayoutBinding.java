/*
 * Binds message_sender_target_new_layout: a RelativeLayout root holding two ConstraintLayouts, a
 * FrameLayout, an ImageView, a LinearLayout, two SquareButtons, a RadioGroup, three design-system
 * RadioButtons, a TargetView, a design-system Switch, five TextViews and two included layouts
 * exposed as nested bindings. inflate creates the tree and passes it to bind. bind checks all
 * twenty IDs in field order, building the nested bindings for include_group and include_types as
 * soon as each include is found. A failed check stops binding and throws NullPointerException
 * naming that ID; otherwise one instance holding every view is returned.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.Switch;
import com.kakao.rocket.message.sender.layout.target.TargetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageSenderTargetNewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAdvancedSetting;

  @NonNull
  public final ConstraintLayout clAuthenticatedAge;

  @NonNull
  public final FrameLayout detailTargetLayout;

  /**
   * Built by MessageSenderTargetGroupItemLayoutBinding.bind, which only returns once both of its
   * TextViews are found. Its textExceptSelectGroup and textSelectGroup fields are therefore
   * already non-null whenever this binding exists.
   */
  @NonNull
  public final MessageSenderTargetGroupItemLayoutBinding includeGroup;

  /**
   * Nested binding produced by MessageSenderTargetTypesItemLayoutBinding.bind from the view found
   * under include_types.
   */
  @NonNull
  public final MessageSenderTargetTypesItemLayoutBinding includeTypes;

  @NonNull
  public final ImageView ivAdvancedSetting;

  @NonNull
  public final LinearLayout lButton;

  @NonNull
  public final SquareButton nextBtn;

  @NonNull
  public final SquareButton prevBtn;

  /**
   * Despite its name this is a RadioButton; the RadioGroup itself is radioGroupTargetMain.
   */
  @NonNull
  public final RadioButton radioGroupTarget;

  @NonNull
  public final RadioGroup radioGroupTargetMain;

  @NonNull
  public final RadioButton radioNoneTarget;

  @NonNull
  public final RadioButton radioTypesTarget;

  @NonNull
  public final TargetView sendTarget;

  /**
   * This Switch is the design-system component imported from core.designsystem, not
   * android.widget.Switch.
   */
  @NonNull
  public final Switch swAuthenticatedAge;

  @NonNull
  public final TextView tvAuthenticatedAgeNotice;

  @NonNull
  public final TextView tvDescAuthenticatedAgeMessage;

  @NonNull
  public final TextView tvLabelAdvancedSettingDesc;

  @NonNull
  public final TextView tvLabelAdvancedSettingTitle;

  @NonNull
  public final TextView tvLabelAuthenticatedAgeMessage;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private MessageSenderTargetNewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAdvancedSetting,
      @NonNull ConstraintLayout clAuthenticatedAge, @NonNull FrameLayout detailTargetLayout,
      @NonNull MessageSenderTargetGroupItemLayoutBinding includeGroup,
      @NonNull MessageSenderTargetTypesItemLayoutBinding includeTypes,
      @NonNull ImageView ivAdvancedSetting, @NonNull LinearLayout lButton,
      @NonNull SquareButton nextBtn, @NonNull SquareButton prevBtn,
      @NonNull RadioButton radioGroupTarget, @NonNull RadioGroup radioGroupTargetMain,
      @NonNull RadioButton radioNoneTarget, @NonNull RadioButton radioTypesTarget,
      @NonNull TargetView sendTarget, @NonNull Switch swAuthenticatedAge,
      @NonNull TextView tvAuthenticatedAgeNotice, @NonNull TextView tvDescAuthenticatedAgeMessage,
      @NonNull TextView tvLabelAdvancedSettingDesc,
      @NonNull TextView tvLabelAdvancedSettingTitle,
      @NonNull TextView tvLabelAuthenticatedAgeMessage) {
    this.rootView = rootView;
    this.clAdvancedSetting = clAdvancedSetting;
    this.clAuthenticatedAge = clAuthenticatedAge;
    this.detailTargetLayout = detailTargetLayout;
    this.includeGroup = includeGroup;
    this.includeTypes = includeTypes;
    this.ivAdvancedSetting = ivAdvancedSetting;
    this.lButton = lButton;
    this.nextBtn = nextBtn;
    this.prevBtn = prevBtn;
    this.radioGroupTarget = radioGroupTarget;
    this.radioGroupTargetMain = radioGroupTargetMain;
    this.radioNoneTarget = radioNoneTarget;
    this.radioTypesTarget = radioTypesTarget;
    this.sendTarget = sendTarget;
    this.swAuthenticatedAge = swAuthenticatedAge;
    this.tvAuthenticatedAgeNotice = tvAuthenticatedAgeNotice;
    this.tvDescAuthenticatedAgeMessage = tvDescAuthenticatedAgeMessage;
    this.tvLabelAdvancedSettingDesc = tvLabelAdvancedSettingDesc;
    this.tvLabelAdvancedSettingTitle = tvLabelAdvancedSettingTitle;
    this.tvLabelAuthenticatedAgeMessage = tvLabelAuthenticatedAgeMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSenderTargetNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSenderTargetNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true the view is added below through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.message_sender_target_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSenderTargetNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the error path knows which view was
    // missing. For example, if radio_group_target_main and sw_authenticated_age are both absent,
    // the eleventh lookup fails first, the message names radio_group_target_main, and the later
    // IDs are never checked.
    missingId: {
      id = R.id.cl_advanced_setting;
      ConstraintLayout clAdvancedSetting = ViewBindings.findChildViewById(rootView, id);
      if (clAdvancedSetting == null) {
        break missingId;
      }

      id = R.id.cl_authenticated_age;
      ConstraintLayout clAuthenticatedAge = ViewBindings.findChildViewById(rootView, id);
      if (clAuthenticatedAge == null) {
        break missingId;
      }

      id = R.id.detail_target_layout;
      FrameLayout detailTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailTargetLayout == null) {
        break missingId;
      }

      id = R.id.include_group;
      // An include is checked like any other view. Its root is then passed to
      // MessageSenderTargetGroupItemLayoutBinding.bind, which throws its own NullPointerException
      // naming text_except_select_group or text_select_group if either is missing below it. That
      // happens before any later ID here is checked.
      View includeGroup = ViewBindings.findChildViewById(rootView, id);
      if (includeGroup == null) {
        break missingId;
      }
      MessageSenderTargetGroupItemLayoutBinding binding_includeGroup = MessageSenderTargetGroupItemLayoutBinding.bind(includeGroup);

      id = R.id.include_types;
      // Same pattern for include_types: whatever MessageSenderTargetTypesItemLayoutBinding.bind
      // does with an incomplete view happens before iv_advanced_setting is looked up.
      View includeTypes = ViewBindings.findChildViewById(rootView, id);
      if (includeTypes == null) {
        break missingId;
      }
      MessageSenderTargetTypesItemLayoutBinding binding_includeTypes = MessageSenderTargetTypesItemLayoutBinding.bind(includeTypes);

      id = R.id.iv_advanced_setting;
      ImageView ivAdvancedSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvancedSetting == null) {
        break missingId;
      }

      id = R.id.l_button;
      LinearLayout lButton = ViewBindings.findChildViewById(rootView, id);
      if (lButton == null) {
        break missingId;
      }

      id = R.id.next_btn;
      SquareButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      SquareButton prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.radio_group_target;
      // The generic lookup is cast to the design-system RadioButton at this assignment, so a
      // platform RadioButton under this ID fails with ClassCastException rather than with the
      // missing-ID message.
      RadioButton radioGroupTarget = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTarget == null) {
        break missingId;
      }

      id = R.id.radio_group_target_main;
      RadioGroup radioGroupTargetMain = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTargetMain == null) {
        break missingId;
      }

      id = R.id.radio_none_target;
      RadioButton radioNoneTarget = ViewBindings.findChildViewById(rootView, id);
      if (radioNoneTarget == null) {
        break missingId;
      }

      id = R.id.radio_types_target;
      RadioButton radioTypesTarget = ViewBindings.findChildViewById(rootView, id);
      if (radioTypesTarget == null) {
        break missingId;
      }

      id = R.id.send_target;
      // TargetView is a project view type; as with the other lookups, a view of a different class
      // under send_target fails at this cast.
      TargetView sendTarget = ViewBindings.findChildViewById(rootView, id);
      if (sendTarget == null) {
        break missingId;
      }

      id = R.id.sw_authenticated_age;
      Switch swAuthenticatedAge = ViewBindings.findChildViewById(rootView, id);
      if (swAuthenticatedAge == null) {
        break missingId;
      }

      id = R.id.tv_authenticated_age_notice;
      TextView tvAuthenticatedAgeNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticatedAgeNotice == null) {
        break missingId;
      }

      id = R.id.tv_desc_authenticated_age_message;
      TextView tvDescAuthenticatedAgeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDescAuthenticatedAgeMessage == null) {
        break missingId;
      }

      id = R.id.tv_label_advanced_setting_desc;
      TextView tvLabelAdvancedSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAdvancedSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_label_advanced_setting_title;
      TextView tvLabelAdvancedSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAdvancedSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_authenticated_age_message;
      TextView tvLabelAuthenticatedAgeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAuthenticatedAgeMessage == null) {
        break missingId;
      }

      // Reached only after all twenty checks and both nested binds succeed, so every field is
      // non-null. The two includes are stored as their bindings, not as raw Views.
      return new MessageSenderTargetNewLayoutBinding((RelativeLayout) rootView,
          clAdvancedSetting, clAuthenticatedAge, detailTargetLayout, binding_includeGroup,
          binding_includeTypes, ivAdvancedSetting, lButton, nextBtn, prevBtn, radioGroupTarget,
          radioGroupTargetMain, radioNoneTarget, radioTypesTarget, sendTarget, swAuthenticatedAge,
          tvAuthenticatedAgeNotice, tvDescAuthenticatedAgeMessage, tvLabelAdvancedSettingDesc,
          tvLabelAdvancedSettingTitle, tvLabelAuthenticatedAgeMessage);
    }
    // Only the failed lookup's ID reaches here, so the message names a single view even when
    // several are missing, matching the message format of the nested group binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
