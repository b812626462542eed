/*
 * Turns the R.layout.sf_adfit_viewholder layout into a typed holder of its views. inflate builds
 * the view tree and passes its root to bind. bind finds each required child by id and hands the
 * results to the private constructor, which stores them in final fields. The FrameLayout root is
 * also exposed as adContainer, so both fields refer to the same view. Nothing changes after
 * construction: callers read getRoot and the public fields.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.adfit.ads.media.MediaAdView;
import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SfAdfitViewholderBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind assigns the same object to adContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by id: bind fills it with the root view cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatImageView adInfoIconImageView;

  @NonNull
  public final AppCompatImageView backgroundView;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final MediaAdView mediaAdView;

  @NonNull
  public final FrameLayout mediaAdViewFront;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView profileIconImageView;

  @NonNull
  public final AppCompatTextView profileNameTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textErrorShortForm;

  @NonNull
  public final AppCompatTextView titleTextView;

  private SfAdfitViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppCompatImageView adInfoIconImageView,
      @NonNull AppCompatImageView backgroundView, @NonNull Button callToActionButton,
      @NonNull AppCompatTextView descriptionTextView, @NonNull ConstraintLayout infoView,
      @NonNull MediaAdView mediaAdView, @NonNull FrameLayout mediaAdViewFront,
      @NonNull AppCompatImageView playButton, @NonNull AppCompatImageView profileIconImageView,
      @NonNull AppCompatTextView profileNameTextView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textErrorShortForm, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adInfoIconImageView = adInfoIconImageView;
    this.backgroundView = backgroundView;
    this.callToActionButton = callToActionButton;
    this.descriptionTextView = descriptionTextView;
    this.infoView = infoView;
    this.mediaAdView = mediaAdView;
    this.mediaAdViewFront = mediaAdViewFront;
    this.playButton = playButton;
    this.profileIconImageView = profileIconImageView;
    this.profileNameTextView = profileNameTextView;
    this.progressBar = progressBar;
    this.textErrorShortForm = textErrorShortForm;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against a container, and the
   * view is returned detached.
   */
  @NonNull
  public static SfAdfitViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static SfAdfitViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, because inflating with attach set
    // returns the parent instead of the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.sf_adfit_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout and that contains all thirteen looked-up
   * children; a root of another type throws ClassCastException at the first cast, before any
   * lookup.
   */
  @NonNull
  public static SfAdfitViewholderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both backgroundView
    // and playButton are absent, id still holds backgroundView's id when the block is left, so
    // only that view is reported.
    missingId: {
      final FrameLayout adContainer = (FrameLayout) rootView;

      // id is set before each lookup so that, on a break, it names the view that failed.
      id = R.id.adInfoIconImageView;
      AppCompatImageView adInfoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (adInfoIconImageView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      AppCompatImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.callToActionButton;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.info_view;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.mediaAdView;
      MediaAdView mediaAdView = ViewBindings.findChildViewById(rootView, id);
      if (mediaAdView == null) {
        break missingId;
      }

      id = R.id.mediaAdViewFront;
      FrameLayout mediaAdViewFront = ViewBindings.findChildViewById(rootView, id);
      if (mediaAdViewFront == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.profileIconImageView;
      AppCompatImageView profileIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileIconImageView == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      AppCompatTextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_error_short_form;
      AppCompatTextView textErrorShortForm = ViewBindings.findChildViewById(rootView, id);
      if (textErrorShortForm == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new SfAdfitViewholderBinding((FrameLayout) rootView, adContainer, adInfoIconImageView,
          backgroundView, callToActionButton, descriptionTextView, infoView, mediaAdView,
          mediaAdViewFront, playButton, profileIconImageView, profileNameTextView, progressBar,
          textErrorShortForm, titleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, which is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
