/*
 * Wraps the R.layout.sf_cover_view_layout tree, which has no children to look up. Its
 * ConstraintLayout root is stored both as rootView and as sfCoverViewContainer.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;

public final class SfCoverViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sfCoverViewContainer;

  private SfCoverViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sfCoverViewContainer) {
    this.rootView = rootView;
    this.sfCoverViewContainer = sfCoverViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfCoverViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static SfCoverViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sf_cover_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfCoverViewLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw. Without this check, a null root would be stored in both
    // @NonNull fields; this way it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout sfCoverViewContainer = (ConstraintLayout) rootView;

    return new SfCoverViewLayoutBinding((ConstraintLayout) rootView, sfCoverViewContainer);
  }
}
