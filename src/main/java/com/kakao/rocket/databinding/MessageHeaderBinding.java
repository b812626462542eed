/*
 * Holds direct references to every view of the message_header layout, so callers do not have to
 * look them up by ID again. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also be called on a tree that already exists. It finds seventeen child views in a
 * fixed order and passes them, with the root, to the private constructor. The resulting object
 * never changes and only points into that one tree, which it does not detach or manage.
 * MessageLayoutBinding reuses bind for the header it includes.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every public field is
 * final and set once, so a binding can never be pointed at a different view afterwards.
 */
public final class MessageHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind fills it by
   * casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerContent;

  @NonNull
  public final View headerDivider1;

  @NonNull
  public final View headerDivider2;

  @NonNull
  public final LinearLayout headerTopView;

  @NonNull
  public final TextView idPrefix;

  @NonNull
  public final ImageView imgNoImage;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgVod;

  @NonNull
  public final LinearLayout layoutEndAt;

  @NonNull
  public final FrameLayout thumbnailLayout;

  @NonNull
  public final TextView txtCreatedDate;

  @NonNull
  public final TextView txtEndAt;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtMessageStatus;

  @NonNull
  public final TextView txtMessageText;

  @NonNull
  public final TextView txtMessageType;

  @NonNull
  public final TextView txtStartAt;

  /**
   * Private, so instances come only from bind. bind passes a non-null view for every argument, and
   * all of them are found in the same tree.
   */
  private MessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerContent, @NonNull View headerDivider1,
      @NonNull View headerDivider2, @NonNull LinearLayout headerTopView,
      @NonNull TextView idPrefix, @NonNull ImageView imgNoImage, @NonNull ImageView imgThumbnail,
      @NonNull ImageView imgVod, @NonNull LinearLayout layoutEndAt, @NonNull FrameLayout thumbnailLayout,
      @NonNull TextView txtCreatedDate, @NonNull TextView txtEndAt, @NonNull TextView txtId,
      @NonNull TextView txtMessageStatus, @NonNull TextView txtMessageText,
      @NonNull TextView txtMessageType, @NonNull TextView txtStartAt) {
    this.rootView = rootView;
    this.headerContent = headerContent;
    this.headerDivider1 = headerDivider1;
    this.headerDivider2 = headerDivider2;
    this.headerTopView = headerTopView;
    this.idPrefix = idPrefix;
    this.imgNoImage = imgNoImage;
    this.imgThumbnail = imgThumbnail;
    this.imgVod = imgVod;
    this.layoutEndAt = layoutEndAt;
    this.thumbnailLayout = thumbnailLayout;
    this.txtCreatedDate = txtCreatedDate;
    this.txtEndAt = txtEndAt;
    this.txtId = txtId;
    this.txtMessageStatus = txtMessageStatus;
    this.txtMessageText = txtMessageText;
    this.txtMessageType = txtMessageType;
    this.txtStartAt = txtStartAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false still lets parent supply layout params for the root,
    // while the add below happens only on request. If attachToParent is true with a null parent,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown when the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each child in the order below and returns only once all are found. The first lookup
   * that yields null leaves the labelled block early, and id still holds that child's ID. Example:
   * if header_divider2 is absent, headerContent and headerDivider1 succeed, id becomes
   * R.id.header_divider2, and the exception message ends with that view's resource name.
   */
  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup rather than after it, which keeps the failing ID
      // available once the block is left.
      id = R.id.header_content;
      ConstraintLayout headerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_divider1;
      // Both dividers are typed as plain View, so any view class satisfies them. The other lookups
      // cast to a concrete class and throw ClassCastException if the layout uses a different one.
      View headerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider1 == null) {
        break missingId;
      }

      id = R.id.header_divider2;
      View headerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider2 == null) {
        break missingId;
      }

      id = R.id.header_top_view;
      LinearLayout headerTopView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerTopView == null) {
        break missingId;
      }

      id = R.id.id_prefix;
      TextView idPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idPrefix == null) {
        break missingId;
      }

      id = R.id.img_no_image;
      ImageView imgNoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgNoImage == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      ImageView imgThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.img_vod;
      ImageView imgVod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVod == null) {
        break missingId;
      }

      id = R.id.layout_end_at;
      LinearLayout layoutEndAt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEndAt == null) {
        break missingId;
      }

      id = R.id.thumbnail_layout;
      FrameLayout thumbnailLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.txt_created_date;
      TextView txtCreatedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedDate == null) {
        break missingId;
      }

      id = R.id.txt_end_at;
      TextView txtEndAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEndAt == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_message_status;
      TextView txtMessageStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessageStatus == null) {
        break missingId;
      }

      id = R.id.txt_message_text;
      TextView txtMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessageText == null) {
        break missingId;
      }

      id = R.id.txt_message_type;
      TextView txtMessageType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessageType == null) {
        break missingId;
      }

      id = R.id.txt_start_at;
      TextView txtStartAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStartAt == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root cast throws ClassCastException
      // if the given view is not a LinearLayout.
      return new MessageHeaderBinding((LinearLayout) rootView, headerContent, headerDivider1,
          headerDivider2, headerTopView, idPrefix, imgNoImage, imgThumbnail, imgVod, layoutEndAt,
          thumbnailLayout, txtCreatedDate, txtEndAt, txtId, txtMessageStatus, txtMessageText,
          txtMessageType, txtStartAt);
    }
    // Reached only through a break. getResourceName converts the numeric ID into its
    // package:type/entry name for a readable message. This String shares the label's name without
    // conflict, because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause. Binding is aborted and no partial
    // object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
