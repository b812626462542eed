/*
 * Binds the coupon_template_image_item tree, a ConstraintLayout root with one required ImageView,
 * to a typed field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponTemplateImageItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  private CouponTemplateImageItemBinding(ConstraintLayout rootView,
      ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CouponTemplateImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CouponTemplateImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_template_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child there is no labeled block. The id is looked up once, and if the image view
   * is absent its resource name goes into a NullPointerException. The root is cast only after the
   * image is found, so a wrong root class shows up as a ClassCastException.
   */
  public static CouponTemplateImageItemBinding bind(View rootView) {
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CouponTemplateImageItemBinding((ConstraintLayout) rootView, image);
  }
}
