/*
 * Binds a popup layout whose FrameLayout root contains seven TextView buttons with the IDs
 * btn_type_all, btn_type_basic, btn_type_basic_old, btn_type_carousel_feed, btn_type_commerce,
 * btn_type_wide and btn_type_widelist. inflate produces the root, optionally adds it to a parent,
 * and passes it to bind. bind resolves the buttons in that order and throws a NullPointerException
 * naming the first missing ID; only when all seven are present does it cast the root and build the
 * binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageTypePopupBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as a FrameLayout, the type that the cast in bind
   * guarantees.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnTypeAll;

  @NonNull
  public final TextView btnTypeBasic;

  @NonNull
  public final TextView btnTypeBasicOld;

  @NonNull
  public final TextView btnTypeCarouselFeed;

  @NonNull
  public final TextView btnTypeCommerce;

  @NonNull
  public final TextView btnTypeWide;

  @NonNull
  public final TextView btnTypeWidelist;

  /**
   * Only bind calls this constructor, passing the buttons in the same order it looks them up.
   */
  private MessageTypePopupBinding(@NonNull FrameLayout rootView, @NonNull TextView btnTypeAll,
      @NonNull TextView btnTypeBasic, @NonNull TextView btnTypeBasicOld,
      @NonNull TextView btnTypeCarouselFeed, @NonNull TextView btnTypeCommerce,
      @NonNull TextView btnTypeWide, @NonNull TextView btnTypeWidelist) {
    this.rootView = rootView;
    this.btnTypeAll = btnTypeAll;
    this.btnTypeBasic = btnTypeBasic;
    this.btnTypeBasicOld = btnTypeBasicOld;
    this.btnTypeCarouselFeed = btnTypeCarouselFeed;
    this.btnTypeCommerce = btnTypeCommerce;
    this.btnTypeWide = btnTypeWide;
    this.btnTypeWidelist = btnTypeWidelist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTypePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTypePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached by addView below so
    // that bind always receives the inflated root rather than the parent, which must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.message_type_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTypePopupBinding bind(@NonNull View rootView) {
    int id;
    // Once one lookup fails, later buttons are not searched: for example, with btn_type_commerce
    // missing, the first four buttons are found and the message names btn_type_commerce.
    missingId: {
      id = R.id.btn_type_all;
      TextView btnTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeAll == null) {
        break missingId;
      }

      id = R.id.btn_type_basic;
      TextView btnTypeBasic = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeBasic == null) {
        break missingId;
      }

      id = R.id.btn_type_basic_old;
      TextView btnTypeBasicOld = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeBasicOld == null) {
        break missingId;
      }

      id = R.id.btn_type_carousel_feed;
      TextView btnTypeCarouselFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeCarouselFeed == null) {
        break missingId;
      }

      id = R.id.btn_type_commerce;
      TextView btnTypeCommerce = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeCommerce == null) {
        break missingId;
      }

      id = R.id.btn_type_wide;
      TextView btnTypeWide = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeWide == null) {
        break missingId;
      }

      id = R.id.btn_type_widelist;
      TextView btnTypeWidelist = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeWidelist == null) {
        break missingId;
      }

      return new MessageTypePopupBinding((FrameLayout) rootView, btnTypeAll, btnTypeBasic,
          btnTypeBasicOld, btnTypeCarouselFeed, btnTypeCommerce, btnTypeWide, btnTypeWidelist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
