/*
 * Gives typed access to the views of the image_crop_activity resource under a RelativeLayout root.
 * These are the cancel and save buttons, a crop-type RadioGroup, the pinch-zoom image and the crop
 * zone view. inflate produces the tree and bind collects the six required children in a fixed
 * order, so a returned binding has every field non-null. A missing child stops the search and
 * throws with its resource name.
 */
package com.kakao.rocket.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CropPinchZoomImageView;
import com.kakao.rocket.widget.CropZoneView;

public final class ImageCropActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton cancel;

  public final RelativeLayout cropButtonLayout;

  public final RadioGroup cropTypeLayout;

  public final CropPinchZoomImageView pinchImage;

  public final CropZoneView punchHole;

  public final ImageButton save;

  private ImageCropActivityBinding(RelativeLayout rootView, ImageButton cancel,
      RelativeLayout cropButtonLayout, RadioGroup cropTypeLayout,
      CropPinchZoomImageView pinchImage, CropZoneView punchHole,
      ImageButton save) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cropButtonLayout = cropButtonLayout;
    this.cropTypeLayout = cropTypeLayout;
    this.pinchImage = pinchImage;
    this.punchHole = punchHole;
    this.save = save;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageCropActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageCropActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageCropActivityBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run cancel, crop_button_layout, crop_type_layout, pinch_image, punch_hole, save. id
    // always holds the id being checked, so after a break it names the view that was missing.
    missingId: {
      id = R.id.cancel;
      // The result is typed by the variable it is assigned to, so a view of an unrelated class
      // under this id fails with ClassCastException rather than null.
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.crop_button_layout;
      RelativeLayout cropButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropButtonLayout == null) {
        break missingId;
      }

      id = R.id.crop_type_layout;
      RadioGroup cropTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropTypeLayout == null) {
        break missingId;
      }

      id = R.id.pinch_image;
      CropPinchZoomImageView pinchImage = ViewBindings.findChildViewById(rootView, id);
      if (pinchImage == null) {
        break missingId;
      }

      id = R.id.punch_hole;
      CropZoneView punchHole = ViewBindings.findChildViewById(rootView, id);
      if (punchHole == null) {
        break missingId;
      }

      id = R.id.save;
      ImageButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ImageCropActivityBinding((RelativeLayout) rootView, cancel, cropButtonLayout,
          cropTypeLayout, pinchImage, punchHole, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
