/*
 * Binds the bottom sheet layout: a MotionLayout root with a close control, title area, settings
 * text, RecyclerView and dismiss view. inflate creates the tree and hands it to bind, which looks
 * each view up once in the order declared and aborts with a NullPointerException naming the first
 * id it cannot find. Its fields and lookups match the selector binding; the two differ only in the
 * layout resource they inflate.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;
import com.kakao.tv.sis.sheet.widget.BottomSheetFrameLayout;

public final class KtvSisDialogBottomSheetBinding implements ViewBinding {
  /**
   * The inflated root; bind stores it here and in motionLayout, so both name one view.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Must be a BottomSheetFrameLayout in the layout, since the lookup result is cast to that class
   * on assignment.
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
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textSetting;

  @NonNull
  public final View viewDismiss;

  /**
   * Private, so a KtvSisDialogBottomSheetBinding only comes from bind with every view already
   * resolved.
   */
  private KtvSisDialogBottomSheetBinding(@NonNull MotionLayout rootView,
      @NonNull BottomSheetFrameLayout containerClose, @NonNull FrameLayout containerTitle,
      @NonNull AppCompatImageView imageClose, @NonNull LinearLayout linearSheet,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textSetting, @NonNull View viewDismiss) {
    this.rootView = rootView;
    this.containerClose = containerClose;
    this.containerTitle = containerTitle;
    this.imageClose = imageClose;
    this.linearSheet = linearSheet;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.textSetting = textSetting;
    this.viewDismiss = viewDismiss;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes LayoutParams during inflation; adding the root afterwards keeps the
   * inflated root, not the parent, as bind's input. A null parent with attachToParent true fails
   * at addView.
   */
  @NonNull
  public static KtvSisDialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ktv_sis_dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisDialogBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup exits this block, skipping the constructor call.
    missingId: {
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

      // The root is cast, not searched for, since findChildViewById only searches the root's
      // descendants.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_setting;
      AppCompatTextView textSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSetting == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      return new KtvSisDialogBottomSheetBinding((MotionLayout) rootView, containerClose,
          containerTitle, imageClose, linearSheet, motionLayout, recyclerView, textSetting,
          viewDismiss);
    }
    // Example: with no view under text_setting, the break after that lookup leaves id at
    // text_setting, and getResourceName turns it into the qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
