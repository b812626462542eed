/*
 * Binds the item_setting_simple layout, a LinearLayout root holding a plain View named div and
 * three TextViews, into final fields. The inflate overloads build the tree, optionally add it to a
 * parent, and return the result of bind, which checks the four ids in the order div, title,
 * title_description, txt_desc.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ItemSettingSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a widget of any class with this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View div;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView txtDesc;

  private ItemSettingSimpleBinding(@NonNull LinearLayout rootView, @NonNull View div,
      @NonNull TextView title, @NonNull TextView titleDescription, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.div = div;
    this.title = title;
    this.titleDescription = titleDescription;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSimpleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.div;
      // A root that is not a ViewGroup has no children to search, so this first lookup returns
      // null and the error names div.
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_description;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // Values reach the constructor in field order; titleDescription and txtDesc are both
      // TextViews, so swapping them would still compile while crossing the two views.
      return new ItemSettingSimpleBinding((LinearLayout) rootView, div, title, titleDescription,
          txtDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
