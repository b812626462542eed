/*
 * Binds a table row made of a description TextView and a title TextView under a TableRow root.
 * inflate creates the row unattached and may add it to parent. bind checks both children by id
 * before building the holder.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ItemBubbleLeverageIlsBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView leverageItemItlDesc;

  @NonNull
  public final TextView leverageItemItlTitle;

  @NonNull
  public static ItemBubbleLeverageIlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBubbleLeverageIlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params. The row is added to parent
    // below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_bubble_leverage_ils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  private ItemBubbleLeverageIlsBinding(@NonNull TableRow rootView,
      @NonNull TextView leverageItemItlDesc, @NonNull TextView leverageItemItlTitle) {
    this.rootView = rootView;
    this.leverageItemItlDesc = leverageItemItlDesc;
    this.leverageItemItlTitle = leverageItemItlTitle;
  }

  @NonNull
  public static ItemBubbleLeverageIlsBinding bind(@NonNull View rootView) {
    int id;
    // The description is checked before the title, so if both are absent the error names
    // leverage_item_itl_desc.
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

      // Casts to TableRow, so the layout's top view must be a TableRow or this throws
      // ClassCastException.
      return new ItemBubbleLeverageIlsBinding((TableRow) rootView, leverageItemItlDesc,
          leverageItemItlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
