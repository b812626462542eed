/*
 * Binds the dashboard_profile_item layout: a ConstraintLayout root holding a badge image, a
 * profile image, a management text, a name view, a status message and a nested ConstraintLayout.
 * inflate creates the view tree and passes its root to bind. bind looks up the six children by id,
 * one after another, and throws NullPointerException naming the first one that is absent. When
 * bind returns, all six fields are non-null and share rootView as their ancestor.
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
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.ProfileTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfileBadge;

  @NonNull
  public final SquircleImageView profileImage;

  @NonNull
  public final TextView profileManagement;

  /**
   * Typed as the app's ProfileTextView, so the view with id profile_name in the layout must be
   * that class or a subclass of it, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProfileTextView profileName;

  @NonNull
  public final TextView profileStatusMessage;

  /**
   * A ConstraintLayout nested inside the root, found by its own id rather than being the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout rlProfileName;

  @NonNull
  public static DashboardProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params; the
    // optional addView attaches the view before binding and needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_profile_item, parent, false);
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

  private DashboardProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProfileBadge, @NonNull SquircleImageView profileImage,
      @NonNull TextView profileManagement, @NonNull ProfileTextView profileName,
      @NonNull TextView profileStatusMessage, @NonNull ConstraintLayout rlProfileName) {
    this.rootView = rootView;
    this.ivProfileBadge = ivProfileBadge;
    this.profileImage = profileImage;
    this.profileManagement = profileManagement;
    this.profileName = profileName;
    this.profileStatusMessage = profileStatusMessage;
    this.rlProfileName = rlProfileName;
  }

  @NonNull
  public static DashboardProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor. Because id holds the last id looked
    // up, the exception below can report exactly which view was missing.
    missingId: {
      // The lookups run in field order. For example, if profile_image is missing, iv_profile_badge
      // has already been found, and the remaining four ids are never searched.
      id = R.id.iv_profile_badge;
      ImageView ivProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBadge == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SquircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_management;
      TextView profileManagement = ViewBindings.findChildViewById(rootView, id);
      if (profileManagement == null) {
        break missingId;
      }

      id = R.id.profile_name;
      ProfileTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_status_message;
      TextView profileStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusMessage == null) {
        break missingId;
      }

      id = R.id.rl_profile_name;
      ConstraintLayout rlProfileName = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileName == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here rather than NullPointerException.
      return new DashboardProfileItemBinding((ConstraintLayout) rootView, ivProfileBadge,
          profileImage, profileManagement, profileName, profileStatusMessage, rlProfileName);
    }
    // getResourceName maps the failed numeric id back to its name, so the message names the view
    // by its resource name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
