/*
 * Binds the store_link_text_item layout, whose root is itself the single TextView. bind casts the
 * root and stores it both as rootView and as textItem, so the two fields hold the same object and
 * no child lookup can fail.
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

public final class StoreLinkTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root, so changing it changes the view getRoot returns.
   */
  @NonNull
  public final TextView textItem;

  private StoreLinkTextItemBinding(@NonNull TextView rootView, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLinkTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLinkTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_link_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLinkTextItemBinding bind(@NonNull View rootView) {
    // This check is the only guard here, since no id lookup runs; without it a null root would
    // cast without error and the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView textItem = (TextView) rootView;

    return new StoreLinkTextItemBinding((TextView) rootView, textItem);
  }
}
