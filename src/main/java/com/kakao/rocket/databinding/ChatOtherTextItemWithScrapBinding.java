/*
 * Gives typed access to the views of the chat_other_text_item_with_scrap layout, which has a text
 * bubble plus a scrap block with title, description, domain and thumbnail views. Both inflate
 * overloads create the view tree and hand its root to bind. bind resolves all sixteen children by
 * ID and passes them, with the root, to the private constructor, which stores them as final
 * fields. If any child is absent, bind throws before an object is built, so callers never see a
 * binding with a null view.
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

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatOtherTextItemWithScrapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final FrameLayout bubbleMessage;

  @NonNull
  public final TextView domain;

  @NonNull
  public final TextView friendStatus;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout nameContainer;

  @NonNull
  public final SquircleImageView profile;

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

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this, and only after every one of the sixteen lookups has returned a view, so
   * no argument is null.
   */
  private ChatOtherTextItemWithScrapBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bubble, @NonNull FrameLayout bubbleMessage, @NonNull TextView domain,
      @NonNull TextView friendStatus, @NonNull TextView message, @NonNull TextView name,
      @NonNull FlexboxLayout nameContainer, @NonNull SquircleImageView profile,
      @NonNull LinearLayout scrapBubble, @NonNull RelativeLayout scrapContent,
      @NonNull TextView scrapDescription, @NonNull RoundedImageView scrapThumbnail,
      @NonNull FrameLayout scrapThumbnailContainer,
      @NonNull RoundedImageView scrapThumbnailForeground, @NonNull TextView scrapTitle,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubbleMessage = bubbleMessage;
    this.domain = domain;
    this.friendStatus = friendStatus;
    this.message = message;
    this.name = name;
    this.nameContainer = nameContainer;
    this.profile = profile;
    this.scrapBubble = scrapBubble;
    this.scrapContent = scrapContent;
    this.scrapDescription = scrapDescription;
    this.scrapThumbnail = scrapThumbnail;
    this.scrapThumbnailContainer = scrapThumbnailContainer;
    this.scrapThumbnailForeground = scrapThumbnailForeground;
    this.scrapTitle = scrapTitle;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOtherTextItemWithScrapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container-derived layout
    // params and must be added to a parent by the caller if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatOtherTextItemWithScrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params can be resolved against
    // it; attaching is kept separate and happens just below when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_other_text_item_with_scrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOtherTextItemWithScrapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id already
    // set to the ID that failed. Checks run top to bottom, so when several views are missing, only
    // the first in this order is named.
    missingId: {
      id = R.id.bubble;
      // findChildViewById is generic and its result is cast to the declared local type on
      // assignment, so if the element at this ID is of another class, a ClassCastException is
      // thrown here rather than the missing-view error.
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubble_message;
      FrameLayout bubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMessage == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, id);
      if (domain == null) {
        break missingId;
      }

      id = R.id.friend_status;
      TextView friendStatus = ViewBindings.findChildViewById(rootView, id);
      if (friendStatus == null) {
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
      // The thumbnail and its foreground are separate RoundedImageView lookups with their own IDs;
      // each must exist on its own for bind to succeed.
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
      RoundedImageView scrapThumbnailForeground = ViewBindings.findChildViewById(rootView, id);
      if (scrapThumbnailForeground == null) {
        break missingId;
      }

      id = R.id.scrap_title;
      TextView scrapTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrapTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout, matching the type of the
      // private rootView field returned by getRoot.
      return new ChatOtherTextItemWithScrapBinding((RelativeLayout) rootView, bubble, bubbleMessage,
          domain, friendStatus, message, name, nameContainer, profile, scrapBubble, scrapContent,
          scrapDescription, scrapThumbnail, scrapThumbnailContainer, scrapThumbnailForeground,
          scrapTitle, time);
    }
    // Example: if scrap_thumbnail_foreground is missing, the thirteen lookups before it succeed,
    // id is left at R.id.scrap_thumbnail_foreground, and the message ends with its
    // package:id/scrap_thumbnail_foreground name. getResourceName itself throws if the ID is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
