/*
 * Gives typed access to the ten required views of the chat_me_plus_leverage_item layout. Inflating
 * always goes through bind, which checks the views one at a time in declaration order and stops at
 * the first absent one. On success the private constructor stores each view in a final field, and
 * getRoot hands back the same RelativeLayout the lookups ran against. No state is kept beyond
 * these references.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMePlusLeverageItemBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to RelativeLayout there; getRoot returns this exact object.
   */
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
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unreadCount;

  private ChatMePlusLeverageItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
      @NonNull TextView ad2, @NonNull TextView ad3, @NonNull LinearLayout adFooter,
      @NonNull TextView adTitle, @NonNull LinearLayout container, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull TextView time, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.ad = ad;
    this.ad2 = ad2;
    this.ad3 = ad3;
    this.adFooter = adFooter;
    this.adTitle = adTitle;
    this.container = container;
    this.name = name;
    this.nameLayout = nameLayout;
    this.time = time;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMePlusLeverageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMePlusLeverageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_me_plus_leverage_item, parent, false);
    // This branch needs a non-null parent because it calls addView on it directly; with
    // attachToParent false the parent only shapes the layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMePlusLeverageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order from ad to unread_count, and the first failure wins. If both
    // ad3 and time were absent, the error would name ad3, because the break happens before time is
    // ever searched.
    missingId: {
      id = R.id.ad;
      // The returned view is cast to the declared local type on assignment, so a view with this id
      // but a different class fails here with a ClassCastException rather than a null.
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed; a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new ChatMePlusLeverageItemBinding((RelativeLayout) rootView, ad, ad2, ad3, adFooter,
          adTitle, container, name, nameLayout, time, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name of the id left by the failed lookup, for
    // example one ending in id/ad_footer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
