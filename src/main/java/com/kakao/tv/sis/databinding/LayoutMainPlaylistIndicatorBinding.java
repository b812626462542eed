/*
 * Binds the playlist indicator layout in the same way: an optionally attached inflate followed by
 * a `bind` that needs three children (image_fold, text_indicator, text_title). The root doubles as
 * `playlistIndicator`. The first missing child ends `bind` with a `NullPointerException` that
 * names it.
 */
package com.kakao.tv.sis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.sis.R;

public final class LayoutMainPlaylistIndicatorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageFold;

  /**
   * Same object as `rootView`, taken from the root cast rather than a child lookup.
   */
  public final ConstraintLayout playlistIndicator;

  public final AppCompatTextView textIndicator;

  public final AppCompatTextView textTitle;

  private LayoutMainPlaylistIndicatorBinding(ConstraintLayout rootView,
      AppCompatImageView imageFold, ConstraintLayout playlistIndicator,
      AppCompatTextView textIndicator, AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageFold = imageFold;
    this.playlistIndicator = playlistIndicator;
    this.textIndicator = textIndicator;
    this.textTitle = textTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutMainPlaylistIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMainPlaylistIndicatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below. `parent`
    // must be non-null whenever `attachToParent` is `true`.
    View root = inflater.inflate(R.layout.layout_main_playlist_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMainPlaylistIndicatorBinding bind(View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.image_fold;
      AppCompatImageView imageFold = ViewBindings.findChildViewById(rootView, id);
      if (imageFold == null) {
        break missingId;
      }

      // This cast sits after the image_fold lookup. A missing image_fold is therefore reported
      // before a non-`ConstraintLayout` root raises `ClassCastException`.
      ConstraintLayout playlistIndicator = (ConstraintLayout) rootView;

      id = R.id.text_indicator;
      AppCompatTextView textIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textIndicator == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when image_fold, text_indicator and text_title were all found.
      return new LayoutMainPlaylistIndicatorBinding((ConstraintLayout) rootView, imageFold,
          playlistIndicator, textIndicator, textTitle);
    }
    // `id` holds whichever of the three lookups failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
