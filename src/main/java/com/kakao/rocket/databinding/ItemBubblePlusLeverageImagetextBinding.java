/*
 * Binds a relative layout holding a rounded image and description and title texts to typed fields.
 * bind checks the image first, takes the root itself as the layout field, then checks description
 * and title. The first absent id stops the lookup and is reported by resource name in the thrown
 * exception. Both inflate overloads go through bind, so both entry points enforce the same checks.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBubblePlusLeverageImagetextBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RoundedImageView img;

  /**
   * Same object as rootView, since bind sets it from the root by a cast.
   */
  public final RelativeLayout leverageItemImt;

  public final TextView leverageItemImtDesc;

  public final TextView leverageItemImtTitle;

  private ItemBubblePlusLeverageImagetextBinding(RelativeLayout rootView, RoundedImageView img,
      RelativeLayout leverageItemImt, TextView leverageItemImtDesc, TextView leverageItemImtTitle) {
    this.rootView = rootView;
    this.img = img;
    this.leverageItemImt = leverageItemImt;
    this.leverageItemImtDesc = leverageItemImtDesc;
    this.leverageItemImtTitle = leverageItemImtTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemBubblePlusLeverageImagetextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubblePlusLeverageImagetextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bubble_plus_leverage_imagetext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubblePlusLeverageImagetextBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Because the image lookup runs first, a root that is not a RelativeLayout still gets a
      // missing-image exception rather than a cast failure when the image is absent.
      RelativeLayout leverageItemImt = (RelativeLayout) rootView;

      id = R.id.leverage_item_imt_desc;
      TextView leverageItemImtDesc = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemImtDesc == null) {
        break missingId;
      }

      id = R.id.leverage_item_imt_title;
      TextView leverageItemImtTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemImtTitle == null) {
        // Example: image and description found but title absent leaves id at
        // R.id.leverage_item_imt_title, which the exception then names.
        break missingId;
      }

      return new ItemBubblePlusLeverageImagetextBinding((RelativeLayout) rootView, img,
          leverageItemImt, leverageItemImtDesc, leverageItemImtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
