/*
 * Holds typed references to the icon and title of a header whose root is a linear layout. The
 * inflate overloads create the tree from the layout resource and pass its root to bind. bind needs
 * both children present and otherwise throws naming the missing one; the private constructor sets
 * every field once.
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

public final class ItemBubblePlusLeverageHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView leverageItemHeaderIcon;

  public final TextView leverageItemHeaderTitle;

  private ItemBubblePlusLeverageHeaderBinding(LinearLayout rootView,
      ImageView leverageItemHeaderIcon, TextView leverageItemHeaderTitle) {
    this.rootView = rootView;
    this.leverageItemHeaderIcon = leverageItemHeaderIcon;
    this.leverageItemHeaderTitle = leverageItemHeaderTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBubblePlusLeverageHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubblePlusLeverageHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bubble_plus_leverage_header, parent, false);
    // Done here, after inflating with attach false, so the returned binding is the same whether or
    // not the view was added; a null parent with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubblePlusLeverageHeaderBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.leverage_item_header_icon;
      ImageView leverageItemHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeaderIcon == null) {
        break missingId;
      }

      id = R.id.leverage_item_header_title;
      TextView leverageItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemHeaderTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ItemBubblePlusLeverageHeaderBinding((LinearLayout) rootView,
          leverageItemHeaderIcon, leverageItemHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
