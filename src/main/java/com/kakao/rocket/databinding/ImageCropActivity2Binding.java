/*
 * Binds image_crop_activity2, a LinearLayout screen holding cancel and save images, a RadioGroup,
 * five size-option TextViews, a grid-layer image, a pinch-zoom image view and a crop-zone view.
 * inflate creates the tree, attaches it on request and calls bind, which resolves eleven children
 * in the order written there. Construction happens only after every lookup succeeds, so no field
 * is ever null. A missing child ends in a NullPointerException naming the first absent id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.ui.picker.widget.CropPinchZoomImageView;
import com.kakao.rocket.ui.picker.widget.CropZoneView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCropActivity2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RadioGroup cropTypeLayout;

  @NonNull
  public final TextView fullSize;

  @NonNull
  public final ImageView girdLayer;

  @NonNull
  public final TextView horizontalRectangleSize;

  /**
   * pinchImage and punchHole use the picker's own widget classes. bind casts to them directly, so
   * the layout must declare compatible classes.
   */
  @NonNull
  public final CropPinchZoomImageView pinchImage;

  @NonNull
  public final CropZoneView punchHole;

  @NonNull
  public final ImageView save;

  @NonNull
  public final TextView screenSize;

  @NonNull
  public final TextView squareSize;

  @NonNull
  public final TextView verticalRectangleSize;

  @NonNull
  public static ImageCropActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must place the returned root itself and supply
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCropActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attachment happens in the addView below, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_crop_activity2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ImageCropActivity2Binding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull RadioGroup cropTypeLayout, @NonNull TextView fullSize, @NonNull ImageView girdLayer,
      @NonNull TextView horizontalRectangleSize, @NonNull CropPinchZoomImageView pinchImage,
      @NonNull CropZoneView punchHole, @NonNull ImageView save, @NonNull TextView screenSize,
      @NonNull TextView squareSize, @NonNull TextView verticalRectangleSize) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cropTypeLayout = cropTypeLayout;
    this.fullSize = fullSize;
    this.girdLayer = girdLayer;
    this.horizontalRectangleSize = horizontalRectangleSize;
    this.pinchImage = pinchImage;
    this.punchHole = punchHole;
    this.save = save;
    this.screenSize = screenSize;
    this.squareSize = squareSize;
    this.verticalRectangleSize = verticalRectangleSize;
  }

  @NonNull
  public static ImageCropActivity2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      // Checked second, so a layout lacking both crop_type_layout and full_size reports
      // crop_type_layout.
      RadioGroup cropTypeLayout = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.crop_type_layout);
      if (cropTypeLayout == null) {
        id = R.id.crop_type_layout;
        break missingId;
      }

      TextView fullSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.full_size);
      if (fullSize == null) {
        id = R.id.full_size;
        break missingId;
      }

      ImageView girdLayer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gird_layer);
      if (girdLayer == null) {
        id = R.id.gird_layer;
        break missingId;
      }

      TextView horizontalRectangleSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.horizontal_rectangle_size);
      if (horizontalRectangleSize == null) {
        id = R.id.horizontal_rectangle_size;
        break missingId;
      }

      // The cast is checked only at runtime. A view with this id but of another class throws
      // ClassCastException here rather than the missing-view NullPointerException.
      CropPinchZoomImageView pinchImage = (CropPinchZoomImageView) ViewBindings.findChildViewById(rootView, R.id.pinch_image);
      if (pinchImage == null) {
        id = R.id.pinch_image;
        break missingId;
      }

      CropZoneView punchHole = (CropZoneView) ViewBindings.findChildViewById(rootView, R.id.punch_hole);
      if (punchHole == null) {
        id = R.id.punch_hole;
        break missingId;
      }

      ImageView save = (ImageView) ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        id = R.id.save;
        break missingId;
      }

      TextView screenSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.screen_size);
      if (screenSize == null) {
        id = R.id.screen_size;
        break missingId;
      }

      TextView squareSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.square_size);
      if (squareSize == null) {
        id = R.id.square_size;
        break missingId;
      }

      TextView verticalRectangleSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.vertical_rectangle_size);
      if (verticalRectangleSize == null) {
        id = R.id.vertical_rectangle_size;
        break missingId;
      }

      // Reached only after all eleven lookups return non-null, which is what lets every field be
      // final and non-null.
      return new ImageCropActivity2Binding((LinearLayout) rootView, cancel, cropTypeLayout,
          fullSize, girdLayer, horizontalRectangleSize, pinchImage, punchHole, save, screenSize,
          squareSize, verticalRectangleSize);
    }
    // getResourceName yields the package:type/entry form of the id, which is appended to the
    // message. For example, a missing save view is reported by its full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
