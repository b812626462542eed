/*
 * Binds the filter item layout: a LinearLayout root with a name TextView, a thumbnail and its
 * FrameLayout, and selected-border and selected images. inflate creates the layout from
 * R.layout.filter_view and calls bind. bind finds the five views by id in order and throws on the
 * first missing one, so every field of a returned binding is set.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView selectedBorderImage;

  /**
   * RoundedImageView comes from an image library outside the platform, so the layout must declare
   * that class under both selected_image and thumbnail.
   */
  @NonNull
  public final RoundedImageView selectedImage;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailFrame;

  /**
   * Private. Only bind constructs it, after each of the five lookups has returned a view.
   */
  private FilterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView filterName,
      @NonNull ImageView selectedBorderImage, @NonNull RoundedImageView selectedImage,
      @NonNull RoundedImageView thumbnail, @NonNull FrameLayout thumbnailFrame) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.selectedBorderImage = selectedBorderImage;
    this.selectedImage = selectedImage;
    this.thumbnail = thumbnail;
    this.thumbnailFrame = thumbnailFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view. With no parent, the layout_ attributes on the root of the layout
    // file have nothing to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup, the break leaves this block with id holding the missing view's id.
    missingId: {
      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.selected_border_image;
      ImageView selectedBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorderImage == null) {
        break missingId;
      }

      id = R.id.selected_image;
      RoundedImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_frame;
      FrameLayout thumbnailFrame = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFrame == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is then cast to LinearLayout.
      return new FilterViewBinding((LinearLayout) rootView, filterName, selectedBorderImage,
          selectedImage, thumbnail, thumbnailFrame);
    }
    // If thumbnail and thumbnail_frame are both missing, only thumbnail is named, since it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
