/*
 * Gives typed access to the views of the activity_chat_log_viewer layout: a ConstraintLayout root,
 * a CodeView and three buttons, all held in final fields. Callers either call inflate, which
 * builds the view tree and passes it to bind, or call bind on a view they already have. bind finds
 * every child and is the only caller of the private constructor, so no instance exists with a null
 * field. After that the references never change, and a holder can keep the binding as long as the
 * views live.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.debug.CodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatLogViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeView codeView;

  @NonNull
  public final Button copy;

  @NonNull
  public final Button copyAttachment;

  @NonNull
  public final Button share;

  private ActivityChatLogViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeView codeView, @NonNull Button copy, @NonNull Button copyAttachment,
      @NonNull Button share) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.copy = copy;
    this.copyAttachment = copyAttachment;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatLogViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatLogViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the parent only supplies layout
    // params and attaching happens below. Passing true for attachToParent therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_chat_log_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatLogViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.codeView;
      // The search runs among rootView's descendants rather than rootView itself, so an id placed
      // on the root would not match and would be reported as missing.
      CodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_attachment;
      Button copyAttachment = ViewBindings.findChildViewById(rootView, id);
      if (copyAttachment == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root of the view is not a ConstraintLayout.
      return new ActivityChatLogViewerBinding((ConstraintLayout) rootView, codeView, copy,
          copyAttachment, share);
    }
    // After a break, id still holds the lookup that failed. For example, a layout without
    // copy_attachment gives a message ending in the resource name for id/copy_attachment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
