/*
 * Binds the children of the latest_message_list_item layout into typed fields under its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves seven children by id and also stores the root itself in a second field. Any absent
 * child stops bind with an exception naming that child. The binding keeps only references and
 * exposes the root through getRoot.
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

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LatestMessageListItemBinding implements ViewBinding {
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
   * Same object as the private root: bind assigns it from the root cast, so getRoot() and this
   * field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMessageText;

  @NonNull
  public final TextView txtMessageType;

  private LatestMessageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgThumbnail, @NonNull ImageView imgVod,
      @NonNull LinearLayout layoutTextContent, @NonNull ConstraintLayout root,
      @NonNull TextView txtDate, @NonNull TextView txtMessageText, @NonNull TextView txtMessageType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgThumbnail = imgThumbnail;
    this.imgVod = imgVod;
    this.layoutTextContent = layoutTextContent;
    this.root = root;
    this.txtDate = txtDate;
    this.txtMessageText = txtMessageText;
    this.txtMessageType = txtMessageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for its layout params, then attaches through addView when asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.latest_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestMessageListItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Ids are checked in the order card_view, img_thumbnail, img_vod, layout_text_content, then
    // the three text views, and the first absent one ends the block.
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

      // This cast runs between lookups. A missing earlier child still reports
      // NullPointerException. Once those four are found, a root that is not a ConstraintLayout
      // throws ClassCastException before txt_date is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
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

      return new LatestMessageListItemBinding((ConstraintLayout) rootView, cardView, imgThumbnail,
          imgVod, layoutTextContent, root, txtDate, txtMessageText, txtMessageType);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing txt_date yields
    // a name ending in id/txt_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
