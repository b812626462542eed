/*
 * Binds R.layout.debug_dialog_insert_chatlog: two EditText inputs, count and message, and two
 * TextViews, title1 and title2, under a ConstraintLayout root. inflate builds the tree and calls
 * bind. bind finds the four children in that order and throws NullPointerException naming the
 * first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DebugDialogInsertChatlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Input view under id count; bind checks only that it exists, not its input type or content.
   */
  @NonNull
  public final EditText count;

  @NonNull
  public final EditText message;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private DebugDialogInsertChatlogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText count, @NonNull EditText message, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.count = count;
    this.message = message;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugDialogInsertChatlogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugDialogInsertChatlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_dialog_insert_chatlog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDialogInsertChatlogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The order is count, message, title1, title2, and only the first absent one is reported. If
    // message and title2 are both missing, the message names message.
    missingId: {
      id = R.id.count;
      EditText count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DebugDialogInsertChatlogBinding((ConstraintLayout) rootView, count, message,
          title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
