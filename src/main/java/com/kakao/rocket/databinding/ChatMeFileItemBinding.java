/*
 * Binds chat_me_file_item, a RelativeLayout that shows a file entry with an icon, download
 * progress, names, size and expiry text, plus an embedded chat_info block. bind resolves the
 * children in order and hands chat_info to ChatMeChatInfoViewBinding.bind as soon as it is found,
 * so the nested status views are checked before any later child of this layout. The result exposes
 * the nested part as a binding object rather than a plain view, giving callers its time, unread
 * count and resend views directly.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeFileItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding over the chat_info child, built by ChatMeChatInfoViewBinding.bind; its getRoot
   * returns that child view.
   */
  public final ChatMeChatInfoViewBinding chatInfo;

  public final RelativeLayout contents;

  public final CircularProgressIndicator downloadProgress;

  public final ImageView icon;

  public final FrameLayout iconLayout;

  public final TextView name;

  public final TextView txtExpire;

  public final TextView txtName;

  public final TextView txtSize;

  private ChatMeFileItemBinding(RelativeLayout rootView,
      ChatMeChatInfoViewBinding chatInfo, RelativeLayout contents,
      CircularProgressIndicator downloadProgress, ImageView icon,
      FrameLayout iconLayout, TextView name, TextView txtExpire,
      TextView txtName, TextView txtSize) {
    this.rootView = rootView;
    this.chatInfo = chatInfo;
    this.contents = contents;
    this.downloadProgress = downloadProgress;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.name = name;
    this.txtExpire = txtExpire;
    this.txtName = txtName;
    this.txtSize = txtSize;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChatMeFileItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatMeFileItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_me_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatMeFileItemBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.chat_info;
      // Fetched as a plain View because the nested binding does the typed casts; a missing
      // chat_info breaks out here.
      View chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }
      // Throws its own NullPointerException if any of the five nested children is missing, or
      // ClassCastException if chat_info is not a ConstraintLayout. Either failure surfaces before
      // contents or any later id is checked.
      ChatMeChatInfoViewBinding binding_chatInfo = ChatMeChatInfoViewBinding.bind(chatInfo);

      id = R.id.contents;
      RelativeLayout contents = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // Any view under this id that is not a Material CircularProgressIndicator fails the cast.
      CircularProgressIndicator downloadProgress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.txt_expire;
      TextView txtExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtExpire == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView txtSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      // Reached only when all nine lookups and the nested bind succeeded.
      return new ChatMeFileItemBinding((RelativeLayout) rootView, binding_chatInfo, contents,
          downloadProgress, icon, iconLayout, name, txtExpire, txtName, txtSize);
    }
    // When the break came from this method, id still holds the last id assigned, which is the
    // missing one; a layout lacking only txt_size, for example, reports the name of txt_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
