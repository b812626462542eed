/*
 * Wraps the message_preview_leverage_item layout, whose root is a RelativeLayout, and gives
 * callers typed references to fourteen of its descendant views. Both inflate overloads build the
 * view tree and hand it to bind. bind looks up every required child by id and returns a fully
 * populated binding, or throws naming the first one that is absent. Views are resolved once, at
 * bind time, so a binding stays tied to the single tree it was built from.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessagePreviewLeverageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ad;

  @NonNull
  public final TextView ad2;

  @NonNull
  public final TextView ad3;

  @NonNull
  public final LinearLayout adFooter;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final FrameLayout lForward;

  @NonNull
  public final RelativeLayout lMore;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final SquircleImageView profile;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MessagePreviewLeverageItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull TextView ad2, @NonNull TextView ad3, @NonNull LinearLayout adFooter,
      @NonNull TextView adTitle, @NonNull LinearLayout container, @NonNull ImageView ivForward,
      @NonNull FrameLayout lForward, @NonNull RelativeLayout lMore, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull SquircleImageView profile, @NonNull TextView time,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ad = ad;
    this.ad2 = ad2;
    this.ad3 = ad3;
    this.adFooter = adFooter;
    this.adTitle = adTitle;
    this.container = container;
    this.ivForward = ivForward;
    this.lForward = lForward;
    this.lMore = lMore;
    this.name = name;
    this.nameLayout = nameLayout;
    this.profile = profile;
    this.time = time;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static MessagePreviewLeverageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePreviewLeverageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the parent, when given, still supplies the
    // root's layout params; attaching is then done by addView. When attachToParent is true, parent
    // must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.message_preview_leverage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewLeverageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id already holds the missing view's id.
    // Checks run in field order, so when several views are absent only the first is reported; for
    // example, if both ad and time are missing, the message names ad.
    missingId: {
      id = R.id.ad;
      // findChildViewById searches only the root's descendants and returns null when the root is
      // not a ViewGroup, in which case this first check fails and ad is reported.
      TextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.ad2;
      TextView ad2 = ViewBindings.findChildViewById(rootView, id);
      if (ad2 == null) {
        break missingId;
      }

      id = R.id.ad3;
      TextView ad3 = ViewBindings.findChildViewById(rootView, id);
      if (ad3 == null) {
        break missingId;
      }

      id = R.id.ad_footer;
      LinearLayout adFooter = ViewBindings.findChildViewById(rootView, id);
      if (adFooter == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.l_forward;
      FrameLayout lForward = ViewBindings.findChildViewById(rootView, id);
      if (lForward == null) {
        break missingId;
      }

      id = R.id.l_more;
      RelativeLayout lMore = ViewBindings.findChildViewById(rootView, id);
      if (lMore == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.profile;
      SquircleImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view whose root is not a
      // RelativeLayout, before any binding is built.
      return new MessagePreviewLeverageItemBinding((RelativeLayout) rootView, ad, ad2, ad3,
          adFooter, adTitle, container, ivForward, lForward, lMore, name, nameLayout, profile, time,
          tvMore);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
