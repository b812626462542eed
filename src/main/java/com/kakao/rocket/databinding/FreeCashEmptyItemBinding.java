/*
 * Wraps the free_cash_empty_item layout, whose root must be a ConstraintLayout and which has no
 * child views to look up; callers inflate or bind it and then use getRoot() as the item's view.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class FreeCashEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FreeCashEmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCashEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCashEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the root itself; the parent only supplies
    // layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.free_cash_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCashEmptyItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would stop a null root, because casting null succeeds,
    // so this explicit check is the only guard.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new FreeCashEmptyItemBinding((ConstraintLayout) rootView);
  }
}
