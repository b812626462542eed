/*
 * Holds only the root FrameLayout of search_list_item_message, with no child fields. Both inflate
 * overloads finish in bind, which rejects null and casts, so getRoot is the only view it hands
 * out.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class SearchListItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static SearchListItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView follows only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.search_list_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private SearchListItemMessageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SearchListItemMessageBinding bind(@NonNull View rootView) {
    // Fails with the message rootView on a null root, whatever the @NonNull annotation says.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new SearchListItemMessageBinding((FrameLayout) rootView);
  }
}
