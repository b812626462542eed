/*
 * Gives typed access to the views of the chat_me_photo_item layout. Both inflate overloads inflate
 * that layout and pass its root to bind. bind looks up eight required views in a fixed order and
 * wraps the chat_info view in its own nested binding. It then either builds the instance or
 * throws, naming the first view it could not find. All fields are final and set once in the
 * private constructor, so a binding stays tied to the view tree it was built from.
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

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMePhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatMeChatInfoViewBinding chatInfo;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final View dim;

  @NonNull
  public final ImageView expiredIcon;

  @NonNull
  public final ImageView gifIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundedImageView photo;

  private ChatMePhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatMeChatInfoViewBinding chatInfo, @NonNull ImageView commentIcon,
      @NonNull RelativeLayout contents, @NonNull View dim, @NonNull ImageView expiredIcon,
      @NonNull ImageView gifIcon, @NonNull TextView name, @NonNull RoundedImageView photo) {
    this.rootView = rootView;
    this.chatInfo = chatInfo;
    this.commentIcon = commentIcon;
    this.contents = contents;
    this.dim = dim;
    this.expiredIcon = expiredIcon;
    this.gifIcon = gifIcon;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. The view is added in the next step only when asked, and that
    // step needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_me_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMePhotoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block to the throw below, so only a full run
    // reaches the return. For example, if dim is absent, chat_info, comment_icon and contents are
    // found first, id is left at R.id.dim, and the message names dim.
    missingId: {
      id = R.id.chat_info;
      View chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }
      ChatMeChatInfoViewBinding binding_chatInfo = ChatMeChatInfoViewBinding.bind(chatInfo);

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

      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new ChatMePhotoItemBinding((RelativeLayout) rootView, binding_chatInfo, commentIcon,
          contents, dim, expiredIcon, gifIcon, name, photo);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error text
    // shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
