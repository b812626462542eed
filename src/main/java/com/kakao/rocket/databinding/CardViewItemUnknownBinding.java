/*
 * Binds a RelativeLayout with no required children, so the binding holds only the root.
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

public final class CardViewItemUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CardViewItemUnknownBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewItemUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewItemUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.card_view_item_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewItemUnknownBinding bind(@NonNull View rootView) {
    // bind does no child lookups; it only rejects a null root, despite the NonNull annotation,
    // then casts, which throws ClassCastException for any root that is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CardViewItemUnknownBinding((RelativeLayout) rootView);
  }
}
