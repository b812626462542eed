/*
 * Gives typed access to a header made of an icon image and a title text inside a linear layout.
 * The inflate overloads differ only in whether a parent is given, and each ends in bind. bind
 * casts the root, looks up the icon and then the title, and throws with the resource name of the
 * first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBubbleLeverageTopHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns it by casting the root rather than by
   * lookup.
   */
  public final LinearLayout leverageItemTopHeader;

  public final ImageView leverageItemTopHeaderIcon;

  public final TextView leverageItemTopHeaderTitle;

  private ItemBubbleLeverageTopHeaderBinding(LinearLayout rootView,
      LinearLayout leverageItemTopHeader, ImageView leverageItemTopHeaderIcon,
      TextView leverageItemTopHeaderTitle) {
    this.rootView = rootView;
    this.leverageItemTopHeader = leverageItemTopHeader;
    this.leverageItemTopHeaderIcon = leverageItemTopHeaderIcon;
    this.leverageItemTopHeaderTitle = leverageItemTopHeaderTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBubbleLeverageTopHeaderBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ItemBubbleLeverageTopHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bubble_leverage_top_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubbleLeverageTopHeaderBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      LinearLayout leverageItemTopHeader = (LinearLayout) rootView;

      id = R.id.leverage_item_top_header_icon;
      ImageView leverageItemTopHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTopHeaderIcon == null) {
        break missingId;
      }

      id = R.id.leverage_item_top_header_title;
      TextView leverageItemTopHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTopHeaderTitle == null) {
        break missingId;
      }

      return new ItemBubbleLeverageTopHeaderBinding((LinearLayout) rootView, leverageItemTopHeader,
          leverageItemTopHeaderIcon, leverageItemTopHeaderTitle);
    }
    // Only reached through a break, so id is the lookup that failed; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
