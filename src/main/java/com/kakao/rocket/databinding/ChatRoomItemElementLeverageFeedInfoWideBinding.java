/*
 * Gives typed access to the views of the wide feed-info leverage chat item layout, whose root is a
 * LinearLayout. It holds plain views along with a nested header binding and three nested social
 * item bindings, each built by that type's own bind. Callers inflate the layout, which passes the
 * root to bind, or call bind on a root they already have. bind searches for each required id in
 * order and throws on the first one missing, so a returned binding has every field set.
 * viewLeverageInfo is the root itself and is not looked up by id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

public final class ChatRoomItemElementLeverageFeedInfoWideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPaddingContainer;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ItemBubbleLeverageHeaderBinding leverageItemHeader;

  @NonNull
  public final LinearLayout leverageItemTi;

  @NonNull
  public final EllipsizeTextView leverageItemTiDesc;

  @NonNull
  public final EllipsizeTextView leverageItemTiTitle;

  @NonNull
  public final LinearLayout social;

  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem1;

  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem2;

  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem3;

  /**
   * Holds the same object as rootView: bind casts the root rather than searching for a child, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout viewLeverageInfo;

  @NonNull
  public static ChatRoomItemElementLeverageFeedInfoWideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementLeverageFeedInfoWideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while false leaves attaching to the
    // attachToParent check.
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_feed_info_wide, parent, false);
    // parent must be non-null whenever attachToParent is true; the view is attached before bind.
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

  private ChatRoomItemElementLeverageFeedInfoWideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPaddingContainer, @NonNull LinearLayout buttonLayout,
      @NonNull ItemBubbleLeverageHeaderBinding leverageItemHeader,
      @NonNull LinearLayout leverageItemTi, @NonNull EllipsizeTextView leverageItemTiDesc,
      @NonNull EllipsizeTextView leverageItemTiTitle, @NonNull LinearLayout social,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem1,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem2,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem3,
      @NonNull LinearLayout viewLeverageInfo) {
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

  @NonNull
  public static ChatRoomItemElementLeverageFeedInfoWideBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, which the
    // error path reports. Because the checks run in this order, if both button_layout and social
    // are absent the message names button_layout.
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
      // Found as a plain View; only the header's root is needed here, and its own binding resolves
      // the header's children.
      View leverageItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeader == null) {
        break missingId;
      }
      ItemBubbleLeverageHeaderBinding binding_leverageItemHeader = ItemBubbleLeverageHeaderBinding.bind(leverageItemHeader);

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
      // Each social item is wrapped as soon as it is found, using the same binding type for all
      // three.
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

      // No lookup is done because the root is this view, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout viewLeverageInfo = (LinearLayout) rootView;

      return new ChatRoomItemElementLeverageFeedInfoWideBinding((LinearLayout) rootView,
          bottomPaddingContainer, buttonLayout, binding_leverageItemHeader, leverageItemTi,
          leverageItemTiDesc, leverageItemTiTitle, social, binding_socialItem1, binding_socialItem2,
          binding_socialItem3, viewLeverageInfo);
    }
    // Reached only by a break; converts the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
