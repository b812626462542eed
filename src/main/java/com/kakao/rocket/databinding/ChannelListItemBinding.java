/*
 * Holds typed references to the views of the channel_list_item layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through an inflate overload, which
 * then delegates to bind, or pass an already inflated root straight to bind. bind looks up each of
 * the eleven child views by id in a fixed order and constructs the binding only once all are
 * found. The first absent view aborts with a NullPointerException naming its id. All fields are
 * final, so a binding stays tied to the views found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelListItemBinding implements ViewBinding {
  /**
   * The layout root itself, kept private and exposed through getRoot; bind fills it by casting the
   * passed root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout lProfileBadge;

  @NonNull
  public final ImageView profileBadge;

  @NonNull
  public final ImageView profileBadgeOverlayIcon;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final SquircleImageView profileOverlayIcon;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final TextView role;

  @NonNull
  public final SquircleImageView thumbnail;

  @NonNull
  public final TextView tvCallableStatus;

  @NonNull
  public final TextView uuid;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private ChannelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout lProfileBadge,
      @NonNull ImageView profileBadge, @NonNull ImageView profileBadgeOverlayIcon,
      @NonNull TextView profileName, @NonNull SquircleImageView profileOverlayIcon,
      @NonNull RelativeLayout rlProfile, @NonNull TextView role,
      @NonNull SquircleImageView thumbnail, @NonNull TextView tvCallableStatus,
      @NonNull TextView uuid) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.lProfileBadge = lProfileBadge;
    this.profileBadge = profileBadge;
    this.profileBadgeOverlayIcon = profileBadgeOverlayIcon;
    this.profileName = profileName;
    this.profileOverlayIcon = profileOverlayIcon;
    this.rlProfile = rlProfile;
    this.role = role;
    this.thumbnail = thumbnail;
    this.tvCallableStatus = tvCallableStatus;
    this.uuid = uuid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout attributes be resolved against that
   * container. Passing false keeps inflate returning the layout root rather than the parent, and
   * the root is added by hand only when requested. When attachToParent is true, parent must be
   * non-null or addView fails.
   */
  @NonNull
  public static ChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that matches the layout, not only one inflated here. The root must be a
   * ConstraintLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ChannelListItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below. Lookups run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.l_profile_badge;
      ConstraintLayout lProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (lProfileBadge == null) {
        break missingId;
      }

      id = R.id.profile_badge;
      ImageView profileBadge = ViewBindings.findChildViewById(rootView, id);
      if (profileBadge == null) {
        break missingId;
      }

      id = R.id.profile_badge_overlay_icon;
      ImageView profileBadgeOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBadgeOverlayIcon == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_overlay_icon;
      SquircleImageView profileOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileOverlayIcon == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SquircleImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_callable_status;
      TextView tvCallableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallableStatus == null) {
        break missingId;
      }

      id = R.id.uuid;
      TextView uuid = ViewBindings.findChildViewById(rootView, id);
      if (uuid == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the binding is non-null.
      return new ChannelListItemBinding((ConstraintLayout) rootView, clContent, lProfileBadge,
          profileBadge, profileBadgeOverlayIcon, profileName, profileOverlayIcon, rlProfile, role,
          thumbnail, tvCallableStatus, uuid);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing role view yields a message ending in id/role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
