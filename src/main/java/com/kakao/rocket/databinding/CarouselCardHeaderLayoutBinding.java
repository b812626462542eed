/*
 * Binds a FrameLayout header holding a background frame and rounded image, two plain views, title
 * and description text views, and two LinearLayouts. inflate builds the layout and passes the root
 * to bind, which resolves each child in a fixed order and builds the instance only if every one is
 * found. The root is exposed twice, through getRoot and as leverageItemCarouselHeader. Any missing
 * child ends bind with a NullPointerException naming its ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class CarouselCardHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundFrame;

  /**
   * The view with ID backgroundImage must be a RoundedImageView, or assigning the result of
   * findChildViewById throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView backgroundImage;

  /**
   * boldDivider and dummyView are typed only as View, so only plain View methods are available on
   * them.
   */
  @NonNull
  public final View boldDivider;

  @NonNull
  public final View dummyView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout leverageItemCarouselHeader;

  @NonNull
  public final TextView leverageItemTdDesc;

  @NonNull
  public final TextView leverageItemTdTitle;

  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final LinearLayout titleDescription;

  private CarouselCardHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundFrame, @NonNull RoundedImageView backgroundImage,
      @NonNull View boldDivider, @NonNull View dummyView,
      @NonNull FrameLayout leverageItemCarouselHeader, @NonNull TextView leverageItemTdDesc,
      @NonNull TextView leverageItemTdTitle, @NonNull LinearLayout textBox,
      @NonNull LinearLayout titleDescription) {
    this.rootView = rootView;
    this.backgroundFrame = backgroundFrame;
    this.backgroundImage = backgroundImage;
    this.boldDivider = boldDivider;
    this.dummyView = dummyView;
    this.leverageItemCarouselHeader = leverageItemCarouselHeader;
    this.leverageItemTdDesc = leverageItemTdDesc;
    this.leverageItemTdTitle = leverageItemTdTitle;
    this.textBox = textBox;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselCardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselCardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.carousel_card_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselCardHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups go backgroundFrame, backgroundImage, bold_divider, dummy_view,
    // leverage_item_td_desc, leverage_item_td_title, textBox, titleDescription; the first one not
    // found leaves id set to it and ends the block.
    missingId: {
      id = R.id.backgroundFrame;
      FrameLayout backgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFrame == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bold_divider;
      View boldDivider = ViewBindings.findChildViewById(rootView, id);
      if (boldDivider == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      // There is no lookup for the header: it is the root cast to FrameLayout, so it cannot be
      // missing. It can only be of the wrong type, which throws ClassCastException before the text
      // views are checked.
      FrameLayout leverageItemCarouselHeader = (FrameLayout) rootView;

      id = R.id.leverage_item_td_desc;
      TextView leverageItemTdDesc = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTdDesc == null) {
        break missingId;
      }

      id = R.id.leverage_item_td_title;
      TextView leverageItemTdTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTdTitle == null) {
        break missingId;
      }

      id = R.id.textBox;
      LinearLayout textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      LinearLayout titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // The root and leverageItemCarouselHeader are passed as the same view.
      return new CarouselCardHeaderLayoutBinding((FrameLayout) rootView, backgroundFrame,
          backgroundImage, boldDivider, dummyView, leverageItemCarouselHeader, leverageItemTdDesc,
          leverageItemTdTitle, textBox, titleDescription);
    }
    // If only textBox is absent, id is R.id.textBox here and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
