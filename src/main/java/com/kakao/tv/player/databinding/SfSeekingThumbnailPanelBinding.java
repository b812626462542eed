/*
 * Binds the R.layout.sf_seeking_thumbnail_panel tree. Its ConstraintLayout root is stored both as
 * rootView and as sfSeekPreview, and holds an ImageView found by id. inflate creates the tree, and
 * bind checks the image view before the private constructor keeps the views in final fields.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SfSeekingThumbnailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sfSeekImageView;

  /**
   * The same object as the root, assigned by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout sfSeekPreview;

  private SfSeekingThumbnailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sfSeekImageView, @NonNull ConstraintLayout sfSeekPreview) {
    this.rootView = rootView;
    this.sfSeekImageView = sfSeekImageView;
    this.sfSeekPreview = sfSeekPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfSeekingThumbnailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The inflater always gets false, so the
   * layout root is what bind sees.
   */
  @NonNull
  public static SfSeekingThumbnailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sf_seeking_thumbnail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SfSeekingThumbnailPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // The image view lookup comes before the root cast. A tree missing sf_seek_image_view is
    // reported by id before the root's type is ever checked.
    missingId: {
      id = R.id.sf_seek_image_view;
      ImageView sfSeekImageView = ViewBindings.findChildViewById(rootView, id);
      if (sfSeekImageView == null) {
        break missingId;
      }

      ConstraintLayout sfSeekPreview = (ConstraintLayout) rootView;

      return new SfSeekingThumbnailPanelBinding((ConstraintLayout) rootView, sfSeekImageView,
          sfSeekPreview);
    }
    // Reached only when the image view is missing; its resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
