/*
 * Gives typed access to the views of the activity_chat_room_label_edit layout: a ConstraintLayout
 * root, two Guidelines and one LabeledEditText. inflate builds the view tree and delegates to
 * bind, which checks each of the three children in turn and throws NullPointerException naming the
 * first one it cannot find. Only a fully resolved set of views reaches the private constructor.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.LabeledEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatRoomLabelEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The only interactive view in the binding. The two Guidelines are still required, even though
   * they only position things.
   */
  @NonNull
  public final LabeledEditText labeledEditText;

  private ActivityChatRoomLabelEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull LabeledEditText labeledEditText) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.labeledEditText = labeledEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. A true attachToParent attaches it afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_room_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomLabelEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order is guideline_end, guideline_start, then labeledEditText. If a layout lacked both
    // guidelines, the error would name guideline_end.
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

      id = R.id.labeledEditText;
      LabeledEditText labeledEditText = ViewBindings.findChildViewById(rootView, id);
      if (labeledEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityChatRoomLabelEditBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, labeledEditText);
    }
    // Reached only through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
