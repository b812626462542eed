/*
 * Binds message_content_table_row_right, a LinearLayout root holding images, several text views
 * and a view typed only as View. Callers inflate through the overloads or pass an existing root to
 * bind. bind looks up ten ids in a fixed order and also exposes the root a second time as
 * layoutRowRight. When a lookup fails, bind names that id in a NullPointerException and builds
 * nothing.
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

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageContentTableRowRightBinding implements ViewBinding {
  /**
   * Root returned by getRoot; layoutRowRight holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageDesc;

  @NonNull
  public final ImageView imgListVod;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same instance as getRoot and
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout layoutRowRight;

  /**
   * Declared as plain View, so any widget class under margin_title_desc satisfies the lookup.
   */
  @NonNull
  public final View marginTitleDesc;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtExtraInfo;

  @NonNull
  public final TextView txtExtraInfoCoupon;

  @NonNull
  public final TextView txtExtraInfoPcLink;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind; the argument order must match the call at the end
   * of bind, because several neighbouring parameters share a type and a swap would still compile.
   */
  private MessageContentTableRowRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView image, @NonNull TextView imageDesc,
      @NonNull ImageView imgListVod, @NonNull LinearLayout layoutRowRight,
      @NonNull View marginTitleDesc, @NonNull TextView txtDesc, @NonNull TextView txtExtraInfo,
      @NonNull TextView txtExtraInfoCoupon, @NonNull TextView txtExtraInfoPcLink,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.image = image;
    this.imageDesc = imageDesc;
    this.imgListVod = imgListVod;
    this.layoutRowRight = layoutRowRight;
    this.marginTitleDesc = marginTitleDesc;
    this.txtDesc = txtDesc;
    this.txtExtraInfo = txtExtraInfo;
    this.txtExtraInfoCoupon = txtExtraInfoCoupon;
    this.txtExtraInfoPcLink = txtExtraInfoPcLink;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContentTableRowRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentTableRowRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds matching layout params. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_content_table_row_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentTableRowRightBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the view just tried. Example: with arrow,
    // image and image_desc present but img_list_vod absent, id stays R.id.img_list_vod, and the
    // message names that id even if later text views are missing too.
    missingId: {
      id = R.id.arrow;
      // The search covers only this root's descendants, so an id such as arrow, which another
      // layout also uses, resolves to this row's own view.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_desc;
      TextView imageDesc = ViewBindings.findChildViewById(rootView, id);
      if (imageDesc == null) {
        break missingId;
      }

      id = R.id.img_list_vod;
      ImageView imgListVod = ViewBindings.findChildViewById(rootView, id);
      if (imgListVod == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a LinearLayout; it runs before
      // the remaining six lookups.
      LinearLayout layoutRowRight = (LinearLayout) rootView;

      id = R.id.margin_title_desc;
      View marginTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (marginTitleDesc == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_extra_info;
      TextView txtExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraInfo == null) {
        break missingId;
      }

      id = R.id.txt_extra_info_coupon;
      TextView txtExtraInfoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraInfoCoupon == null) {
        break missingId;
      }

      id = R.id.txt_extra_info_pc_link;
      TextView txtExtraInfoPcLink = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraInfoPcLink == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded; the root is passed both as rootView and
      // as layoutRowRight.
      return new MessageContentTableRowRightBinding((LinearLayout) rootView, arrow, image, imageDesc,
          imgListVod, layoutRowRight, marginTitleDesc, txtDesc, txtExtraInfo, txtExtraInfoCoupon,
          txtExtraInfoPcLink, txtTitle);
    }
    // getResourceName turns the numeric id into its full name, ending in something like
    // id/txt_title, so the exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
