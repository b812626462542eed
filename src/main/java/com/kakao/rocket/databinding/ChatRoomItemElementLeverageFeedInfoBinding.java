/*
 * Gives typed access to the views of the feed-info leverage chat item layout, whose root is a
 * LinearLayout. Besides plain views it holds three kinds of nested content, a header and three
 * social items, and each of these is wrapped in its own binding object. Callers inflate the
 * layout, which passes the root to bind, or call bind directly on a root they already have. bind
 * checks every required id in a fixed order and throws before building the binding if one is
 * missing, so each field of a returned object is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

public final class ChatRoomItemElementLeverageFeedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPaddingContainer;

  @NonNull
  public final TextView brandtalkLongMessage;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * A nested binding rather than a view: bind locates the header's root view and wraps it, so
   * callers reach the header's children through this object.
   */
  @NonNull
  public final ItemBubbleLeverageHeaderBinding leverageItemHeader;

  @NonNull
  public final TableLayout leverageItemItl;

  @NonNull
  public final LinearLayout leverageItemTi;

  @NonNull
  public final LinearLayout leverageItemTiBrandtalkLongMessage;

  @NonNull
  public final EllipsizeTextView leverageItemTiDesc;

  @NonNull
  public final EllipsizeTextView leverageItemTiTitle;

  @NonNull
  public final LinearLayout social;

  /**
   * The three social fields share one binding type but wrap three distinct views, each found under
   * its own id.
   */
  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem1;

  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem2;

  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem3;

  @NonNull
  public static ChatRoomItemElementLeverageFeedInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementLeverageFeedInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false yields layout params from that parent while
    // leaving attachment to the check below.
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_feed_info, parent, false);
    // A true attachToParent needs a non-null parent; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ChatRoomItemElementLeverageFeedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPaddingContainer, @NonNull TextView brandtalkLongMessage,
      @NonNull LinearLayout buttonLayout,
      @NonNull ItemBubbleLeverageHeaderBinding leverageItemHeader,
      @NonNull TableLayout leverageItemItl, @NonNull LinearLayout leverageItemTi,
      @NonNull LinearLayout leverageItemTiBrandtalkLongMessage,
      @NonNull EllipsizeTextView leverageItemTiDesc, @NonNull EllipsizeTextView leverageItemTiTitle,
      @NonNull LinearLayout social,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem1,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem2,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem3) {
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

  @NonNull
  public static ChatRoomItemElementLeverageFeedInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the id that was not found. The order
    // matters: if both brandtalk_long_message and social_item3 are absent, the message names
    // brandtalk_long_message because it is checked first.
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
      // The header is looked up as a plain View because only its root is needed here; its own
      // binding does the typed lookups for its children.
      View leverageItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeader == null) {
        break missingId;
      }
      // The header is bound only after its root is found, so a missing header id is reported by
      // this method before any nested bind runs.
      ItemBubbleLeverageHeaderBinding binding_leverageItemHeader = ItemBubbleLeverageHeaderBinding.bind(leverageItemHeader);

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
      View socialItem1 = ViewBindings.findChildViewById(rootView, id);
      if (socialItem1 == null) {
        break missingId;
      }
      // Each social item is wrapped right after its lookup, so a later missing id still stops the
      // method after some nested bindings were already made; those are simply dropped.
      ChatRoomItemElementLeverageSocialItemLayoutBinding binding_socialItem1 = ChatRoomItemElementLeverageSocialItemLayoutBinding.bind(socialItem1);

      id = R.id.social_item2;
      View socialItem2 = ViewBindings.findChildViewById(rootView, id);
      if (socialItem2 == null) {
        break missingId;
      }
      ChatRoomItemElementLeverageSocialItemLayoutBinding binding_socialItem2 = ChatRoomItemElementLeverageSocialItemLayoutBinding.bind(socialItem2);

      id = R.id.social_item3;
      View socialItem3 = ViewBindings.findChildViewById(rootView, id);
      if (socialItem3 == null) {
        break missingId;
      }
      ChatRoomItemElementLeverageSocialItemLayoutBinding binding_socialItem3 = ChatRoomItemElementLeverageSocialItemLayoutBinding.bind(socialItem3);

      // The root is cast to LinearLayout, so a root of any other type fails with
      // ClassCastException instead of the missing-view error.
      return new ChatRoomItemElementLeverageFeedInfoBinding((LinearLayout) rootView,
          bottomPaddingContainer, brandtalkLongMessage, buttonLayout, binding_leverageItemHeader,
          leverageItemItl, leverageItemTi, leverageItemTiBrandtalkLongMessage, leverageItemTiDesc,
          leverageItemTiTitle, social, binding_socialItem1, binding_socialItem2,
          binding_socialItem3);
    }
    // Only a break reaches this line; the resource name gives a readable id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
