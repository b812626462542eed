/*
 * Binds the manager_list_text_item layout, whose whole tree is a single TextView. No child lookups
 * take place, and bind only checks for null and casts the root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ManagerListTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textItem;

  private ManagerListTextItemBinding(@NonNull TextView rootView, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerListTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerListTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manager_list_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerListTextItemBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView, since there is no id
    // lookup here to fail with a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textItem and rootView are the same object, so both fields point at the one TextView.
    TextView textItem = (TextView) rootView;

    return new ManagerListTextItemBinding((TextView) rootView, textItem);
  }
}
