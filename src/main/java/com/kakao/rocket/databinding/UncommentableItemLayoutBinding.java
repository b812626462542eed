/*
 * Wraps a layout with a RelativeLayout root and no bound children, so the binding only holds the
 * root. Both inflate overloads inflate the layout and pass it to bind, which checks for null and
 * casts.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class UncommentableItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public static UncommentableItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UncommentableItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.uncommentable_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private UncommentableItemLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static UncommentableItemLayoutBinding bind(@NonNull View rootView) {
    // Having no child lookups, bind checks null explicitly so a missing root fails with a named
    // message rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout fails this cast.
    return new UncommentableItemLayoutBinding((RelativeLayout) rootView);
  }
}
