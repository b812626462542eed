/*
 * Binds a LinearLayout tail holding an icon, a text view and a content LinearLayout. inflate
 * builds the layout and passes its root to bind, which casts the root first and then finds
 * more_icon, more_text and tail_content in order. The root is exposed both by getRoot and as
 * leverageItemCarouselTail.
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

public final class CarouselCardTailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout leverageItemCarouselTail;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout tailContent;

  private CarouselCardTailLayoutBinding(@NonNull LinearLayout rootView,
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
  public static CarouselCardTailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselCardTailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.carousel_card_tail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselCardTailLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException at
    // once, before missing children could be reported.
    LinearLayout leverageItemCarouselTail = (LinearLayout) rootView;

    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If more_icon is present but more_text is missing, id is R.id.more_text at the break and
    // tail_content is never looked up.
    missingId: {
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

      // rootView and leverageItemCarouselTail are the same view passed twice.
      return new CarouselCardTailLayoutBinding((LinearLayout) rootView, leverageItemCarouselTail,
          moreIcon, moreText, tailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
