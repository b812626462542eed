/*
 * Binds the inflated reserved layout, a ConstraintLayout root, to typed references for its seven
 * children: three AppCompatImageViews, one KTVImageView, one View-typed child and two
 * AppCompatTextViews. inflate wraps layout inflation and optional attachment around bind. bind
 * looks up the children in field order, casting each to its field type. It builds the binding only
 * when all seven exist; otherwise it reports the first absent id in a NullPointerException.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerReservedLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout after all child lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ktvButtonClose;

  @NonNull
  public final AppCompatImageView ktvImageRestore;

  @NonNull
  public final KTVImageView ktvImageThumbnail;

  /**
   * Typed as plain View, so its lookup needs no cast and fails only when the id is absent.
   */
  @NonNull
  public final View ktvImageThumbnailMask;

  /**
   * Declared as an image view, so the child with this id must be an AppCompatImageView, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ktvLayoutMiniFinish;

  @NonNull
  public final AppCompatTextView ktvTextDesc;

  @NonNull
  public final AppCompatTextView ktvTextTitle;

  @NonNull
  public static KtvPlayerReservedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvPlayerReservedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does it only when asked, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ktv_player_reserved_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private KtvPlayerReservedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ktvButtonClose, @NonNull AppCompatImageView ktvImageRestore,
      @NonNull KTVImageView ktvImageThumbnail, @NonNull View ktvImageThumbnailMask,
      @NonNull AppCompatImageView ktvLayoutMiniFinish, @NonNull AppCompatTextView ktvTextDesc,
      @NonNull AppCompatTextView ktvTextTitle) {
    this.rootView = rootView;
    this.ktvButtonClose = ktvButtonClose;
    this.ktvImageRestore = ktvImageRestore;
    this.ktvImageThumbnail = ktvImageThumbnail;
    this.ktvImageThumbnailMask = ktvImageThumbnailMask;
    this.ktvLayoutMiniFinish = ktvLayoutMiniFinish;
    this.ktvTextDesc = ktvTextDesc;
    this.ktvTextTitle = ktvTextTitle;
  }

  @NonNull
  public static KtvPlayerReservedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Seven lookups run in this order. If, say, the mask child is missing, the first three
      // succeed, id is set to R.id.ktv_image_thumbnail_mask, and that id is the one named in the
      // exception; later lookups never run.
      id = R.id.ktv_button_close;
      AppCompatImageView ktvButtonClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ktvButtonClose == null) {
        break missingId;
      }

      id = R.id.ktv_image_restore;
      AppCompatImageView ktvImageRestore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ktvImageRestore == null) {
        break missingId;
      }

      id = R.id.ktv_image_thumbnail;
      KTVImageView ktvImageThumbnail = (KTVImageView) ViewBindings.findChildViewById(rootView, id);
      if (ktvImageThumbnail == null) {
        break missingId;
      }

      id = R.id.ktv_image_thumbnail_mask;
      // No cast here, matching the View-typed field.
      View ktvImageThumbnailMask = ViewBindings.findChildViewById(rootView, id);
      if (ktvImageThumbnailMask == null) {
        break missingId;
      }

      id = R.id.ktv_layout_mini_finish;
      AppCompatImageView ktvLayoutMiniFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ktvLayoutMiniFinish == null) {
        break missingId;
      }

      id = R.id.ktv_text_desc;
      AppCompatTextView ktvTextDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ktvTextDesc == null) {
        break missingId;
      }

      id = R.id.ktv_text_title;
      AppCompatTextView ktvTextTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ktvTextTitle == null) {
        break missingId;
      }

      // All seven references are non-null at this point, so the constructor never receives a
      // missing view.
      return new KtvPlayerReservedLayoutBinding((ConstraintLayout) rootView, ktvButtonClose,
          ktvImageRestore, ktvImageThumbnail, ktvImageThumbnailMask, ktvLayoutMiniFinish,
          ktvTextDesc, ktvTextTitle);
    }
    // Only a break reaches here; the id it holds belongs to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
