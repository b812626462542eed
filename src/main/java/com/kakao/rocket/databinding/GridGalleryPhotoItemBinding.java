/*
 * Binds grid_gallery_photo_item, a RelativeLayout root with eleven required children: ImageViews,
 * plain Views, a TextView, the CheckBox imported from the design-system package and two
 * RecyclingImageViews for thumbnail and thumbnail_preview. inflate builds the tree and passes it
 * to bind. bind checks each child in alphabetical id order, throws on the first miss and only then
 * builds the binding, so every public field is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.widget.imageview.RecyclingImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridGalleryPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gifIndicator;

  @NonNull
  public final ImageView ivError;

  /**
   * select_frame, select_mask, sent_media_bar and spread are held as plain Views and never cast,
   * so their widget class can vary without breaking bind.
   */
  @NonNull
  public final View selectFrame;

  @NonNull
  public final View selectMask;

  @NonNull
  public final TextView selectOrder;

  /**
   * The design-system CheckBox imported above, not android.widget.CheckBox; a platform CheckBox
   * under select_toggle fails the cast in bind.
   */
  @NonNull
  public final CheckBox selectToggle;

  @NonNull
  public final View sentMediaBar;

  @NonNull
  public final View spread;

  @NonNull
  public final ImageView spreadIndicator;

  /**
   * thumbnail and thumbnail_preview must both be RecyclingImageView instances; a plain ImageView
   * under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final RecyclingImageView thumbnail;

  @NonNull
  public final RecyclingImageView thumbnailPreview;

  /**
   * Private, so bind is the only way to get an instance; parameters follow the same alphabetical
   * id order as the lookups.
   */
  private GridGalleryPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gifIndicator, @NonNull ImageView ivError, @NonNull View selectFrame,
      @NonNull View selectMask, @NonNull TextView selectOrder, @NonNull CheckBox selectToggle,
      @NonNull View sentMediaBar, @NonNull View spread, @NonNull ImageView spreadIndicator,
      @NonNull RecyclingImageView thumbnail, @NonNull RecyclingImageView thumbnailPreview) {
    this.rootView = rootView;
    this.gifIndicator = gifIndicator;
    this.ivError = ivError;
    this.selectFrame = selectFrame;
    this.selectMask = selectMask;
    this.selectOrder = selectOrder;
    this.selectToggle = selectToggle;
    this.sentMediaBar = sentMediaBar;
    this.spread = spread;
    this.spreadIndicator = spreadIndicator;
    this.thumbnail = thumbnail;
    this.thumbnailPreview = thumbnailPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachToParent true adds it afterwards and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.grid_gallery_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryPhotoItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks start here and run alphabetically; with select_toggle and thumbnail both missing,
      // the error names select_toggle because it comes first.
      id = R.id.gif_indicator;
      ImageView gifIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifIndicator == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.select_frame;
      View selectFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectFrame == null) {
        break missingId;
      }

      id = R.id.select_mask;
      View selectMask = ViewBindings.findChildViewById(rootView, id);
      if (selectMask == null) {
        break missingId;
      }

      id = R.id.select_order;
      TextView selectOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectOrder == null) {
        break missingId;
      }

      id = R.id.select_toggle;
      // The cast targets the imported design-system CheckBox class, so a view of another class
      // under this id throws here.
      CheckBox selectToggle = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectToggle == null) {
        break missingId;
      }

      id = R.id.sent_media_bar;
      View sentMediaBar = ViewBindings.findChildViewById(rootView, id);
      if (sentMediaBar == null) {
        break missingId;
      }

      id = R.id.spread;
      View spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

      id = R.id.spread_indicator;
      ImageView spreadIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spreadIndicator == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      // Same app-wide thumbnail id as the other gallery layouts, matched only within this root and
      // cast to RecyclingImageView.
      RecyclingImageView thumbnail = (RecyclingImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_preview;
      // Last lookup, so a missing thumbnail_preview is reported only when the ten children before
      // it are all present.
      RecyclingImageView thumbnailPreview = (RecyclingImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPreview == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all eleven lookups; a root of another type fails here.
      return new GridGalleryPhotoItemBinding((RelativeLayout) rootView, gifIndicator, ivError,
          selectFrame, selectMask, selectOrder, selectToggle, sentMediaBar, spread, spreadIndicator,
          thumbnail, thumbnailPreview);
    }
    // id still holds the lookup that broke out, turned into "package:id/name" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
