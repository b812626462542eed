/*
 * Binds an inflated chat room commerce-info item layout to typed fields: the root plus seventeen
 * child views, covering price, discount, profile and title parts. Both inflate methods end in
 * bind. Bind looks up every child by resource ID in a fixed order and calls the private
 * constructor only once all of them are found. If any child is absent, no binding is built, and a
 * NullPointerException names the first missing ID. All fields are final, so a binding stays tied
 * to the view tree it was built from.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.EllipsizeTextView;
import com.kakao.rocket.widget.MaxSizeLinearLayout;

public final class ChatRoomItemElementPlusLeverageCommerceInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, which returns it
   * already typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout bottomPaddingContainer;

  public final LinearLayout buttonLayout;

  public final LinearLayout commerceInfo;

  public final View commerceInfoUnderDivider;

  public final TextView discountAmount;

  public final TextView discountRate;

  public final LinearLayout leverageItemProfile;

  public final TextView leverageItemProfileTitle;

  public final MaxSizeLinearLayout leverageItemTi;

  public final EllipsizeTextView leverageItemTiDesc;

  public final EllipsizeTextView leverageItemTiTitle;

  public final TextView price;

  public final LinearLayout priceInfo;

  public final SquircleImageView profileImage;

  public final View profileUnderDivider;

  public final TextView regularPrice;

  public final TextView title;

  /**
   * Private, so instances come only from bind after every view has been found non-null. The
   * parameter order must match the call at the end of bind.
   */
  private ChatRoomItemElementPlusLeverageCommerceInfoBinding(LinearLayout rootView,
      LinearLayout bottomPaddingContainer, LinearLayout buttonLayout, LinearLayout commerceInfo,
      View commerceInfoUnderDivider, TextView discountAmount, TextView discountRate,
      LinearLayout leverageItemProfile, TextView leverageItemProfileTitle,
      MaxSizeLinearLayout leverageItemTi, EllipsizeTextView leverageItemTiDesc,
      EllipsizeTextView leverageItemTiTitle, TextView price, LinearLayout priceInfo,
      SquircleImageView profileImage, View profileUnderDivider, TextView regularPrice,
      TextView title) {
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
   * Narrows the ViewBinding return type to LinearLayout. This holds because bind casts the root to
   * LinearLayout before it builds a binding.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * until some caller adds it to one.
   */
  public static ChatRoomItemElementPlusLeverageCommerceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand. That way inflate
   * returns the layout's own root rather than the parent, so bind receives the right view, while a
   * non-null parent still supplies layout parameters. When attachToParent is true, parent must be
   * non-null for addView to work.
   */
  public static ChatRoomItemElementPlusLeverageCommerceInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_commerce_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that already holds this layout. The argument must be a LinearLayout whose
   * descendants carry all seventeen IDs, or this method throws.
   */
  public static ChatRoomItemElementPlusLeverageCommerceInfoBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id set to the
    // child that was not found, and the code after the block reports it. Only a full pass reaches
    // the return inside the block.
    missingId: {
      id = R.id.bottom_padding_container;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches. A view with this ID but a different class would fail here with
      // ClassCastException.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout. The cast runs only
      // after all lookups have succeeded.
      return new ChatRoomItemElementPlusLeverageCommerceInfoBinding((LinearLayout) rootView,
          bottomPaddingContainer, buttonLayout, commerceInfo, commerceInfoUnderDivider,
          discountAmount, discountRate, leverageItemProfile, leverageItemProfileTitle,
          leverageItemTi, leverageItemTiDesc, leverageItemTiTitle, price, priceInfo, profileImage,
          profileUnderDivider, regularPrice, title);
    }
    // getResourceName turns the saved ID into its full name for the message. For example, if
    // button_layout is the first one missing, the message ends with <package>:id/button_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
