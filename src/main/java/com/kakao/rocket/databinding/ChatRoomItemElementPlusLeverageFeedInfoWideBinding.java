/*
 * Binds the wide feed-info chat room item layout. Inflate creates the tree, and bind looks up each
 * child by ID in order; the first one missing ends in a NullPointerException with its resource
 * name. The header and three social items are included layouts, so the views found for them are
 * wrapped by their own binding classes before construction. The root LinearLayout is stored twice,
 * as rootView and as viewLeverageInfo.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

public final class ChatRoomItemElementPlusLeverageFeedInfoWideBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout bottomPaddingContainer;

  public final LinearLayout buttonLayout;

  public final ItemBubblePlusLeverageHeaderBinding leverageItemHeader;

  public final LinearLayout leverageItemTi;

  public final EllipsizeTextView leverageItemTiDesc;

  public final EllipsizeTextView leverageItemTiTitle;

  public final LinearLayout social;

  public final ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem1;

  public final ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem2;

  public final ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem3;

  /**
   * Same object as rootView and getRoot, so changes made through either reference affect the one
   * root view.
   */
  public final LinearLayout viewLeverageInfo;

  /**
   * Only bind calls this, after every lookup has succeeded and the nested bindings have been
   * built.
   */
  private ChatRoomItemElementPlusLeverageFeedInfoWideBinding(LinearLayout rootView,
      LinearLayout bottomPaddingContainer, LinearLayout buttonLayout,
      ItemBubblePlusLeverageHeaderBinding leverageItemHeader, LinearLayout leverageItemTi,
      EllipsizeTextView leverageItemTiDesc, EllipsizeTextView leverageItemTiTitle,
      LinearLayout social,
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem1,
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem2,
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem3,
      LinearLayout viewLeverageInfo) {
    this.rootView = rootView;
    this.bottomPaddingContainer = bottomPaddingContainer;
    this.buttonLayout = buttonLayout;
    this.leverageItemHeader = leverageItemHeader;
    this.leverageItemTi = leverageItemTi;
    this.leverageItemTiDesc = leverageItemTiDesc;
    this.leverageItemTiTitle = leverageItemTiTitle;
    this.social = social;
    this.socialItem1 = socialItem1;
    this.socialItem2 = socialItem2;
    this.socialItem3 = socialItem3;
    this.viewLeverageInfo = viewLeverageInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatRoomItemElementPlusLeverageFeedInfoWideBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatRoomItemElementPlusLeverageFeedInfoWideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_feed_info_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast twice below. Each child must match the type
   * its variable declares.
   */
  public static ChatRoomItemElementPlusLeverageFeedInfoWideBinding bind(View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the first child not found.
    missingId: {
      id = R.id.bottom_padding_container;
      LinearLayout bottomPaddingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingContainer == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.leverage_item_header;
      // Fetched as a plain View because the ID marks an included layout's root. It is checked for
      // null here before the nested bind wraps it.
      View leverageItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeader == null) {
        break missingId;
      }
      ItemBubblePlusLeverageHeaderBinding binding_leverageItemHeader = ItemBubblePlusLeverageHeaderBinding.bind(leverageItemHeader);

      id = R.id.leverage_item_ti;
      LinearLayout leverageItemTi = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTi == null) {
        break missingId;
      }

      id = R.id.leverage_item_ti_desc;
      EllipsizeTextView leverageItemTiDesc = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTiDesc == null) {
        break missingId;
      }

      id = R.id.leverage_item_ti_title;
      EllipsizeTextView leverageItemTiTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTiTitle == null) {
        break missingId;
      }

      id = R.id.social;
      LinearLayout social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      id = R.id.social_item1;
      View socialItem1 = ViewBindings.findChildViewById(rootView, id);
      if (socialItem1 == null) {
        break missingId;
      }
      // Each social item binding is built from its own included root, so the three bindings refer
      // to different views although they share a class.
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding binding_socialItem1 = ChatRoomItemElementPlusLeverageSocialItemLayoutBinding.bind(socialItem1);

      id = R.id.social_item2;
      View socialItem2 = ViewBindings.findChildViewById(rootView, id);
      if (socialItem2 == null) {
        break missingId;
      }
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding binding_socialItem2 = ChatRoomItemElementPlusLeverageSocialItemLayoutBinding.bind(socialItem2);

      id = R.id.social_item3;
      View socialItem3 = ViewBindings.findChildViewById(rootView, id);
      if (socialItem3 == null) {
        break missingId;
      }
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding binding_socialItem3 = ChatRoomItemElementPlusLeverageSocialItemLayoutBinding.bind(socialItem3);

      // The root layout itself serves as viewLeverageInfo.
      LinearLayout viewLeverageInfo = (LinearLayout) rootView;

      // rootView fills both the first and the last argument, so no separate lookup is done for
      // viewLeverageInfo.
      return new ChatRoomItemElementPlusLeverageFeedInfoWideBinding((LinearLayout) rootView,
          bottomPaddingContainer, buttonLayout, binding_leverageItemHeader, leverageItemTi,
          leverageItemTiDesc, leverageItemTiTitle, social, binding_socialItem1, binding_socialItem2,
          binding_socialItem3, viewLeverageInfo);
    }
    // For example, a missing leverage_item_ti_desc stops the search there, so
    // leverage_item_ti_title and the social IDs are never searched, and the message names
    // leverage_item_ti_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
