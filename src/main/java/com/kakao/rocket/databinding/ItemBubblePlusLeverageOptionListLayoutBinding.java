/*
 * Wraps a grid layout that is itself the whole layout, with no child views to look up. bind
 * rejects a null root, casts it to GridLayout and stores it twice, as the root and as the named
 * layout field, so both refer to one object.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBubblePlusLeverageOptionListLayoutBinding implements ViewBinding {
  private final GridLayout rootView;

  public final GridLayout leverageOptionListLayout;

  private ItemBubblePlusLeverageOptionListLayoutBinding(GridLayout rootView,
      GridLayout leverageOptionListLayout) {
    this.rootView = rootView;
    this.leverageOptionListLayout = leverageOptionListLayout;
  }

  @Override
  public GridLayout getRoot() {
    return rootView;
  }

  public static ItemBubblePlusLeverageOptionListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubblePlusLeverageOptionListLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bubble_plus_leverage_option_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubblePlusLeverageOptionListLayoutBinding bind(View rootView) {
    // Without this check a null root would pass the cast, since casting null does not throw, and
    // the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a GridLayout throws ClassCastException here.
    GridLayout gridLayout = (GridLayout) rootView;

    return new ItemBubblePlusLeverageOptionListLayoutBinding((GridLayout) rootView, gridLayout);
  }
}
