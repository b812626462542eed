/*
 * Binds a message list row whose ConstraintLayout root holds a card, a thumbnail image, another
 * image, a text block, a dot image and four text views, all as final public fields. inflate
 * creates the tree from message_list_item, and bind finds the children by ID. The root field is
 * not looked up; it is the root view itself, cast to ConstraintLayout. An instance is built only
 * if all nine looked-up children exist.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class MessageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgVod;

  @NonNull
  public final LinearLayout layoutTextContent;

  /**
   * Refers to the same object as rootView, because bind fills it from the root cast, so code may
   * use either.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtDate;

  /**
   * Declared ImageView, and bind assigns the txt_message_dot lookup to an ImageView variable, so
   * the view in the layout must be an ImageView or that assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView txtMessageDot;

  @NonNull
  public final TextView txtMessageStatus;

  @NonNull
  public final TextView txtMessageText;

  @NonNull
  public final TextView txtMessageType;

  private MessageListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgThumbnail, @NonNull ImageView imgVod,
      @NonNull LinearLayout layoutTextContent, @NonNull ConstraintLayout root,
      @NonNull TextView txtDate, @NonNull ImageView txtMessageDot,
      @NonNull TextView txtMessageStatus, @NonNull TextView txtMessageText,
      @NonNull TextView txtMessageType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgThumbnail = imgThumbnail;
    this.imgVod = imgVod;
    this.layoutTextContent = layoutTextContent;
    this.root = root;
    this.txtDate = txtDate;
    this.txtMessageDot = txtMessageDot;
    this.txtMessageStatus = txtMessageStatus;
    this.txtMessageText = txtMessageText;
    this.txtMessageType = txtMessageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to shape its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this layout's root because attachToRoot is false. The optional addView
    // follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception naming its ID.
    int id;
    // Nine lookups run in field order, skipping root. id is set before each check, so a break
    // reports the first missing child.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.img_vod;
      ImageView imgVod = ViewBindings.findChildViewById(rootView, id);
      if (imgVod == null) {
        break missingId;
      }

      id = R.id.layout_text_content;
      LinearLayout layoutTextContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContent == null) {
        break missingId;
      }

      // root needs no lookup or null check since it is rootView itself. A non-ConstraintLayout
      // root throws ClassCastException here, before txt_date is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_message_dot;
      ImageView txtMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageDot == null) {
        break missingId;
      }

      id = R.id.txt_message_status;
      TextView txtMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageStatus == null) {
        break missingId;
      }

      id = R.id.txt_message_text;
      TextView txtMessageText = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageText == null) {
        break missingId;
      }

      id = R.id.txt_message_type;
      TextView txtMessageType = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageType == null) {
        break missingId;
      }

      // rootView and root are passed as the same object, once under each parameter.
      return new MessageListItemBinding((ConstraintLayout) rootView, cardView, imgThumbnail,
          imgVod, layoutTextContent, root, txtDate, txtMessageDot, txtMessageStatus, txtMessageText,
          txtMessageType);
    }
    // Only reached after a break, so id names a child the layout lacks, shown in the message as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
