/*
 * Binds the feed-info chat room item layout to typed fields. The inflate methods create the tree
 * and hand it to bind, which finds each child by ID in declaration order. Four of those children,
 * the header and three social items, are included layouts. Their root views go to their own
 * binding classes' bind methods, so the fields hold those nested bindings rather than plain views.
 * The first ID that cannot be found stops the search and is reported in a NullPointerException.
 * The constructor runs only after every lookup has produced a non-null view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

public final class ChatRoomItemElementPlusLeverageFeedInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout bottomPaddingContainer;

  public final TextView brandtalkLongMessage;

  public final LinearLayout buttonLayout;

  /**
   * Holds the binding returned for the view with ID leverage_item_header, not that view itself.
   */
  public final ItemBubblePlusLeverageHeaderBinding leverageItemHeader;

  public final TableLayout leverageItemItl;

  public final LinearLayout leverageItemTi;

  public final LinearLayout leverageItemTiBrandtalkLongMessage;

  public final EllipsizeTextView leverageItemTiDesc;

  public final EllipsizeTextView leverageItemTiTitle;

  public final LinearLayout social;

  /**
   * The three social items share one binding class, but each is built over a different included
   * view, so their children are looked up separately under each item's own root.
   */
  public final ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem1;

  public final ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem2;

  public final ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem3;

  /**
   * Only bind calls this, passing the nested bindings in place of the raw included views.
   */
  private ChatRoomItemElementPlusLeverageFeedInfoBinding(LinearLayout rootView,
      LinearLayout bottomPaddingContainer, TextView brandtalkLongMessage,
      LinearLayout buttonLayout, ItemBubblePlusLeverageHeaderBinding leverageItemHeader,
      TableLayout leverageItemItl, LinearLayout leverageItemTi,
      LinearLayout leverageItemTiBrandtalkLongMessage, EllipsizeTextView leverageItemTiDesc,
      EllipsizeTextView leverageItemTiTitle, LinearLayout social,
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem1,
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem2,
      ChatRoomItemElementPlusLeverageSocialItemLayoutBinding socialItem3) {
    this.rootView = rootView;
    this.bottomPaddingContainer = bottomPaddingContainer;
    this.brandtalkLongMessage = brandtalkLongMessage;
    this.buttonLayout = buttonLayout;
    this.leverageItemHeader = leverageItemHeader;
    this.leverageItemItl = leverageItemItl;
    this.leverageItemTi = leverageItemTi;
    this.leverageItemTiBrandtalkLongMessage = leverageItemTiBrandtalkLongMessage;
    this.leverageItemTiDesc = leverageItemTiDesc;
    this.leverageItemTiTitle = leverageItemTiTitle;
    this.social = social;
    this.socialItem1 = socialItem1;
    this.socialItem2 = socialItem2;
    this.socialItem3 = socialItem3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChatRoomItemElementPlusLeverageFeedInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatRoomItemElementPlusLeverageFeedInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind needs. A
    // null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_feed_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root. The returned binding refers to the views inside rootView itself.
   */
  public static ChatRoomItemElementPlusLeverageFeedInfoBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so when break runs it holds the ID of the lookup that failed.
    missingId: {
      id = R.id.bottom_padding_container;
      LinearLayout bottomPaddingContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingContainer == null) {
        break missingId;
      }

      id = R.id.brandtalk_long_message;
      TextView brandtalkLongMessage = ViewBindings.findChildViewById(rootView, id);
      if (brandtalkLongMessage == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.leverage_item_header;
      // Looked up as a plain View because the ID marks an included layout's root. The null check
      // happens here, so a missing header is reported by this method under leverage_item_header.
      View leverageItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // leverage_item_itl and later IDs are checked.
      ItemBubblePlusLeverageHeaderBinding binding_leverageItemHeader = ItemBubblePlusLeverageHeaderBinding.bind(leverageItemHeader);

      id = R.id.leverage_item_itl;
      TableLayout leverageItemItl = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemItl == null) {
        break missingId;
      }

      id = R.id.leverage_item_ti;
      LinearLayout leverageItemTi = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTi == null) {
        break missingId;
      }

      id = R.id.leverage_item_ti_brandtalk_long_message;
      LinearLayout leverageItemTiBrandtalkLongMessage = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTiBrandtalkLongMessage == null) {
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
      // Same two steps as the header: a null check under this layout's ID, then wrapping by the
      // nested binding class.
      View socialItem1 = ViewBindings.findChildViewById(rootView, id);
      if (socialItem1 == null) {
        break missingId;
      }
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChatRoomItemElementPlusLeverageFeedInfoBinding((LinearLayout) rootView,
          bottomPaddingContainer, brandtalkLongMessage, buttonLayout, binding_leverageItemHeader,
          leverageItemItl, leverageItemTi, leverageItemTiBrandtalkLongMessage,
          leverageItemTiDesc, leverageItemTiTitle, social, binding_socialItem1, binding_socialItem2,
          binding_socialItem3);
    }
    // For example, a missing social_item2 leaves id at R.id.social_item2, social_item3 is never
    // searched, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
