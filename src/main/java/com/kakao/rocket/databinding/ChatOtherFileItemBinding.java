/*
 * Binds a chat row layout with a RelativeLayout root and twelve required children: sender name,
 * status, name container, profile image and time; an icon inside its own frame; a circular
 * progress indicator; and text views for name, size and expiry. inflate creates the tree and
 * delegates to bind. bind checks the children one at a time in the order of its lookups and builds
 * the binding only after the last one is found. The first absent child stops the search and
 * throws.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

public final class ChatOtherFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contents;

  /**
   * A Material CircularProgressIndicator; this class only holds the reference and never sets any
   * progress.
   */
  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView txtExpire;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSize;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ChatOtherFileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contents, @NonNull CircularProgressIndicator downloadProgress,
      @NonNull TextView friendStatus, @NonNull ImageView icon, @NonNull FrameLayout iconLayout,
      @NonNull TextView name, @NonNull FlexboxLayout nameContainer,
      @NonNull SquircleImageView profile, @NonNull TextView time, @NonNull TextView txtExpire,
      @NonNull TextView txtName, @NonNull TextView txtSize) {
    this.rootView = rootView;
    this.contents = contents;
    this.downloadProgress = downloadProgress;
    this.friendStatus = friendStatus;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.name = name;
    this.nameContainer = nameContainer;
    this.profile = profile;
    this.time = time;
    this.txtExpire = txtExpire;
    this.txtName = txtName;
    this.txtSize = txtSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes layout params, and the explicit
    // addView below attaches on request, which fails with a null parent.
    View root = inflater.inflate(R.layout.chat_other_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherFileItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.contents;
      RelativeLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // findChildViewById is generic, so its result is cast to CircularProgressIndicator at this
      // assignment; a view of a different class under this id throws ClassCastException.
      CircularProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      FlexboxLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.profile;
      SquircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txt_expire;
      TextView txtExpire = ViewBindings.findChildViewById(rootView, id);
      if (txtExpire == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      // rootView is cast without a check; a root of another type ends in ClassCastException even
      // when all twelve children were found.
      return new ChatOtherFileItemBinding((RelativeLayout) rootView, contents, downloadProgress,
          friendStatus, icon, iconLayout, name, nameContainer, profile, time, txtExpire, txtName,
          txtSize);
    }
    // The message uses the id of the lookup that broke out; for instance, if only txt_size is
    // absent, it ends in the resource name id/txt_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
