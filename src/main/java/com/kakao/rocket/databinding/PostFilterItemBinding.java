/*
 * Binds a layout whose root is a PlusChipView and treats that root as the lCheckStar view as well.
 * No child lookup happens, so binding never fails for a missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.PlusChipView;

import androidx.viewbinding.ViewBinding;

public final class PostFilterItemBinding implements ViewBinding {
  @NonNull
  private final PlusChipView rootView;

  @NonNull
  public final PlusChipView lCheckStar;

  private PostFilterItemBinding(@NonNull PlusChipView rootView, @NonNull PlusChipView lCheckStar) {
    this.rootView = rootView;
    // Points at the very same object as rootView, so changes made through either field affect one
    // view.
    this.lCheckStar = lCheckStar;
  }

  @Override
  @NonNull
  public PlusChipView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFilterItemBinding bind(@NonNull View rootView) {
    // @NonNull does not stop Java callers from passing null, and the cast below would let null
    // through into both fields, so the check fails early instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when handed a root that is not a PlusChipView.
    PlusChipView lCheckStar = (PlusChipView) rootView;

    return new PostFilterItemBinding((PlusChipView) rootView, lCheckStar);
  }
}
