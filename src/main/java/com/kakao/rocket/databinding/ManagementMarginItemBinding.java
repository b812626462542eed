/*
 * Keeps the root LinearLayout of the management_margin_item layout and exposes no children. Both
 * inflate overloads end in bind, which only rejects a null view and casts the rest.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class ManagementMarginItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ManagementMarginItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ManagementMarginItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagementMarginItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.management_margin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagementMarginItemBinding bind(View rootView) {
    // Checked first, so a null view gives a NullPointerException naming rootView instead of
    // failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException. No child ids are checked.
    return new ManagementMarginItemBinding((LinearLayout) rootView);
  }
}
