/*
 * Binds a linear-layout quiz header to six typed child views: a title text, an icon image, two
 * subtitle texts, a subtitle dot image and a subtitle linear layout. bind looks them up in the
 * order the fields are declared and throws at the first absent id with its resource name. Only one
 * missing view is reported per call even if several are absent. Both inflate overloads funnel into
 * bind, so a returned instance always has all six children set.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBubblePlusLeverageQuizHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView leverageItemQuizHeaderTitle;

  public final ImageView leverageItemTopHeaderIcon;

  public final TextView leverageItemTopHeaderSubtitle1;

  public final TextView leverageItemTopHeaderSubtitle2;

  public final ImageView leverageItemTopHeaderSubtitleDot;

  /**
   * Found by lookup under rootView, not taken from the root by a cast.
   */
  public final LinearLayout leverageItemTopHeaderSubtitleLayout;

  private ItemBubblePlusLeverageQuizHeaderBinding(LinearLayout rootView,
      TextView leverageItemQuizHeaderTitle, ImageView leverageItemTopHeaderIcon,
      TextView leverageItemTopHeaderSubtitle1, TextView leverageItemTopHeaderSubtitle2,
      ImageView leverageItemTopHeaderSubtitleDot,
      LinearLayout leverageItemTopHeaderSubtitleLayout) {
    this.rootView = rootView;
    this.leverageItemQuizHeaderTitle = leverageItemQuizHeaderTitle;
    this.leverageItemTopHeaderIcon = leverageItemTopHeaderIcon;
    this.leverageItemTopHeaderSubtitle1 = leverageItemTopHeaderSubtitle1;
    this.leverageItemTopHeaderSubtitle2 = leverageItemTopHeaderSubtitle2;
    this.leverageItemTopHeaderSubtitleDot = leverageItemTopHeaderSubtitleDot;
    this.leverageItemTopHeaderSubtitleLayout = leverageItemTopHeaderSubtitleLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBubblePlusLeverageQuizHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubblePlusLeverageQuizHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attaching waits for
    // addView below.
    View root = inflater.inflate(R.layout.item_bubble_plus_leverage_quiz_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in sequence; each assigns id before searching, so a break at any check reports
   * the view just sought.
   */
  public static ItemBubblePlusLeverageQuizHeaderBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.leverage_item_quiz_header_title;
      TextView leverageItemQuizHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemQuizHeaderTitle == null) {
        break missingId;
      }

      id = R.id.leverage_item_top_header_icon;
      ImageView leverageItemTopHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTopHeaderIcon == null) {
        break missingId;
      }

      id = R.id.leverage_item_top_header_subtitle_1;
      TextView leverageItemTopHeaderSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      // Example: title and icon found but the first subtitle missing leaves id at
      // R.id.leverage_item_top_header_subtitle_1, and the second subtitle, dot and layout are
      // never searched.
      if (leverageItemTopHeaderSubtitle1 == null) {
        break missingId;
      }

      id = R.id.leverage_item_top_header_subtitle_2;
      TextView leverageItemTopHeaderSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTopHeaderSubtitle2 == null) {
        break missingId;
      }

      id = R.id.leverage_item_top_header_subtitle_dot;
      ImageView leverageItemTopHeaderSubtitleDot = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTopHeaderSubtitleDot == null) {
        break missingId;
      }

      id = R.id.leverage_item_top_header_subtitle_layout;
      // findChildViewById is generic, so this assignment decides the result type; a view with this
      // id that is not a LinearLayout fails with ClassCastException here rather than being
      // reported as missing.
      LinearLayout leverageItemTopHeaderSubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemTopHeaderSubtitleLayout == null) {
        break missingId;
      }

      // The root cast runs last, after all six children are confirmed, so a wrong root type
      // surfaces only when no child is missing.
      return new ItemBubblePlusLeverageQuizHeaderBinding((LinearLayout) rootView,
          leverageItemQuizHeaderTitle, leverageItemTopHeaderIcon, leverageItemTopHeaderSubtitle1,
          leverageItemTopHeaderSubtitle2, leverageItemTopHeaderSubtitleDot,
          leverageItemTopHeaderSubtitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
