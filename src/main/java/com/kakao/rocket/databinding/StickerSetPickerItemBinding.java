/*
 * Holds typed references to the three children of the sticker_set_picker_item layout: a loading
 * ImageView and two RecyclingImageViews, one for the selected state and one for the unselected
 * state. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * child in a fixed order and fails at the first missing one, so a binding always holds all three.
 * The root must be a FrameLayout.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RecyclingImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerSetPickerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final RecyclingImageView selectedIcon;

  @NonNull
  public final RecyclingImageView unselectedIcon;

  /**
   * Called only from bind, once all three children are known to be non-null.
   */
  private StickerSetPickerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadingView,
      @NonNull RecyclingImageView selectedIcon, @NonNull RecyclingImageView unselectedIcon) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.selectedIcon = selectedIcon;
    this.unselectedIcon = unselectedIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerSetPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerSetPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root; when attachToParent is true, the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.sticker_set_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerSetPickerItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The lookup order is loading_view, selected_icon, unselected_icon. If only unselected_icon is
    // missing, the first two are found and the message names unselected_icon.
    missingId: {
      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      RecyclingImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.unselected_icon;
      RecyclingImageView unselectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (unselectedIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type fails only after all three
      // lookups succeed.
      return new StickerSetPickerItemBinding((FrameLayout) rootView, loadingView, selectedIcon,
          unselectedIcon);
    }
    // The id still holds the value of the last lookup attempted, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
