/*
 * Binds the chatlog_quick_layout layout, whose ChatLogQuickLayout root contains a
 * BottomFloatingShadowLayout, a SquircleImageView, two TextViews and an ImageView. The inflate
 * overloads inflate the layout and delegate to bind. bind looks up each child by ID in a fixed
 * order and takes quickLayout from the root itself. It either builds the binding or throws
 * NullPointerException naming the first missing ID. quickLayout and getRoot() give the same
 * object.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.ui.layout.ChatLogQuickLayout;
import com.kakao.rocket.widget.BottomFloatingShadowLayout;

public final class ChatlogQuickLayoutBinding implements ViewBinding {
  /**
   * Typed as ChatLogQuickLayout so getRoot() exposes that class without a cast.
   */
  @NonNull
  private final ChatLogQuickLayout rootView;

  @NonNull
  public final BottomFloatingShadowLayout fullQuickView;

  @NonNull
  public final SquircleImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView miniQuickView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ChatLogQuickLayout quickLayout;

  private ChatlogQuickLayoutBinding(@NonNull ChatLogQuickLayout rootView,
      @NonNull BottomFloatingShadowLayout fullQuickView, @NonNull SquircleImageView image,
      @NonNull TextView message, @NonNull ImageView miniQuickView, @NonNull TextView name,
      @NonNull ChatLogQuickLayout quickLayout) {
    this.rootView = rootView;
    this.fullQuickView = fullQuickView;
    this.image = image;
    this.message = message;
    this.miniQuickView = miniQuickView;
    this.name = name;
    this.quickLayout = quickLayout;
  }

  @Override
  @NonNull
  public ChatLogQuickLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatlogQuickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatlogQuickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the new root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chatlog_quick_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatlogQuickLayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing one can be reported below.
    int id;
    // Order is full_quick_view, image, message, mini_quick_view, name. For example, with image and
    // name both absent, id stops at R.id.image and that is the one reported.
    missingId: {
      id = R.id.full_quick_view;
      BottomFloatingShadowLayout fullQuickView = ViewBindings.findChildViewById(rootView, id);
      if (fullQuickView == null) {
        break missingId;
      }

      id = R.id.image;
      SquircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mini_quick_view;
      ImageView miniQuickView = ViewBindings.findChildViewById(rootView, id);
      if (miniQuickView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Taken by casting the root after all lookups succeed, so it never triggers the missing-ID
      // exit; a root of another class throws ClassCastException.
      ChatLogQuickLayout quickLayout = (ChatLogQuickLayout) rootView;

      return new ChatlogQuickLayoutBinding((ChatLogQuickLayout) rootView, fullQuickView, image,
          message, miniQuickView, name, quickLayout);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
