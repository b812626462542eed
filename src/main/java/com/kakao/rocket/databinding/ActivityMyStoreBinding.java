package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyStoreBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout fragmentContainer;

  public static ActivityMyStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyStoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityMyStoreBinding(FrameLayout rootView,
      FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  public static ActivityMyStoreBinding bind(View rootView) {
    // Rejects only null; no child lookups happen, since the root itself serves as the container.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, so fragmentContainer and getRoot() return one view.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityMyStoreBinding((FrameLayout) rootView, fragmentContainer);
  }
}
