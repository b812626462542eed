/*
 * Binds a chat row layout whose root is a ConstraintLayout and which holds a RecyclerView, a
 * RoundedFrameLayout, and views for name, status, name container, profile image and time. inflate
 * creates the tree and passes the root to bind. bind finds all seven children before building the
 * binding and throws on the first one that is missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.RoundedFrameLayout;

public final class ChatOtherMultiPhotoItemBinding implements ViewBinding {
  /**
   * The only ConstraintLayout-rooted binding here; getRoot returns it with that narrower type, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView contents;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final RoundedFrameLayout roundView;

  @NonNull
  public final TextView time;

  private ChatOtherMultiPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contents, @NonNull TextView friendStatus, @NonNull TextView name,
      @NonNull FlexboxLayout nameContainer, @NonNull SquircleImageView profile,
      @NonNull RoundedFrameLayout roundView, @NonNull TextView time) {
    this.rootView = rootView;
    this.contents = contents;
    this.friendStatus = friendStatus;
    this.name = name;
    this.nameContainer = nameContainer;
    this.profile = profile;
    this.roundView = roundView;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherMultiPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherMultiPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false whatever attachToParent is; parent only supplies layout params,
    // and the addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_other_multi_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherMultiPhotoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.contents;
      RecyclerView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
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

      // Unlike the other ids, this constant is camel case, roundView, following the layout's id as
      // written.
      id = R.id.roundView;
      RoundedFrameLayout roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The unchecked cast needs a ConstraintLayout root; a root of another class throws
      // ClassCastException after all lookups pass.
      return new ChatOtherMultiPhotoItemBinding((ConstraintLayout) rootView, contents, friendStatus,
          name, nameContainer, profile, roundView, time);
    }
    // id holds the constant of the failed step; with profile missing, the message ends in
    // id/profile, and friend_status, name and name_container had already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
