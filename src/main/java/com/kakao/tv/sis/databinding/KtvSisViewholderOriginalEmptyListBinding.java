/*
 * Binds the empty-list layout, whose FrameLayout root has no children referenced by id. Inflating
 * or binding an existing view gives a wrapper whose getRoot returns that FrameLayout.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.tv.sis.R;

public final class KtvSisViewholderOriginalEmptyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private KtvSisViewholderOriginalEmptyListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvSisViewholderOriginalEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvSisViewholderOriginalEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching, when asked for, is done by addView below,
    // so bind gets the layout root.
    View root = inflater.inflate(R.layout.ktv_sis_viewholder_original_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvSisViewholderOriginalEmptyListBinding bind(@NonNull View rootView) {
    // Nothing below dereferences rootView before the cast, so this check is what turns a null root
    // into an error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KtvSisViewholderOriginalEmptyListBinding((FrameLayout) rootView);
  }
}
