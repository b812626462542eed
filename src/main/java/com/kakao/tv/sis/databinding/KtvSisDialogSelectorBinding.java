/*
 * Holds typed references to the views of a selector sheet whose root is a MotionLayout: a cancel
 * area, close image and text, a sheet container, a title, a RecyclerView and a dismiss view. Both
 * inflate overloads build the tree unattached and hand it to bind. Bind checks the required
 * children in a fixed order and throws on the first one that is absent. The root is exposed twice,
 * through getRoot and through the motionLayout field, and both refer to the same object.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.tv.sis.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout ktv_sis_dialog_selector.xml
 */
public final class KtvSisDialogSelectorBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCancel;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final LinearLayout linearSheet;

  /**
   * This is the root itself, taken by a cast in bind rather than found by an ID search.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textClose;

  @NonNull
  public final TextView textTitle;

  /**
   * Declared as plain View, so bind accepts a view of any class carrying this ID.
   */
  @NonNull
  public final View viewDismiss;

  private KtvSisDialogSelectorBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout constraintCancel, @NonNull AppCompatImageView imageClose,
      @NonNull LinearLayout linearSheet, @NonNull MotionLayout motionLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textClose,
      @NonNull TextView textTitle, @NonNull View viewDismiss) {
    this.rootView = rootView;
    this.constraintCancel = constraintCancel;
    this.imageClose = imageClose;
    this.linearSheet = linearSheet;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.textClose = textClose;
    this.textTitle = textTitle;
    this.viewDismiss = viewDismiss;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisDialogSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisDialogSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means parent only supplies layout params; adding to parent happens below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ktv_sis_dialog_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisDialogSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the ID that was not found. Checks
    // stop at the first miss: if image_close is absent, constraint_cancel passes, id becomes
    // R.id.image_close, and the later views are not searched.
    missingId: {
      id = R.id.constraint_cancel;
      ConstraintLayout constraintCancel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintCancel == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.linear_sheet;
      LinearLayout linearSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearSheet == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged. A root that is not a MotionLayout throws
      // ClassCastException at this cast instead of reaching the break, so the stale id is never
      // reported.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_close;
      AppCompatTextView textClose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_dismiss;
      // No cast is applied, so a match of any view type satisfies this check.
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      return new KtvSisDialogSelectorBinding((MotionLayout) rootView, constraintCancel, imageClose,
          linearSheet, motionLayout, recyclerView, textClose, textTitle, viewDismiss);
    }
    // getResourceName yields a name of the form package:id/image_close for the error message,
    // which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
