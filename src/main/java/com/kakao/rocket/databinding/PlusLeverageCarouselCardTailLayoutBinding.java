/*
 * Gives typed access to the "more" tail of the carousel card inflated from
 * plus_leverage_carousel_card_tail_layout: a LinearLayout root with an icon, a text and a content
 * container. The inflate overloads inflate the layout without attaching it, attach it by hand if
 * asked, and then pass it to bind. bind requires all three children and fails fast on the first
 * one that is missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class PlusLeverageCarouselCardTailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, not a child found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout leverageItemCarouselTail;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout tailContent;

  private PlusLeverageCarouselCardTailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leverageItemCarouselTail, @NonNull ImageView moreIcon,
      @NonNull TextView moreText, @NonNull LinearLayout tailContent) {
    this.rootView = rootView;
    this.leverageItemCarouselTail = leverageItemCarouselTail;
    this.moreIcon = moreIcon;
    this.moreText = moreText;
    this.tailContent = tailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusLeverageCarouselCardTailLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusLeverageCarouselCardTailLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root and not
    // parent. A true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.plus_leverage_carousel_card_tail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusLeverageCarouselCardTailLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a non-LinearLayout root fails with ClassCastException before a
      // missing child could be reported.
      LinearLayout leverageItemCarouselTail = (LinearLayout) rootView;

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tail_content;
      LinearLayout tailContent = ViewBindings.findChildViewById(rootView, id);
      if (tailContent == null) {
        break missingId;
      }

      return new PlusLeverageCarouselCardTailLayoutBinding((LinearLayout) rootView,
          leverageItemCarouselTail, moreIcon, moreText, tailContent);
    }
    // Only reached via break, when id names the first absent child in the order more_icon,
    // more_text, tail_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
