/*
 * Holds only the root LinearLayout of the management_home_tab_bottom_item layout, since no child
 * view is exposed as a field. inflate hands the new view to bind, which checks for null and casts,
 * so a missing-view error cannot occur.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class ManagementHomeTabBottomItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ManagementHomeTabBottomItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ManagementHomeTabBottomItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagementHomeTabBottomItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.management_home_tab_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagementHomeTabBottomItemBinding bind(View rootView) {
    if (rootView == null) {
      // A null root fails with the message "rootView" before the cast is tried.
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ManagementHomeTabBottomItemBinding((LinearLayout) rootView);
  }
}
