/*
 * Wraps the dialog_content layout, whose FrameLayout root is the only view it keeps; inflate
 * parses the layout and bind wraps the root without looking up any children.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.core.designsystem.R;

import androidx.viewbinding.ViewBinding;

public final class DialogContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentBinding bind(@NonNull View rootView) {
    // Without this check a null root would be cast and stored without error, since there are no
    // child lookups that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogContentBinding((FrameLayout) rootView);
  }
}
