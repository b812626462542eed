/*
 * Binds an image-and-text item under a RelativeLayout root holding a RoundedImageView and two
 * TextViews. inflate builds it unattached and may add it to parent. bind looks up the image,
 * description and title by id. leverageItemImt is not looked up: it is the root itself, so it and
 * rootView are the same view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class ItemBubbleLeverageImagetextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView img;

  /**
   * Same object as rootView; bind sets it by casting the root, not by finding a child.
   */
  @NonNull
  public final RelativeLayout leverageItemImt;

  @NonNull
  public final TextView leverageItemImtDesc;

  @NonNull
  public final TextView leverageItemImtTitle;

  @NonNull
  public static ItemBubbleLeverageImagetextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBubbleLeverageImagetextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout params only, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bubble_leverage_imagetext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemBubbleLeverageImagetextBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView img, @NonNull RelativeLayout leverageItemImt,
      @NonNull TextView leverageItemImtDesc, @NonNull TextView leverageItemImtTitle) {
    this.rootView = rootView;
    this.img = img;
    this.leverageItemImt = leverageItemImt;
    this.leverageItemImtDesc = leverageItemImtDesc;
    this.leverageItemImtTitle = leverageItemImtTitle;
  }

  @NonNull
  public static ItemBubbleLeverageImagetextBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is img, then description, then title. id always holds the last one tried,
    // so a missing title is reported only after img and description were found.
    missingId: {
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // No id check here: the root is used as this field, so no id is ever reported for it. A root
      // that is not a RelativeLayout throws ClassCastException before the description and title
      // are looked up.
      RelativeLayout leverageItemImt = (RelativeLayout) rootView;

      id = R.id.leverage_item_imt_desc;
      TextView leverageItemImtDesc = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemImtDesc == null) {
        break missingId;
      }

      id = R.id.leverage_item_imt_title;
      TextView leverageItemImtTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemImtTitle == null) {
        break missingId;
      }

      return new ItemBubbleLeverageImagetextBinding((RelativeLayout) rootView, img,
          leverageItemImt, leverageItemImtDesc, leverageItemImtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
