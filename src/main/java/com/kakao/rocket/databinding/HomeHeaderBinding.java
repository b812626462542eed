/*
 * Turns the home_header layout into a binding with thirteen typed fields, one of which is the
 * LinearLayout root itself. inflate creates the tree and hands it to bind. bind searches the
 * root's subtree for each id in alphabetical id order, casting each match to the declared field
 * type, and builds the binding only when all are found. The first id in that order that finds
 * nothing ends the search with a NullPointerException naming it. The private constructor then only
 * stores the values, so every field is non-null once an instance exists.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.ProfileTextView;
import com.kakao.rocket.widget.SquircleImageView;

public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnManagement;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final TextView friendsCount;

  @NonNull
  public final ImageView ivChangeProfileImage;

  @NonNull
  public final ImageView ivProfileBadge;

  /**
   * Same object as getRoot(); bind fills it by casting the root rather than by searching for an
   * id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SquircleImageView profileImage;

  @NonNull
  public final ProfileTextView profileName;

  @NonNull
  public final TextView profileStatusMessage;

  @NonNull
  public final RelativeLayout rlProfileImage;

  @NonNull
  public final TextView tvManageSetting;

  /**
   * Declared as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View vDividerBottom;

  @NonNull
  public final View vProfileBottom;

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become params; the attach itself
    // happens below, so a null parent with attachToParent set to true would fail at addView.
    View root = inflater.inflate(R.layout.home_header, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the header's own LinearLayout for bind; an
      // attaching inflate would return the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers need no cast.
    return rootView;
  }

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup succeeded.
   */
  private HomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnManagement,
      @NonNull ConstraintLayout clProfile, @NonNull TextView friendsCount,
      @NonNull ImageView ivChangeProfileImage, @NonNull ImageView ivProfileBadge,
      @NonNull LinearLayout llRoot, @NonNull SquircleImageView profileImage,
      @NonNull ProfileTextView profileName, @NonNull TextView profileStatusMessage,
      @NonNull RelativeLayout rlProfileImage, @NonNull TextView tvManageSetting,
      @NonNull View vDividerBottom, @NonNull View vProfileBottom) {
    this.rootView = rootView;
    this.btnManagement = btnManagement;
    this.clProfile = clProfile;
    this.friendsCount = friendsCount;
    this.ivChangeProfileImage = ivChangeProfileImage;
    this.ivProfileBadge = ivProfileBadge;
    this.llRoot = llRoot;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profileStatusMessage = profileStatusMessage;
    this.rlProfileImage = rlProfileImage;
    this.tvManageSetting = tvManageSetting;
    this.vDividerBottom = vDividerBottom;
    this.vProfileBottom = vProfileBottom;
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order by id, not in layout order, which decides which id is
      // reported when several are missing.
      id = R.id.btn_management;
      LinearLayout btnManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnManagement == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.friends_count;
      TextView friendsCount = ViewBindings.findChildViewById(rootView, id);
      if (friendsCount == null) {
        break missingId;
      }

      id = R.id.iv_change_profile_image;
      ImageView ivChangeProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_profile_badge;
      ImageView ivProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBadge == null) {
        break missingId;
      }

      // This step has no lookup and cannot break out; it throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.profile_image;
      // findChildViewById is generic, so the assignment performs the cast. A view with this id of
      // a class other than SquircleImageView would throw ClassCastException here instead of
      // breaking out.
      SquircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      // ProfileTextView is the app's own widget class; a plain TextView with this id would fail
      // the cast rather than count as missing.
      ProfileTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_status_message;
      TextView profileStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (profileStatusMessage == null) {
        break missingId;
      }

      id = R.id.rl_profile_image;
      RelativeLayout rlProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileImage == null) {
        break missingId;
      }

      id = R.id.tv_manage_setting;
      TextView tvManageSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSetting == null) {
        break missingId;
      }

      id = R.id.v_divider_bottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.id.v_profile_bottom;
      View vProfileBottom = ViewBindings.findChildViewById(rootView, id);
      if (vProfileBottom == null) {
        break missingId;
      }

      // llRoot and the first argument are the same view, cast twice.
      return new HomeHeaderBinding((LinearLayout) rootView, btnManagement, clProfile, friendsCount,
          ivChangeProfileImage, ivProfileBadge, llRoot, profileImage, profileName,
          profileStatusMessage, rlProfileImage, tvManageSetting, vDividerBottom, vProfileBottom);
    }
    // For example, if the first five ids resolve but profile_image is missing, id is
    // R.id.profile_image at the break. The message names it, and the ids after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
