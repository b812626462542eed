/*
 * Binds the R.layout.sf_player_view tree. Its ConstraintLayout root also serves as sfContainer,
 * alongside a FrameLayout sfCoverContainer and a ViewPager2 sfViewPager found by id. inflate
 * creates the tree and passes it to bind. bind checks that both children exist before the private
 * constructor stores all views in final fields.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SfPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root; bind assigns it by casting, not by lookup.
   */
  @NonNull
  public final ConstraintLayout sfContainer;

  @NonNull
  public final FrameLayout sfCoverContainer;

  @NonNull
  public final ViewPager2 sfViewPager;

  private SfPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sfContainer, @NonNull FrameLayout sfCoverContainer,
      @NonNull ViewPager2 sfViewPager) {
    this.rootView = rootView;
    this.sfContainer = sfContainer;
    this.sfCoverContainer = sfCoverContainer;
    this.sfViewPager = sfViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater gets false so that bind
   * receives the layout's own root.
   */
  @NonNull
  public static SfPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sf_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfPlayerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // instead of a missing-view error.
      ConstraintLayout sfContainer = (ConstraintLayout) rootView;

      // The cover container is checked before the pager; if both are missing, only
      // sf_cover_container is reported.
      id = R.id.sf_cover_container;
      FrameLayout sfCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (sfCoverContainer == null) {
        break missingId;
      }

      id = R.id.sf_view_pager;
      ViewPager2 sfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (sfViewPager == null) {
        break missingId;
      }

      return new SfPlayerViewBinding((ConstraintLayout) rootView, sfContainer, sfCoverContainer,
          sfViewPager);
    }
    // Reached only through a break, with id holding the first missing view's id, whose resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
