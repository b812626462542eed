/*
 * Binds chat_me_leverage_item, a RelativeLayout with ten required children: three ad text views,
 * an ad title and footer, a name row, a container, and time and unread count texts. It holds no
 * nested binding. Unlike the file, link and multi-photo bindings, it keeps time and unread_count
 * directly under its own root rather than inside a chat_info block. bind checks the ten ids in a
 * fixed order and breaks out at the first absent one, so callers never get a partial binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatMeLeverageItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView ad;

  public final TextView ad2;

  public final TextView ad3;

  public final LinearLayout adFooter;

  public final TextView adTitle;

  public final LinearLayout container;

  public final TextView name;

  public final LinearLayout nameLayout;

  /**
   * These time and unreadCount TextViews are found beneath this root only, and are separate
   * objects from the same-named fields of ChatMeChatInfoViewBinding.
   */
  public final TextView time;

  public final TextView unreadCount;

  private ChatMeLeverageItemBinding(RelativeLayout rootView, TextView ad,
      TextView ad2, TextView ad3, LinearLayout adFooter,
      TextView adTitle, LinearLayout container, TextView name,
      LinearLayout nameLayout, TextView time, TextView unreadCount) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ChatMeLeverageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatMeLeverageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: false keeps the inflater from attaching, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_me_leverage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatMeLeverageItemBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this order: ad, ad2, ad3, ad_footer, ad_title, container, name,
      // name_layout, time, unread_count. A layout lacking both container and time, for instance,
      // reports container.
      id = R.id.ad;
      TextView ad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.ad2;
      TextView ad2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ad2 == null) {
        break missingId;
      }

      id = R.id.ad3;
      TextView ad3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ad3 == null) {
        break missingId;
      }

      id = R.id.ad_footer;
      LinearLayout adFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adFooter == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread_count;
      TextView unreadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout; all ten children
      // are non-null by this point.
      return new ChatMeLeverageItemBinding((RelativeLayout) rootView, ad, ad2, ad3, adFooter,
          adTitle, container, name, nameLayout, time, unreadCount);
    }
    // id is the one assigned just before the failed lookup, so the message names exactly the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
