/*
 * Holds typed references to every view of the mystore_price_info layout: its text fields,
 * checkboxes, thumbnail images and clear button. inflate creates the view tree and hands its root
 * to bind. bind resolves each ID in a fixed order, then either builds the binding through the
 * private constructor or throws naming the first ID it could not find. Once built, every field is
 * non-null and points into the single view tree that getRoot returns.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.RoundButton;
import com.kakao.rocket.core.designsystem.component.TextField;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class MystorePriceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundButton btnClear;

  @NonNull
  public final CheckBox cbRecommended;

  @NonNull
  public final CheckBox cbVariablePrice;

  @NonNull
  public final TextField etDescription;

  @NonNull
  public final TextField etPrice;

  @NonNull
  public final TextField etTitle;

  @NonNull
  public final ImageView ivClearThumbnail;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public static MystorePriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystorePriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mystore_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private MystorePriceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundButton btnClear, @NonNull CheckBox cbRecommended,
      @NonNull CheckBox cbVariablePrice, @NonNull TextField etDescription,
      @NonNull TextField etPrice, @NonNull TextField etTitle, @NonNull ImageView ivClearThumbnail,
      @NonNull RoundedImageView ivThumbnail) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.cbRecommended = cbRecommended;
    this.cbVariablePrice = cbVariablePrice;
    this.etDescription = etDescription;
    this.etPrice = etPrice;
    this.etTitle = etTitle;
    this.ivClearThumbnail = ivClearThumbnail;
    this.ivThumbnail = ivThumbnail;
  }

  @NonNull
  public static MystorePriceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id is set
    // before each lookup, after a break it still holds the ID that was missing.
    missingId: {
      id = R.id.btn_clear;
      RoundButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.cb_recommended;
      CheckBox cbRecommended = ViewBindings.findChildViewById(rootView, id);
      if (cbRecommended == null) {
        break missingId;
      }

      id = R.id.cb_variable_price;
      CheckBox cbVariablePrice = ViewBindings.findChildViewById(rootView, id);
      if (cbVariablePrice == null) {
        break missingId;
      }

      id = R.id.et_description;
      TextField etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_price;
      TextField etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_title;
      TextField etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // ivClearThumbnail is a plain ImageView while ivThumbnail is a RoundedImageView. Both are
      // required, so a layout variant without either one fails here.
      id = R.id.iv_clear_thumbnail;
      ImageView ivClearThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivClearThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      RoundedImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even when every child was found.
      return new MystorePriceInfoBinding((ConstraintLayout) rootView, btnClear, cbRecommended,
          cbVariablePrice, etDescription, etPrice, etTitle, ivClearThumbnail, ivThumbnail);
    }
    // Example: if btn_clear is present but cb_recommended is absent, the second check breaks out
    // with id equal to R.id.cb_recommended. The message then ends with that ID's full resource
    // name, of the form package:id/cb_recommended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
