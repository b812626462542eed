/*
 * Gives typed access to the carousel card header inflated from
 * plus_leverage_carousel_card_header_layout: the root and the eight children found under it. Both
 * inflate overloads end in bind, and a view inflated elsewhere can be passed to bind directly.
 * bind looks up the children by id in a fixed order and stops at the first one that is absent. An
 * instance therefore exists only when every child was found, and its fields are final and read
 * directly from then on.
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

public final class PlusLeverageCarouselCardHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundFrame;

  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final View boldDivider;

  @NonNull
  public final View dummyView;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same object.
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

  private PlusLeverageCarouselCardHeaderLayoutBinding(@NonNull FrameLayout rootView,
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
  public static PlusLeverageCarouselCardHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and it is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusLeverageCarouselCardHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.plus_leverage_carousel_card_header_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusLeverageCarouselCardHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Any break from this labeled block skips the return and falls through to the throw, with id
    // still set to the failed lookup. For example, if bold_divider is absent, id is
    // R.id.bold_divider and the lookups after it never run.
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

      // This is a cast, not a lookup. A root that is not a FrameLayout throws ClassCastException
      // here, even if all the other ids resolve.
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

      return new PlusLeverageCarouselCardHeaderLayoutBinding((FrameLayout) rootView, backgroundFrame,
          backgroundImage, boldDivider, dummyView, leverageItemCarouselHeader,
          leverageItemTdDesc, leverageItemTdTitle, textBox, titleDescription);
    }
    // Reached only through a break. getResourceName turns the int id into its package-qualified
    // name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
