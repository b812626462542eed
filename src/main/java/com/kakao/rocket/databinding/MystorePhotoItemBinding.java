/*
 * Binds a photo list item under a ConstraintLayout root: a RoundedImageView for the image and a
 * FrameLayout found by lay_near. inflate creates the item and delegates to bind. bind resolves
 * lay_near and then riv_image, and throws naming the first one missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MystorePhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout container. This class adds nothing to it, so its children come from the layout.
   */
  @NonNull
  public final FrameLayout layNear;

  /**
   * A RoundedImageView from the app's widget package, so rounding and image settings go through
   * that class.
   */
  @NonNull
  public final RoundedImageView rivImage;

  private MystorePhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layNear, @NonNull RoundedImageView rivImage) {
    this.rootView = rootView;
    this.layNear = layNear;
    this.rivImage = rivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MystorePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystorePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the binding always wraps the item root. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mystore_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystorePhotoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If both views are missing, only lay_near is reported, since the break happens at the first
    // failed lookup.
    missingId: {
      id = R.id.lay_near;
      FrameLayout layNear = ViewBindings.findChildViewById(rootView, id);
      if (layNear == null) {
        break missingId;
      }

      id = R.id.riv_image;
      RoundedImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the item root is not a ConstraintLayout.
      return new MystorePhotoItemBinding((ConstraintLayout) rootView, layNear, rivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
