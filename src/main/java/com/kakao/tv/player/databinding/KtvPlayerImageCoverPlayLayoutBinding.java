/*
 * Wraps a layout whose root is itself an AppCompatImageView, so there are no child lookups: bind
 * only checks for null and casts. KtvPlayerCoverLayoutBinding calls this bind on its play-button
 * child, so that child must be an AppCompatImageView.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.kakao.tv.player.R;

public final class KtvPlayerImageCoverPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The wrapped image view is the whole layout; no other fields exist.
   */
  private KtvPlayerImageCoverPlayLayoutBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvPlayerImageCoverPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerImageCoverPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ktv_player_image_cover_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvPlayerImageCoverPlayLayoutBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any view that is not an AppCompatImageView.
    return new KtvPlayerImageCoverPlayLayoutBinding((AppCompatImageView) rootView);
  }
}
