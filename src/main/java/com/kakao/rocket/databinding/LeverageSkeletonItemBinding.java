/*
 * Wraps the inflated leverage_skeleton_item layout and exposes fourteen of its child views as
 * final fields, next to the FrameLayout root. Callers either use an inflate overload, which builds
 * the view tree and hands its root to bind, or pass an already inflated root straight to bind.
 * bind looks each child up by id in a fixed order and constructs an instance only after every
 * lookup succeeded. Fields are set once in the private constructor and never reassigned.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LeverageSkeletonItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so a layout with any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below comes from one lookup in bind; the constructor is private and
   * only reached after all lookups returned non-null, so none of these fields is ever null.
   */
  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clButtonCover;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitleCover;

  @NonNull
  public final ShimmerFrameLayout shimmerArea;

  @NonNull
  public final View skeletonButton;

  @NonNull
  public final View skeletonButtonCover;

  @NonNull
  public final ConstraintLayout skeletonContainer;

  @NonNull
  public final View skeletonMainImage;

  @NonNull
  public final View skeletonMainImageCover;

  @NonNull
  public final View skeletonTitle1;

  @NonNull
  public final View skeletonTitle1Cover;

  @NonNull
  public final View skeletonTitle2;

  @NonNull
  public final View skeletonTitle2Cover;

  private LeverageSkeletonItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clButtonCover,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTitleCover,
      @NonNull ShimmerFrameLayout shimmerArea, @NonNull View skeletonButton,
      @NonNull View skeletonButtonCover, @NonNull ConstraintLayout skeletonContainer,
      @NonNull View skeletonMainImage, @NonNull View skeletonMainImageCover,
      @NonNull View skeletonTitle1, @NonNull View skeletonTitle1Cover,
      @NonNull View skeletonTitle2, @NonNull View skeletonTitle2Cover) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clButtonCover = clButtonCover;
    this.clTitle = clTitle;
    this.clTitleCover = clTitleCover;
    this.shimmerArea = shimmerArea;
    this.skeletonButton = skeletonButton;
    this.skeletonButtonCover = skeletonButtonCover;
    this.skeletonContainer = skeletonContainer;
    this.skeletonMainImage = skeletonMainImage;
    this.skeletonMainImageCover = skeletonMainImageCover;
    this.skeletonTitle1 = skeletonTitle1;
    this.skeletonTitle1Cover = skeletonTitle1Cover;
    this.skeletonTitle2 = skeletonTitle2;
    this.skeletonTitle2Cover = skeletonTitle2Cover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not applied and the view stays
   * detached.
   */
  @NonNull
  public static LeverageSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeverageSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent to build layout params and returns the
    // layout's own root; with true it would return parent itself, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.leverage_skeleton_item, parent, false);
    // Attaching is done here instead, after inflation, so the binding still wraps the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; no partly filled instance is ever
   * returned.
   */
  @NonNull
  public static LeverageSkeletonItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first and leaves the block on a null result, so after a break id holds
    // the first missing view; later views are never checked, so only one missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_button_cover;
      ConstraintLayout clButtonCover = ViewBindings.findChildViewById(rootView, id);
      if (clButtonCover == null) {
        break missingId;
      }

      // Example: if cl_button and cl_button_cover are found but cl_title is not, id is
      // R.id.cl_title at the break, the exception names the cl_title resource, and the two views
      // already found are dropped.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_title_cover;
      ConstraintLayout clTitleCover = ViewBindings.findChildViewById(rootView, id);
      if (clTitleCover == null) {
        break missingId;
      }

      id = R.id.shimmer_area;
      ShimmerFrameLayout shimmerArea = ViewBindings.findChildViewById(rootView, id);
      if (shimmerArea == null) {
        break missingId;
      }

      id = R.id.skeleton_button;
      View skeletonButton = ViewBindings.findChildViewById(rootView, id);
      if (skeletonButton == null) {
        break missingId;
      }

      id = R.id.skeleton_button_cover;
      View skeletonButtonCover = ViewBindings.findChildViewById(rootView, id);
      if (skeletonButtonCover == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      ConstraintLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_main_image;
      View skeletonMainImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMainImage == null) {
        break missingId;
      }

      id = R.id.skeleton_main_image_cover;
      View skeletonMainImageCover = ViewBindings.findChildViewById(rootView, id);
      if (skeletonMainImageCover == null) {
        break missingId;
      }

      id = R.id.skeleton_title_1;
      View skeletonTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle1 == null) {
        break missingId;
      }

      id = R.id.skeleton_title_1_cover;
      View skeletonTitle1Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle1Cover == null) {
        break missingId;
      }

      id = R.id.skeleton_title_2;
      View skeletonTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle2 == null) {
        break missingId;
      }

      id = R.id.skeleton_title_2_cover;
      View skeletonTitle2Cover = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle2Cover == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself is cast here, not looked
      // up.
      return new LeverageSkeletonItemBinding((FrameLayout) rootView, clButton, clButtonCover,
          clTitle, clTitleCover, shimmerArea, skeletonButton, skeletonButtonCover, skeletonContainer,
          skeletonMainImage, skeletonMainImageCover, skeletonTitle1, skeletonTitle1Cover,
          skeletonTitle2, skeletonTitle2Cover);
    }
    // Turns the numeric id into its resource name so the message is readable; only reached through
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
