/*
 * Gives typed access to the chat_me_text_item_with_scrap layout, the largest of these item
 * bindings, with thirteen required views. The inflate overloads inflate the layout and always
 * finish in bind. bind resolves each id under the root in declaration order and wraps chat_info in
 * a nested binding. It then returns a binding or throws on the first missing id. Fields are final
 * and filled once by the private constructor, so a binding never changes which views it points to.
 * Reusing a binding for a different view tree means calling bind again on that tree.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeTextItemWithScrapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final FrameLayout bubbleMessage;

  /**
   * Stored as a nested binding; its own views are reached through it, not through fields here.
   */
  @NonNull
  public final ChatMeChatInfoViewBinding chatInfo;

  @NonNull
  public final TextView domain;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout scrapBubble;

  @NonNull
  public final RelativeLayout scrapContent;

  @NonNull
  public final TextView scrapDescription;

  @NonNull
  public final RoundedImageView scrapThumbnail;

  @NonNull
  public final FrameLayout scrapThumbnailContainer;

  @NonNull
  public final RoundedImageView scrapThumbnailForeground;

  @NonNull
  public final TextView scrapTitle;

  private ChatMeTextItemWithScrapBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull FrameLayout bubbleMessage,
      @NonNull ChatMeChatInfoViewBinding chatInfo, @NonNull TextView domain,
      @NonNull TextView message, @NonNull TextView name, @NonNull LinearLayout scrapBubble,
      @NonNull RelativeLayout scrapContent, @NonNull TextView scrapDescription,
      @NonNull RoundedImageView scrapThumbnail, @NonNull FrameLayout scrapThumbnailContainer,
      @NonNull RoundedImageView scrapThumbnailForeground, @NonNull TextView scrapTitle) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubbleMessage = bubbleMessage;
    this.chatInfo = chatInfo;
    this.domain = domain;
    this.message = message;
    this.name = name;
    this.scrapBubble = scrapBubble;
    this.scrapContent = scrapContent;
    this.scrapDescription = scrapDescription;
    this.scrapThumbnail = scrapThumbnail;
    this.scrapThumbnailContainer = scrapThumbnailContainer;
    this.scrapThumbnailForeground = scrapThumbnailForeground;
    this.scrapTitle = scrapTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMeTextItemWithScrapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMeTextItemWithScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater never attaches on its own; attachment
    // happens in one place, the addView below, and only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_me_text_item_with_scrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMeTextItemWithScrapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // One failed lookup exits this labeled block and skips the constructor call. For example, if
    // scrap_content is missing, the seven lookups before it succeed, id is left at
    // R.id.scrap_content, and the five scrap lookups after it are never run.
    missingId: {
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubble_message;
      FrameLayout bubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMessage == null) {
        break missingId;
      }

      id = R.id.chat_info;
      View chatInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatInfo == null) {
        break missingId;
      }
      // The nested binding is created straight after its view is found and null-checked, before
      // the remaining lookups run.
      ChatMeChatInfoViewBinding binding_chatInfo = ChatMeChatInfoViewBinding.bind(chatInfo);

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scrap_bubble;
      LinearLayout scrapBubble = ViewBindings.findChildViewById(rootView, id);
      if (scrapBubble == null) {
        break missingId;
      }

      id = R.id.scrap_content;
      RelativeLayout scrapContent = ViewBindings.findChildViewById(rootView, id);
      if (scrapContent == null) {
        break missingId;
      }

      id = R.id.scrap_description;
      TextView scrapDescription = ViewBindings.findChildViewById(rootView, id);
      if (scrapDescription == null) {
        break missingId;
      }

      id = R.id.scrap_thumbnail;
      RoundedImageView scrapThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (scrapThumbnail == null) {
        break missingId;
      }

      id = R.id.scrap_thumbnail_container;
      FrameLayout scrapThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrapThumbnailContainer == null) {
        break missingId;
      }

      id = R.id.scrap_thumbnail_foreground;
      // Each lookup uses its own id, so scrap_thumbnail and scrap_thumbnail_foreground stay two
      // separate RoundedImageView fields even though they share a type.
      RoundedImageView scrapThumbnailForeground = ViewBindings.findChildViewById(rootView, id);
      if (scrapThumbnailForeground == null) {
        break missingId;
      }

      id = R.id.scrap_title;
      TextView scrapTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrapTitle == null) {
        break missingId;
      }

      // Returned only when all thirteen lookups succeed; the root must be a RelativeLayout or this
      // cast throws a ClassCastException.
      return new ChatMeTextItemWithScrapBinding((RelativeLayout) rootView, bubble, bubbleMessage,
          binding_chatInfo, domain, message, name, scrapBubble, scrapContent, scrapDescription,
          scrapThumbnail, scrapThumbnailContainer, scrapThumbnailForeground, scrapTitle);
    }
    // Reached only through a break, so id always holds the id of the view just found missing, and
    // the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
