/*
 * Wraps the chat_leverage_thumbnail_layout view tree so callers reach its five children through
 * typed fields instead of repeated id lookups. Both inflate overloads build the tree and hand its
 * root to bind. bind finds every child by id, casts each one to its expected type and fails on the
 * first one that is absent, so a binding is only ever created once all five are found. Callers may
 * also call bind directly on a view they inflated themselves.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatLeverageThumbnailLayoutBinding implements ViewBinding {
  /**
   * Held as PercentFrameLayout because bind casts the root to that type; a layout with any other
   * root type fails there with a ClassCastException.
   */
  private final PercentFrameLayout rootView;

  public final TextView playTime;

  public final ImageView thumbnail;

  public final View thumbnailBorder;

  public final FrameLayout thumbnailFrame;

  public final View thumbnailGradation;

  private ChatLeverageThumbnailLayoutBinding(PercentFrameLayout rootView,
      TextView playTime, ImageView thumbnail, View thumbnailBorder,
      FrameLayout thumbnailFrame, View thumbnailGradation) {
    this.rootView = rootView;
    this.playTime = playTime;
    this.thumbnail = thumbnail;
    this.thumbnailBorder = thumbnailBorder;
    this.thumbnailFrame = thumbnailFrame;
    this.thumbnailGradation = thumbnailGradation;
  }

  @Override
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  public static ChatLeverageThumbnailLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static ChatLeverageThumbnailLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand afterwards still lets the parent supply
    // layout params to the root. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.chat_leverage_thumbnail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatLeverageThumbnailLayoutBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.play_time;
      TextView playTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_border;
      View thumbnailBorder = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBorder == null) {
        break missingId;
      }

      id = R.id.thumbnail_frame;
      FrameLayout thumbnailFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      id = R.id.thumbnail_gradation;
      View thumbnailGradation = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailGradation == null) {
        break missingId;
      }

      return new ChatLeverageThumbnailLayoutBinding((PercentFrameLayout) rootView, playTime,
          thumbnail, thumbnailBorder, thumbnailFrame, thumbnailGradation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
