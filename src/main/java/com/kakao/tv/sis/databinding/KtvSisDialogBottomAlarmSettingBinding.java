/*
 * Binds the alarm-setting bottom sheet layout, whose root is a MotionLayout, to typed fields.
 * These cover its close control, title area, title and two description texts, confirm button with
 * its label, dismiss view and divider. inflate creates the tree and hands it to bind, which looks
 * the views up one by one in a fixed order and stops at the first miss with a NullPointerException
 * naming that id. On success every field holds a view from the same tree, and the root is
 * reachable both through getRoot and as motionLayout.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;
import com.kakao.tv.sis.sheet.widget.BottomSheetFrameLayout;

public final class KtvSisDialogBottomAlarmSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object as motionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final FrameLayout confirmAlarmButton;

  /**
   * Declared as BottomSheetFrameLayout, so the view under container_close must be that class; the
   * generic lookup result is cast on assignment and a plain FrameLayout would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final BottomSheetFrameLayout containerClose;

  @NonNull
  public final FrameLayout containerTitle;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final LinearLayout linearSheet;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final AppCompatTextView textAlarmButton;

  @NonNull
  public final AppCompatTextView textAlarmDescription1;

  @NonNull
  public final AppCompatTextView textAlarmDescription2;

  @NonNull
  public final AppCompatTextView textAlarmTitle;

  @NonNull
  public final View viewDismiss;

  @NonNull
  public final View viewDivider;

  /**
   * Private: instances exist only through bind, after all eleven lookups and the root cast have
   * succeeded.
   */
  private KtvSisDialogBottomAlarmSettingBinding(@NonNull MotionLayout rootView,
      @NonNull FrameLayout confirmAlarmButton,
      @NonNull BottomSheetFrameLayout containerClose, @NonNull FrameLayout containerTitle,
      @NonNull AppCompatImageView imageClose, @NonNull LinearLayout linearSheet,
      @NonNull MotionLayout motionLayout, @NonNull AppCompatTextView textAlarmButton,
      @NonNull AppCompatTextView textAlarmDescription1,
      @NonNull AppCompatTextView textAlarmDescription2, @NonNull AppCompatTextView textAlarmTitle,
      @NonNull View viewDismiss, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.confirmAlarmButton = confirmAlarmButton;
    this.containerClose = containerClose;
    this.containerTitle = containerTitle;
    this.imageClose = imageClose;
    this.linearSheet = linearSheet;
    this.motionLayout = motionLayout;
    this.textAlarmButton = textAlarmButton;
    this.textAlarmDescription1 = textAlarmDescription1;
    this.textAlarmDescription2 = textAlarmDescription2;
    this.textAlarmTitle = textAlarmTitle;
    this.viewDismiss = viewDismiss;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisDialogBottomAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for LayoutParams; attachment happens after inflation so that bind
   * receives the inflated root rather than the parent, which the inflater would return if asked to
   * attach.
   */
  @NonNull
  public static KtvSisDialogBottomAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_sis_dialog_bottom_alarm_setting, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisDialogBottomAlarmSettingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can report the one that failed.
    int id;
    missingId: {
      id = R.id.confirm_alarm_button;
      FrameLayout confirmAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAlarmButton == null) {
        break missingId;
      }

      id = R.id.container_close;
      BottomSheetFrameLayout containerClose = ViewBindings.findChildViewById(rootView, id);
      if (containerClose == null) {
        break missingId;
      }

      id = R.id.container_title;
      FrameLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.linear_sheet;
      LinearLayout linearSheet = ViewBindings.findChildViewById(rootView, id);
      if (linearSheet == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById only looks among descendants;
      // casting fails if the layout's root is not a MotionLayout.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.text_alarm_button;
      AppCompatTextView textAlarmButton = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmButton == null) {
        break missingId;
      }

      id = R.id.text_alarm_description1;
      AppCompatTextView textAlarmDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmDescription1 == null) {
        break missingId;
      }

      id = R.id.text_alarm_description2;
      AppCompatTextView textAlarmDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmDescription2 == null) {
        break missingId;
      }

      id = R.id.text_alarm_title;
      AppCompatTextView textAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmTitle == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Only reached after all lookups passed; the root cast repeats the one above, giving
      // rootView and motionLayout the same value.
      return new KtvSisDialogBottomAlarmSettingBinding((MotionLayout) rootView,
          confirmAlarmButton, containerClose, containerTitle, imageClose, linearSheet, motionLayout,
          textAlarmButton, textAlarmDescription1, textAlarmDescription2, textAlarmTitle,
          viewDismiss, viewDivider);
    }
    // For example, if text_alarm_description2 is absent the block breaks with id still set to it,
    // and its full resource name, in package:type/entry form, ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
