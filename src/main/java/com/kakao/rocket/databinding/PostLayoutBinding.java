/*
 * Binds a layout rooted in a RelativeLayout that holds six views. They are a LinearLayout, an
 * EditText, a CheckBox from the app's design-system component package, a TextView, and a
 * RocketRecyclerView and RocketSwipeRefreshLayout. Both inflate overloads lead to bind. bind finds
 * the six views by ID in declaration order, throws a NullPointerException naming the first one
 * missing, and builds the binding with the root cast to RelativeLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentBox;

  @NonNull
  public final EditText commentInput;

  /**
   * This is the design-system CheckBox, not android.widget.CheckBox. The view under
   * R.id.emoticon_button must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CheckBox emoticonButton;

  @NonNull
  public final TextView postCommentButton;

  @NonNull
  public final RocketRecyclerView rcView;

  @NonNull
  public final RocketSwipeRefreshLayout swipeContainer;

  private PostLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout commentBox,
      @NonNull EditText commentInput, @NonNull CheckBox emoticonButton,
      @NonNull TextView postCommentButton, @NonNull RocketRecyclerView rcView,
      @NonNull RocketSwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.commentBox = commentBox;
    this.commentInput = commentInput;
    this.emoticonButton = emoticonButton;
    this.postCommentButton = postCommentButton;
    this.rcView = rcView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. The explicit addView that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.post_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Lookups start with comment_box and end with swipe_container. If comment_input and rc_view
    // were both absent, the block would exit with id at comment_input, and that is the name the
    // error reports.
    missingId: {
      id = R.id.comment_box;
      LinearLayout commentBox = ViewBindings.findChildViewById(rootView, id);
      if (commentBox == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.emoticon_button;
      CheckBox emoticonButton = ViewBindings.findChildViewById(rootView, id);
      if (emoticonButton == null) {
        break missingId;
      }

      id = R.id.post_comment_button;
      TextView postCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (postCommentButton == null) {
        break missingId;
      }

      id = R.id.rc_view;
      RocketRecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root that is not a RelativeLayout
      // throws ClassCastException even when every child view is present.
      return new PostLayoutBinding((RelativeLayout) rootView, commentBox, commentInput,
          emoticonButton, postCommentButton, rcView, swipeContainer);
    }
    // The resource name, not the integer ID, goes into the message, so the failing view can be
    // identified directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
