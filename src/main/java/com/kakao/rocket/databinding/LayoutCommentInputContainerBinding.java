package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.comment.ui.CommentInputBoxView;

/**
 * Binds the comment input container, a LinearLayout root, to its CommentInputBoxView, the
 * inputBlockedContainer row and the keyboardStatus text. inflate builds the tree and passes the
 * root to bind. bind checks the three IDs in order and either returns the binding or throws,
 * naming the first missing one. The fields and getRoot share that one tree and are never
 * reassigned.
 */
public final class LayoutCommentInputContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentInputBoxView commentInputBox;

  @NonNull
  public final LinearLayout inputBlockedContainer;

  @NonNull
  public final TextView keyboardStatus;

  private LayoutCommentInputContainerBinding(@NonNull LinearLayout rootView,
      @NonNull CommentInputBoxView commentInputBox,
      @NonNull LinearLayout inputBlockedContainer, @NonNull TextView keyboardStatus) {
    this.rootView = rootView;
    this.commentInputBox = commentInputBox;
    this.inputBlockedContainer = inputBlockedContainer;
    this.keyboardStatus = keyboardStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root is returned detached and must be added
   * to a parent by the caller.
   */
  @NonNull
  public static LayoutCommentInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs. When requested, attaching is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.layout_comment_input_container, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout. A different root type throws ClassCastException when
   * the binding is constructed, after the lookups.
   */
  @NonNull
  public static LayoutCommentInputContainerBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // These IDs are camelCase, unlike the snake_case IDs of the other bindings, and must match the
    // views' IDs exactly. A null lookup exits with id on that ID. Example: if commentInputBox and
    // inputBlockedContainer are found but keyboardStatus is not, the message names keyboardStatus.
    missingId: {
      id = R.id.commentInputBox;
      CommentInputBoxView commentInputBox = ViewBindings.findChildViewById(rootView, id);
      if (commentInputBox == null) {
        break missingId;
      }

      id = R.id.inputBlockedContainer;
      LinearLayout inputBlockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputBlockedContainer == null) {
        break missingId;
      }

      id = R.id.keyboardStatus;
      TextView keyboardStatus = ViewBindings.findChildViewById(rootView, id);
      if (keyboardStatus == null) {
        break missingId;
      }

      // Reached only when all three views are present.
      return new LayoutCommentInputContainerBinding((LinearLayout) rootView, commentInputBox,
          inputBlockedContainer, keyboardStatus);
    }
    // Runs only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
