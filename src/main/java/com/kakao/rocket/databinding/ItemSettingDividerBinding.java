/*
 * Wraps the item_setting_divider layout, a LinearLayout root holding one child view with id div,
 * in an object whose final fields point straight at those views. Callers either inflate the layout
 * through one of the inflate overloads, which end in bind, or hand an already inflated view to
 * bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ItemSettingDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View div;

  /**
   * Refers to the same object as rootView, since bind passes the cast root view for both
   * arguments.
   */
  @NonNull
  public final LinearLayout root;

  private ItemSettingDividerBinding(@NonNull LinearLayout rootView, @NonNull View div,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.div = div;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the new root itself rather than the
    // parent, which bind needs; the root is added by hand only when asked, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_setting_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDividerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      View div = ViewBindings.findChildViewById(rootView, R.id.div);
      if (div == null) {
        id = R.id.div;
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new ItemSettingDividerBinding((LinearLayout) rootView, div, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
