/*
 * Binds the message_preview_item_element_leverage_feed_info tree, a LinearLayout root with
 * seventeen required descendants. inflate builds the views from that layout and passes the root to
 * bind. bind resolves each id in field order and wraps the header and the three social items in
 * their own binding objects. It constructs the instance only once every lookup has succeeded. The
 * first id that cannot be found aborts the whole bind with a NullPointerException carrying its
 * resource name, so a caller never receives a partly filled binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

/**
 * Every field is final and set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class MessagePreviewItemElementLeverageFeedInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomPaddingContainer;

  @NonNull
  public final TextView brandtalkLongMessage;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Wraps the included header layout; the header's own views are reached through this nested
   * binding, not through fields of this class.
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
   * socialItem1 to socialItem3 share one binding type, but each wraps a distinct included view
   * found under its own id.
   */
  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem1;

  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem2;

  @NonNull
  public final ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem3;

  @NonNull
  public final TextView tvButtonCreate;

  @NonNull
  public final TextView tvButtonError;

  @NonNull
  public final TextView tvMessageCreate;

  @NonNull
  public final TextView tvMessageError;

  /**
   * Private so that every instance comes from bind, which checks each view for null before passing
   * it in.
   */
  private MessagePreviewItemElementLeverageFeedInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomPaddingContainer, @NonNull TextView brandtalkLongMessage,
      @NonNull LinearLayout buttonLayout, @NonNull ItemBubbleLeverageHeaderBinding leverageItemHeader,
      @NonNull TableLayout leverageItemItl, @NonNull LinearLayout leverageItemTi,
      @NonNull LinearLayout leverageItemTiBrandtalkLongMessage,
      @NonNull EllipsizeTextView leverageItemTiDesc, @NonNull EllipsizeTextView leverageItemTiTitle,
      @NonNull LinearLayout social,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem1,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem2,
      @NonNull ChatRoomItemElementLeverageSocialItemLayoutBinding socialItem3,
      @NonNull TextView tvButtonCreate, @NonNull TextView tvButtonError,
      @NonNull TextView tvMessageCreate, @NonNull TextView tvMessageError) {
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
    this.tvButtonCreate = tvButtonCreate;
    this.tvButtonError = tvButtonError;
    this.tvMessageCreate = tvMessageCreate;
    this.tvMessageError = tvMessageError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePreviewItemElementLeverageFeedInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePreviewItemElementLeverageFeedInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when a parent is given, it only supplies the root's layout
    // parameters until the addView below.
    View root = inflater.inflate(R.layout.message_preview_item_element_leverage_feed_info, parent, false);
    // attachToParent true with a null parent fails at addView, so the two must be given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePreviewItemElementLeverageFeedInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and each null breaks out of this block; the constructor call at
    // the end is reached only if all seventeen succeed.
    missingId: {
      id = R.id.bottom_padding_container;
      FrameLayout bottomPaddingContainer = ViewBindings.findChildViewById(rootView, id);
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
      View leverageItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeader == null) {
        break missingId;
      }
      // The header view is found first and then wrapped as an included layout; this nested bind
      // runs before any of the remaining lookups.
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
      // Each social item is looked up and wrapped separately. If social_item2 is missing, binding
      // stops there after social_item1 has already been wrapped, and that earlier binding goes out
      // of scope unused.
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

      id = R.id.tv_button_create;
      TextView tvButtonCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonCreate == null) {
        break missingId;
      }

      id = R.id.tv_button_error;
      TextView tvButtonError = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonError == null) {
        break missingId;
      }

      id = R.id.tv_message_create;
      TextView tvMessageCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCreate == null) {
        break missingId;
      }

      id = R.id.tv_message_error;
      TextView tvMessageError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException rather
      // than the missing-view exception.
      return new MessagePreviewItemElementLeverageFeedInfoBinding((LinearLayout) rootView,
          bottomPaddingContainer, brandtalkLongMessage, buttonLayout, binding_leverageItemHeader,
          leverageItemItl, leverageItemTi, leverageItemTiBrandtalkLongMessage, leverageItemTiDesc,
          leverageItemTiTitle, social, binding_socialItem1, binding_socialItem2, binding_socialItem3,
          tvButtonCreate, tvButtonError, tvMessageCreate, tvMessageError);
    }
    // id still holds the last attempted lookup, e.g. R.id.tv_message_error when only that view is
    // absent. getResourceName turns it into the qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
