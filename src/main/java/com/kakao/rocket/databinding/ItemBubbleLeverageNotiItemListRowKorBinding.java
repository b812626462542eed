/*
 * Turns a table-row layout with a description and a title text view into one object holding typed
 * references to them. Both inflate overloads build the tree from the layout resource and hand its
 * root to bind. bind looks each child up by id and either wraps all three views or throws, naming
 * the first id it could not find.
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

public final class ItemBubbleLeverageNotiItemListRowKorBinding implements ViewBinding {
  private final TableRow rootView;

  public final TextView leverageItemItlDesc;

  public final TextView leverageItemItlTitle;

  private ItemBubbleLeverageNotiItemListRowKorBinding(TableRow rootView,
      TextView leverageItemItlDesc, TextView leverageItemItlTitle) {
    this.rootView = rootView;
    this.leverageItemItlDesc = leverageItemItlDesc;
    this.leverageItemItlTitle = leverageItemItlTitle;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  public static ItemBubbleLeverageNotiItemListRowKorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBubbleLeverageNotiItemListRowKorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets parent supply the root's layout params, while attaching
    // is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bubble_leverage_noti_item_list_row_kor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBubbleLeverageNotiItemListRowKorBinding bind(View rootView) {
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
      // Reaching this check means the description was found, so a miss here leaves id at the title
      // id and the message names the title.
      if (leverageItemItlTitle == null) {
        break missingId;
      }

      return new ItemBubbleLeverageNotiItemListRowKorBinding((TableRow) rootView,
          leverageItemItlDesc, leverageItemItlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
