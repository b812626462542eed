/*
 * Wraps the management_header_description_item layout, whose root is a single TextView, so
 * description and getRoot return the same object. The inflate overloads create the view, attach it
 * only on request, and pass it to bind. bind checks only for null, because there are no children
 * to find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class ManagementHeaderDescriptionItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView description;

  private ManagementHeaderDescriptionItemBinding(TextView rootView,
      TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ManagementHeaderDescriptionItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagementHeaderDescriptionItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.management_header_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagementHeaderDescriptionItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the description field without a lookup. A non-TextView root throws
    // ClassCastException here.
    TextView description = (TextView) rootView;

    return new ManagementHeaderDescriptionItemBinding((TextView) rootView, description);
  }
}
