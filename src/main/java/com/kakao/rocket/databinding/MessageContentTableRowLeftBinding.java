/*
 * Binds message_content_table_row_left, a FrameLayout root holding two images and two text views.
 * inflate passes the inflated root to bind, which resolves img_item, img_vod, txt_image_desc and
 * txt_label in that order. The first one missing aborts with a NullPointerException naming its id,
 * so no partly filled binding is ever returned.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageContentTableRowLeftBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; none of the public fields refers to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final ImageView imgVod;

  @NonNull
  public final TextView txtImageDesc;

  @NonNull
  public final TextView txtLabel;

  private MessageContentTableRowLeftBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgItem, @NonNull ImageView imgVod, @NonNull TextView txtImageDesc,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.imgVod = imgVod;
    this.txtImageDesc = txtImageDesc;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContentTableRowLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container-based layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentTableRowLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.message_content_table_row_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentTableRowLeftBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Example: if img_item is present but img_vod is missing, the break leaves id at R.id.img_vod,
    // and the message names img_vod even when the two text views are also absent.
    missingId: {
      id = R.id.img_item;
      // findChildViewById returns null instead of throwing, and that null is what triggers the
      // break.
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.img_vod;
      ImageView imgVod = ViewBindings.findChildViewById(rootView, id);
      if (imgVod == null) {
        break missingId;
      }

      id = R.id.txt_image_desc;
      TextView txtImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtImageDesc == null) {
        break missingId;
      }

      id = R.id.txt_label;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups have succeeded; the cast then throws
      // ClassCastException if the root is not a FrameLayout.
      return new MessageContentTableRowLeftBinding((FrameLayout) rootView, imgItem, imgVod,
          txtImageDesc, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
