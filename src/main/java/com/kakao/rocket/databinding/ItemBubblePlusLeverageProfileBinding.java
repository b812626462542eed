/*
 * Binds a linear layout with a title text view and a profile image view to typed fields. The
 * inflate overloads load the layout resource, optionally attach the root and return bind's result.
 * bind casts the root, finds the title and then the image, and throws naming the first id not
 * found.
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

public final class ItemBubblePlusLeverageProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself; bind fills it with the cast root rather than by a lookup.
   */
  public final LinearLayout leverageItemProfile;

  public final TextView leverageItemProfileTitle;

  public final ImageView profileImage;

  private ItemBubblePlusLeverageProfileBinding(LinearLayout rootView,
      LinearLayout leverageItemProfile, TextView leverageItemProfileTitle,
      ImageView profileImage) {
    this.rootView = rootView;
    this.leverageItemProfile = leverageItemProfile;
    this.leverageItemProfileTitle = leverageItemProfileTitle;
    this.profileImage = profileImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBubblePlusLeverageProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubblePlusLeverageProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when not null, still sizes the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_bubble_plus_leverage_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubblePlusLeverageProfileBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Done before any lookup, so a root of another type throws ClassCastException even when the
      // children exist.
      LinearLayout leverageItemProfile = (LinearLayout) rootView;

      id = R.id.leverage_item_profile_title;
      TextView leverageItemProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemProfileTitle == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      // With the title found, a missing image leaves id as R.id.profile_image and the message
      // names it.
      if (profileImage == null) {
        break missingId;
      }

      return new ItemBubblePlusLeverageProfileBinding((LinearLayout) rootView, leverageItemProfile,
          leverageItemProfileTitle, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
