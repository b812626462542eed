/*
 * Binds grid_gallery_permission_setting_item, a ConstraintLayout root with a plain View divider,
 * subtitle and title TextViews, and a thumbnail ImageView. bind checks the four children in
 * alphabetical id order, stops at the first one missing and throws with its id; when all are found
 * it builds the binding. inflate creates the tree first and then follows the same path.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridGalleryPermissionSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View and never cast, so the divider may be any widget class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  /**
   * Must be an ImageView; bind casts it and throws ClassCastException for any other class.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  private GridGalleryPermissionSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView subtitle, @NonNull ImageView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridGalleryPermissionSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridGalleryPermissionSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.grid_gallery_permission_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridGalleryPermissionSettingItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // First of the four checks, so with divider and title both missing the message names
      // divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The same thumbnail id as the other gallery layouts, found only inside this root.
      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs after all four children are found; a root other than a ConstraintLayout
      // fails here.
      return new GridGalleryPermissionSettingItemBinding((ConstraintLayout) rootView, divider, subtitle, thumbnail, title);
    }
    // id is whichever of the four lookups broke out, rendered as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
