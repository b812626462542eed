/*
 * Binds the chat_room_item_element_leverage_commerce_info layout, whose root is a LinearLayout,
 * and exposes seventeen required descendant views as final fields. Inflating loads the layout and
 * passes the root to bind. bind searches for each view by id in a fixed order and returns a
 * binding only when all are found. The first missing one aborts with a NullPointerException naming
 * it. Some fields are container layouts and some are their children, so callers can change either
 * a whole group, such as priceInfo, or a single text within it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.EllipsizeTextView;
import com.kakao.rocket.widget.MaxSizeLinearLayout;

public final class ChatRoomItemElementLeverageCommerceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomPaddingContainer;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout commerceInfo;

  /**
   * Kept as a plain View, which is enough for a view that is only shown, hidden or sized.
   */
  @NonNull
  public final View commerceInfoUnderDivider;

  @NonNull
  public final TextView discountAmount;

  @NonNull
  public final TextView discountRate;

  @NonNull
  public final LinearLayout leverageItemProfile;

  @NonNull
  public final TextView leverageItemProfileTitle;

  /**
   * Typed as the project's MaxSizeLinearLayout rather than a plain LinearLayout, so its extra
   * members are reachable through this field without a cast.
   */
  @NonNull
  public final MaxSizeLinearLayout leverageItemTi;

  /**
   * Typed as the project's EllipsizeTextView. A TextView reference would need a cast to reach its
   * own members.
   */
  @NonNull
  public final EllipsizeTextView leverageItemTiDesc;

  @NonNull
  public final EllipsizeTextView leverageItemTiTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceInfo;

  /**
   * Typed as the project's SquircleImageView, so the field is ready for its own API without a
   * cast.
   */
  @NonNull
  public final SquircleImageView profileImage;

  /**
   * A second plain View, kept apart from commerceInfoUnderDivider because each has its own id.
   */
  @NonNull
  public final View profileUnderDivider;

  @NonNull
  public final TextView regularPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public static ChatRoomItemElementLeverageCommerceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, since attachToRoot is false. If
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ChatRoomItemElementLeverageCommerceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_commerce_info, parent, false);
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

  /**
   * Private, so the only way to get an instance is through bind, after all seventeen lookups
   * succeed.
   */
  private ChatRoomItemElementLeverageCommerceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomPaddingContainer, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout commerceInfo, @NonNull View commerceInfoUnderDivider,
      @NonNull TextView discountAmount, @NonNull TextView discountRate,
      @NonNull LinearLayout leverageItemProfile, @NonNull TextView leverageItemProfileTitle,
      @NonNull MaxSizeLinearLayout leverageItemTi, @NonNull EllipsizeTextView leverageItemTiDesc,
      @NonNull EllipsizeTextView leverageItemTiTitle, @NonNull TextView price,
      @NonNull LinearLayout priceInfo, @NonNull SquircleImageView profileImage,
      @NonNull View profileUnderDivider, @NonNull TextView regularPrice, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomPaddingContainer = bottomPaddingContainer;
    this.buttonLayout = buttonLayout;
    this.commerceInfo = commerceInfo;
    this.commerceInfoUnderDivider = commerceInfoUnderDivider;
    this.discountAmount = discountAmount;
    this.discountRate = discountRate;
    this.leverageItemProfile = leverageItemProfile;
    this.leverageItemProfileTitle = leverageItemProfileTitle;
    this.leverageItemTi = leverageItemTi;
    this.leverageItemTiDesc = leverageItemTiDesc;
    this.leverageItemTiTitle = leverageItemTiTitle;
    this.price = price;
    this.priceInfo = priceInfo;
    this.profileImage = profileImage;
    this.profileUnderDivider = profileUnderDivider;
    this.regularPrice = regularPrice;
    this.title = title;
  }

  /**
   * Every public field is non-null on return, because any null lookup exits before the constructor
   * call.
   */
  @NonNull
  public static ChatRoomItemElementLeverageCommerceInfoBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // A break leaves id on the failed lookup and jumps straight to the throw. For example, if the
    // first six views are found but leverage_item_profile is missing, the message names
    // leverage_item_profile, and the ten later ids are never searched.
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

      id = R.id.commerce_info;
      LinearLayout commerceInfo = ViewBindings.findChildViewById(rootView, id);
      if (commerceInfo == null) {
        break missingId;
      }

      id = R.id.commerce_info_under_divider;
      View commerceInfoUnderDivider = ViewBindings.findChildViewById(rootView, id);
      if (commerceInfoUnderDivider == null) {
        break missingId;
      }

      id = R.id.discount_amount;
      TextView discountAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountAmount == null) {
        break missingId;
      }

      id = R.id.discount_rate;
      TextView discountRate = ViewBindings.findChildViewById(rootView, id);
      if (discountRate == null) {
        break missingId;
      }

      id = R.id.leverage_item_profile;
      LinearLayout leverageItemProfile = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemProfile == null) {
        break missingId;
      }

      id = R.id.leverage_item_profile_title;
      TextView leverageItemProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemProfileTitle == null) {
        break missingId;
      }

      // The lookup's generic return type lets this assign straight to MaxSizeLinearLayout. If a
      // view of another class carries this id, a ClassCastException comes here, not a missing-view
      // error.
      id = R.id.leverage_item_ti;
      MaxSizeLinearLayout leverageItemTi = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_info;
      LinearLayout priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SquircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_under_divider;
      View profileUnderDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileUnderDivider == null) {
        break missingId;
      }

      id = R.id.regular_price;
      TextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both this id and an earlier one reports only the
      // earlier one.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ChatRoomItemElementLeverageCommerceInfoBinding((LinearLayout) rootView,
          bottomPaddingContainer, buttonLayout, commerceInfo, commerceInfoUnderDivider, discountAmount,
          discountRate, leverageItemProfile, leverageItemProfileTitle, leverageItemTi,
          leverageItemTiDesc, leverageItemTiTitle, price, priceInfo, profileImage,
          profileUnderDivider, regularPrice, title);
    }
    // getResourceName maps the failed id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
