/*
 * Binds a multi-photo chat element whose root is a MultiPhotoLayout. It holds five child views: a
 * comment icon, an expired marker, a gif indicator, and the foreground and thumbnail
 * RoundedImageViews. Inflation always goes through bind, which resolves every child before it
 * builds the binding, so a binding never exists with one of them missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.MultiPhotoLayout;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class ChatRoomItemElementMultiPhotoBinding implements ViewBinding {
  @NonNull
  private final MultiPhotoLayout rootView;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView expired;

  @NonNull
  public final RoundedImageView foreground;

  @NonNull
  public final ImageView gifIndicator;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public static ChatRoomItemElementMultiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container until a caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementMultiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. A non-null parent only shapes layout params.
    // Passing attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_room_item_element_multi_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementMultiPhotoBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The lookups run in a fixed order: comment_icon, expired, foreground, gif_indicator,
      // thumbnail. When more than one view is missing, the first in that order is the one
      // reported.
      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.expired;
      ImageView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.foreground;
      RoundedImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.gif_indicator;
      ImageView gifIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gifIndicator == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast to MultiPhotoLayout and throws a ClassCastException if the inflated root
      // is some other type.
      return new ChatRoomItemElementMultiPhotoBinding((MultiPhotoLayout) rootView, commentIcon,
          expired, foreground, gifIndicator, thumbnail);
    }
    // For example, if the first four views exist and thumbnail does not, id equals R.id.thumbnail
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ChatRoomItemElementMultiPhotoBinding(@NonNull MultiPhotoLayout rootView,
      @NonNull ImageView commentIcon, @NonNull ImageView expired,
      @NonNull RoundedImageView foreground, @NonNull ImageView gifIndicator,
      @NonNull RoundedImageView thumbnail) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.expired = expired;
    this.foreground = foreground;
    this.gifIndicator = gifIndicator;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public MultiPhotoLayout getRoot() {
    return rootView;
  }
}
