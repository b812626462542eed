/*
 * Binds a header row with a LinearLayout root, an icon ImageView and a title TextView. Either
 * inflate overload builds the row unattached, may add it to parent, then calls bind. bind finds
 * both children by id and throws, naming the absent id, if either is missing.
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

public final class ItemBubbleLeverageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leverageItemHeaderIcon;

  @NonNull
  public final TextView leverageItemHeaderTitle;

  @NonNull
  public static ItemBubbleLeverageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBubbleLeverageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row's layout params be made for that parent
    // while attachment waits. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bubble_leverage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemBubbleLeverageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leverageItemHeaderIcon, @NonNull TextView leverageItemHeaderTitle) {
    this.rootView = rootView;
    this.leverageItemHeaderIcon = leverageItemHeaderIcon;
    this.leverageItemHeaderTitle = leverageItemHeaderTitle;
  }

  @NonNull
  public static ItemBubbleLeverageHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so when both children are missing the message names
    // leverage_item_header_icon.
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

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ItemBubbleLeverageHeaderBinding((LinearLayout) rootView, leverageItemHeaderIcon,
          leverageItemHeaderTitle);
    }
    // Maps the id left by the failed step to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
