/*
 * Holds typed references into a chat row layout with a RelativeLayout root and eleven required
 * children. These are a contents RelativeLayout, a RoundedImageView, a plain dim view and three
 * icon ImageViews, plus sender name, status, name container, profile image and time. inflate
 * builds the tree and delegates to bind. bind resolves the children in a fixed order and builds
 * the binding only when every one is present, so no public field is ever null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class ChatOtherPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final RelativeLayout contents;

  /**
   * Typed only as View, so a view of any class under the dim id binds without a cast failure.
   */
  @NonNull
  public final View dim;

  /**
   * commentIcon, expiredIcon and gifIcon are separate required ImageView children; this class
   * never changes their visibility.
   */
  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final ImageView gifIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final TextView time;

  private ChatOtherPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commentIcon, @NonNull RelativeLayout contents, @NonNull View dim,
      @NonNull ImageView expiredIcon, @NonNull TextView friendStatus, @NonNull ImageView gifIcon,
      @NonNull TextView name, @NonNull FlexboxLayout nameContainer,
      @NonNull RoundedImageView photo, @NonNull SquircleImageView profile,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.contents = contents;
    this.dim = dim;
    this.expiredIcon = expiredIcon;
    this.friendStatus = friendStatus;
    this.gifIcon = gifIcon;
    this.name = name;
    this.nameContainer = nameContainer;
    this.photo = photo;
    this.profile = profile;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent and no attach, so the root comes back detached with no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; a non-null parent only provides layout params, and
    // the addView below attaches on request, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.chat_other_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherPhotoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.contents;
      RelativeLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.dim;
      View dim = ViewBindings.findChildViewById(rootView, id);
      if (dim == null) {
        break missingId;
      }

      id = R.id.expired_icon;
      ImageView expiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (expiredIcon == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
        break missingId;
      }

      id = R.id.gif_icon;
      ImageView gifIcon = ViewBindings.findChildViewById(rootView, id);
      if (gifIcon == null) {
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

      id = R.id.photo;
      // The result is cast to RoundedImageView at this assignment; a view of another class under
      // the photo id throws ClassCastException, not the missing-id error.
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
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

      // Reached only after all eleven lookups succeed; the root itself is cast to RelativeLayout
      // without a check.
      return new ChatOtherPhotoItemBinding((RelativeLayout) rootView, commentIcon, contents, dim,
          expiredIcon, friendStatus, gifIcon, name, nameContainer, photo, profile, time);
    }
    // With gif_icon absent, for example, id still holds R.id.gif_icon and the message ends in
    // id/gif_icon; the five later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
