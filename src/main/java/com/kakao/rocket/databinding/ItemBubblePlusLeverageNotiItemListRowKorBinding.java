/*
 * Gives typed access to the description and title text views of a table-row layout. Inflation
 * always ends in bind, which requires both children, checks the description first and throws with
 * the name of the first absent id. A built instance keeps its three views as final fields for its
 * lifetime.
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

public final class ItemBubblePlusLeverageNotiItemListRowKorBinding implements ViewBinding {
  private final TableRow rootView;

  public final TextView leverageItemItlDesc;

  public final TextView leverageItemItlTitle;

  private ItemBubblePlusLeverageNotiItemListRowKorBinding(TableRow rootView,
      TextView leverageItemItlDesc, TextView leverageItemItlTitle) {
    this.rootView = rootView;
    this.leverageItemItlDesc = leverageItemItlDesc;
    this.leverageItemItlTitle = leverageItemItlTitle;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is not attached and gets no layout params from a
   * container.
   */
  public static ItemBubblePlusLeverageNotiItemListRowKorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubblePlusLeverageNotiItemListRowKorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bubble_plus_leverage_noti_item_list_row_kor, parent, false);
    // attachToParent true with a null parent fails on this call, after the layout is already
    // inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubblePlusLeverageNotiItemListRowKorBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.leverage_item_itl_desc;
      TextView leverageItemItlDesc = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemItlDesc == null) {
        break missingId;
      }

      id = R.id.leverage_item_itl_title;
      TextView leverageItemItlTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemItlTitle == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root must be a TableRow or the cast throws.
      return new ItemBubblePlusLeverageNotiItemListRowKorBinding((TableRow) rootView,
          leverageItemItlDesc, leverageItemItlTitle);
    }
    // id still holds the last id assigned before the break, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
