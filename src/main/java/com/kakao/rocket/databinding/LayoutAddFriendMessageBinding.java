/*
 * Binds the children of the layout_add_friend_message layout into typed fields under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves three children by id and throws, naming the first one absent. Otherwise it builds a
 * binding that only holds the found references.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAddFriendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addButton;

  @NonNull
  public final ImageView cancelButton;

  /**
   * Typed as plain View, so any view class carrying transparent_space satisfies the lookup.
   */
  @NonNull
  public final View transparentSpace;

  private LayoutAddFriendMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addButton, @NonNull ImageView cancelButton,
      @NonNull View transparentSpace) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.transparentSpace = transparentSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddFriendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddFriendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays off, and addView attaches only on request,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_friend_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddFriendMessageBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Checked in the order add_button, cancel_button, transparent_space; the first absent id is
    // the one reported.
    missingId: {
      id = R.id.add_button;
      LinearLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.transparent_space;
      View transparentSpace = ViewBindings.findChildViewById(rootView, id);
      if (transparentSpace == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new LayoutAddFriendMessageBinding((LinearLayout) rootView, addButton, cancelButton,
          transparentSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
