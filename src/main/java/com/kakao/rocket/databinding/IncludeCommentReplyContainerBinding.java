/*
 * Binds a reply container layout whose views are added straight into an existing parent instead of
 * under a root of their own. inflate puts the layout's content into parent and then binds against
 * parent itself, so getRoot returns that parent. bind resolves seven child views in a fixed order
 * and fails on the first absent one, reporting its resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class IncludeCommentReplyContainerBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. It is kept as a plain View, with no cast to a layout
   * type, so any parent type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View borderTop;

  @NonNull
  public final ImageView clearReplyButton;

  @NonNull
  public final ConstraintLayout replyContainer;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView replyNickname;

  @NonNull
  public final TextView replyNicknameSuffix;

  private IncludeCommentReplyContainerBinding(@NonNull View rootView, @NonNull View borderTop,
      @NonNull ImageView clearReplyButton, @NonNull ConstraintLayout replyContainer,
      @NonNull TextView replyContent, @NonNull ImageView replyIcon,
      @NonNull TextView replyNickname, @NonNull TextView replyNicknameSuffix) {
    this.rootView = rootView;
    this.borderTop = borderTop;
    this.clearReplyButton = clearReplyButton;
    this.replyContainer = replyContainer;
    this.replyContent = replyContent;
    this.replyIcon = replyIcon;
    this.replyNickname = replyNickname;
    this.replyNicknameSuffix = replyNicknameSuffix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommentReplyContainerBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (borderTop, clearReplyButton, replyContainer, replyContent, replyIcon,
    // replyNickname, replyNicknameSuffix) decides which id is reported when several are missing.
    // With both replyIcon and replyNickname absent, id is left at R.id.replyIcon.
    missingId: {
      id = R.id.borderTop;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.clearReplyButton;
      ImageView clearReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (clearReplyButton == null) {
        break missingId;
      }

      id = R.id.replyContainer;
      ConstraintLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.replyContent;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.replyIcon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.replyNickname;
      TextView replyNickname = ViewBindings.findChildViewById(rootView, id);
      if (replyNickname == null) {
        break missingId;
      }

      id = R.id.replyNicknameSuffix;
      TextView replyNicknameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (replyNicknameSuffix == null) {
        break missingId;
      }

      return new IncludeCommentReplyContainerBinding(rootView, borderTop, clearReplyButton,
          replyContainer, replyContent, replyIcon, replyNickname, replyNicknameSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeCommentReplyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the inflated views have nowhere else to go, and bind is then
    // run on parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the content to parent. Its return
    // value is not used; bind(parent) then searches parent's children.
    inflater.inflate(R.layout.include_comment_reply_container, parent);
    return bind(parent);
  }
}
