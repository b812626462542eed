/*
 * Gives typed access to the views of the activity_chat_room_add_to_new_group layout: a ScrollView
 * root, two Guidelines, two LabeledEditText fields and a notice TextView. inflate builds the view
 * tree and hands it to bind, which must find all five children before the private constructor
 * runs. A missing child raises NullPointerException instead of producing a half-filled binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.LabeledEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatRoomAddToNewGroupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Guidelines only mark constraint positions and draw nothing, yet bind still requires both.
   * Removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * labeledEtDesc and labeledEtName are separate instances. bind checks the Desc one first, so if
   * both ids were absent the error would name labeledEtDesc.
   */
  @NonNull
  public final LabeledEditText labeledEtDesc;

  @NonNull
  public final LabeledEditText labeledEtName;

  @NonNull
  public final TextView notice;

  private ActivityChatRoomAddToNewGroupBinding(@NonNull ScrollView rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull LabeledEditText labeledEtDesc, @NonNull LabeledEditText labeledEtName,
      @NonNull TextView notice) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.labeledEtDesc = labeledEtDesc;
    this.labeledEtName = labeledEtName;
    this.notice = notice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomAddToNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomAddToNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached manually below. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chat_room_add_to_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomAddToNewGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves its id behind and jumps past the return to the error path. Lookups
    // are in field-name order.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.labeledEtDesc;
      LabeledEditText labeledEtDesc = ViewBindings.findChildViewById(rootView, id);
      if (labeledEtDesc == null) {
        break missingId;
      }

      id = R.id.labeledEtName;
      LabeledEditText labeledEtName = ViewBindings.findChildViewById(rootView, id);
      if (labeledEtName == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // Reached only when every child is present. The cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivityChatRoomAddToNewGroupBinding((ScrollView) rootView, guidelineEnd,
          guidelineStart, labeledEtDesc, labeledEtName, notice);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
