/*
 * Wraps a layout whose LinearLayout root holds one ColorSetItemView, found by id and exposed as
 * vItem. inflate creates the layout and hands its root to bind, and bind either returns a binding
 * holding both views or throws when v_item is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.widget.ColorSetItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircleColorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorSetItemView vItem;

  private CircleColorItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ColorSetItemView vItem) {
    this.rootView = rootView;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleColorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; a true attachToParent with a null parent
    // throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.circle_color_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleColorItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so the failure path can only ever report v_item.
      id = R.id.v_item;
      ColorSetItemView vItem = ViewBindings.findChildViewById(rootView, id);
      if (vItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; other root types fail the cast with ClassCastException.
      return new CircleColorItemLayoutBinding((LinearLayout) rootView, vItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
