/*
 * Binds the R.layout.sf_preload_player_viewholder tree. It holds six views found by id under a
 * ConstraintLayout root: a loading bar, a cover image inside its own container, a PlayerView, a
 * service container and an error text. inflate builds the tree and passes it to bind. bind checks
 * each child in a fixed order and hands the views to the private constructor, which stores them in
 * final fields.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.kakao.kampplayer.ui.PlayerView;
import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SfPreloadPlayerViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar contentLoading;

  @NonNull
  public final KTVImageView coverImage;

  /**
   * Found by its own id, cover_image_container, so it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout coverImageContainer;

  /**
   * Declared as PlayerView, so bind's lookup for player_view_shorts is typed as that class.
   */
  @NonNull
  public final PlayerView playerViewShorts;

  @NonNull
  public final FrameLayout sfServiceContainer;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  private SfPreloadPlayerViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar contentLoading, @NonNull KTVImageView coverImage,
      @NonNull ConstraintLayout coverImageContainer, @NonNull PlayerView playerViewShorts,
      @NonNull FrameLayout sfServiceContainer, @NonNull AppCompatTextView textErrorMessage) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
    this.coverImage = coverImage;
    this.coverImageContainer = coverImageContainer;
    this.playerViewShorts = playerViewShorts;
    this.sfServiceContainer = sfServiceContainer;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SfPreloadPlayerViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater always gets false so that bind receives the layout root.
   */
  @NonNull
  public static SfPreloadPlayerViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sf_preload_player_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all six children; the ConstraintLayout cast of the root happens only after they are
   * all found.
   */
  @NonNull
  public static SfPreloadPlayerViewholderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // The first missing view ends the block. For example, if cover_image_container and
    // text_error_message are both absent, only cover_image_container is reported, because its
    // check comes earlier.
    missingId: {
      id = R.id.contentLoading;
      ContentLoadingProgressBar contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.cover_image;
      KTVImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_image_container;
      ConstraintLayout coverImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageContainer == null) {
        break missingId;
      }

      id = R.id.player_view_shorts;
      PlayerView playerViewShorts = ViewBindings.findChildViewById(rootView, id);
      if (playerViewShorts == null) {
        break missingId;
      }

      id = R.id.sf_service_container;
      FrameLayout sfServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (sfServiceContainer == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new SfPreloadPlayerViewholderBinding((ConstraintLayout) rootView, contentLoading,
          coverImage, coverImageContainer, playerViewShorts, sfServiceContainer, textErrorMessage);
    }
    // id still holds the failing view's id; its resource name is put into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
