/*
 * Binds a table row with description and title text views to final fields. inflate loads the
 * layout resource and optionally adds the root to parent. bind resolves the description first and
 * the title second, throwing with the resource name of whichever is absent first.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBubblePlusLeverageIlsBinding implements ViewBinding {
  private final TableRow rootView;

  public final TextView leverageItemItlDesc;

  public final TextView leverageItemItlTitle;

  private ItemBubblePlusLeverageIlsBinding(TableRow rootView, TextView leverageItemItlDesc,
      TextView leverageItemItlTitle) {
    this.rootView = rootView;
    this.leverageItemItlDesc = leverageItemItlDesc;
    this.leverageItemItlTitle = leverageItemItlTitle;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  public static ItemBubblePlusLeverageIlsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubblePlusLeverageIlsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent may be null here; it is used only for layout params, since attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.item_bubble_plus_leverage_ils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubblePlusLeverageIlsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.leverage_item_itl_desc;
      TextView leverageItemItlDesc = ViewBindings.findChildViewById(rootView, id);
      // When the description is absent, the title is never searched and the message names
      // R.id.leverage_item_itl_desc.
      if (leverageItemItlDesc == null) {
        break missingId;
      }

      id = R.id.leverage_item_itl_title;
      TextView leverageItemItlTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemItlTitle == null) {
        break missingId;
      }

      // A root that is not a TableRow throws ClassCastException here even though both children
      // were found.
      return new ItemBubblePlusLeverageIlsBinding((TableRow) rootView, leverageItemItlDesc,
          leverageItemItlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
