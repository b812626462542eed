/*
 * Binds grid_gallery_video_item, a RelativeLayout root holding ten required children: the duration
 * text, the error icon, the selection frame and mask, the order label and toggle, the sent-media
 * bar, the spread view and its indicator, and a RecyclingImageView thumbnail. inflate builds the
 * view tree, optionally attaches it, and then hands it to bind. bind resolves every child in a
 * fixed order and constructs the object only once all ten are found. Callers therefore get either
 * a fully populated binding or a NullPointerException naming one missing id.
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
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.widget.imageview.RecyclingImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridGalleryVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final View selectFrame;

  @NonNull
  public final View selectMask;

  @NonNull
  public final TextView selectOrder;

  /**
   * Typed as the design-system CheckBox rather than android.widget.CheckBox, so the layout must
   * declare a compatible class for the cast in bind to succeed.
   */
  @NonNull
  public final CheckBox selectToggle;

  @NonNull
  public final View sentMediaBar;

  @NonNull
  public final View spread;

  @NonNull
  public final ImageView spreadIndicator;

  @NonNull
  public final RecyclingImageView thumbnail;

  @NonNull
  public static GridGalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only way the root gets
    // attached. When attachToParent is true, a null parent makes that call throw.
    View root = inflater.inflate(R.layout.grid_gallery_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private GridGalleryVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
      @NonNull ImageView ivError, @NonNull View selectFrame, @NonNull View selectMask,
      @NonNull TextView selectOrder, @NonNull CheckBox selectToggle, @NonNull View sentMediaBar,
      @NonNull View spread, @NonNull ImageView spreadIndicator,
      @NonNull RecyclingImageView thumbnail) {
    this.rootView = rootView;
    this.duration = duration;
    this.ivError = ivError;
    this.selectFrame = selectFrame;
    this.selectMask = selectMask;
    this.selectOrder = selectOrder;
    this.selectToggle = selectToggle;
    this.sentMediaBar = sentMediaBar;
    this.spread = spread;
    this.spreadIndicator = spreadIndicator;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static GridGalleryVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, R.id.duration);
      if (duration == null) {
        id = R.id.duration;
        break missingId;
      }

      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_error);
      if (ivError == null) {
        id = R.id.iv_error;
        break missingId;
      }

      // selectFrame, selectMask, sentMediaBar and spread are kept as plain View, so no cast is
      // applied and any view type with these ids is accepted.
      View selectFrame = ViewBindings.findChildViewById(rootView, R.id.select_frame);
      if (selectFrame == null) {
        id = R.id.select_frame;
        break missingId;
      }

      View selectMask = ViewBindings.findChildViewById(rootView, R.id.select_mask);
      if (selectMask == null) {
        id = R.id.select_mask;
        break missingId;
      }

      TextView selectOrder = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_order);
      if (selectOrder == null) {
        id = R.id.select_order;
        break missingId;
      }

      CheckBox selectToggle = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.select_toggle);
      if (selectToggle == null) {
        id = R.id.select_toggle;
        break missingId;
      }

      View sentMediaBar = ViewBindings.findChildViewById(rootView, R.id.sent_media_bar);
      if (sentMediaBar == null) {
        id = R.id.sent_media_bar;
        break missingId;
      }

      View spread = ViewBindings.findChildViewById(rootView, R.id.spread);
      if (spread == null) {
        id = R.id.spread;
        break missingId;
      }

      ImageView spreadIndicator = (ImageView) ViewBindings.findChildViewById(rootView, R.id.spread_indicator);
      if (spreadIndicator == null) {
        id = R.id.spread_indicator;
        break missingId;
      }

      // Checked last. If thumbnail and duration are both absent, the exception names duration
      // because it is first in this sequence; only one missing id is ever reported.
      RecyclingImageView thumbnail = (RecyclingImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        id = R.id.thumbnail;
        break missingId;
      }

      return new GridGalleryVideoItemBinding((RelativeLayout) rootView, duration, ivError,
          selectFrame, selectMask, selectOrder, selectToggle, sentMediaBar, spread, spreadIndicator,
          thumbnail);
    }
    // Turns the integer id into its full resource name for the message. A layout that lacks a
    // required child therefore surfaces to callers as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
