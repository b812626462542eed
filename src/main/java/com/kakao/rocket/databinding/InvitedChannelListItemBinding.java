/*
 * Binds an invited-channel list row: a ConstraintLayout root with twelve named children. Among
 * them are the accept and postpone text views, profile badge and overlay images, a profile name, a
 * thumbnail and a callable-status label. inflate builds the row without attaching it and may add
 * it to a parent. bind then looks up every child by id and builds the holder only when all twelve
 * are found; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

public final class InvitedChannelListItemBinding implements ViewBinding {
  /**
   * Root of the row as returned by getRoot; each of the twelve public fields below is looked up
   * from this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout lProfileBadge;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView postpone;

  @NonNull
  public final ImageView profileBadge;

  @NonNull
  public final ImageView profileBadgeOverlayIcon;

  @NonNull
  public final TextView profileName;

  /**
   * profileOverlayIcon and thumbnail are typed as SquircleImageView. If the view found under
   * either id is another class, bind throws ClassCastException when the result is assigned.
   */
  @NonNull
  public final SquircleImageView profileOverlayIcon;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final SquircleImageView thumbnail;

  @NonNull
  public final TextView tvCallableStatus;

  /**
   * Uses no parent, so the row gets no parent-specific layout params and is not attached.
   */
  @NonNull
  public static InvitedChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitedChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent's layout params apply without adding the row yet. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.invited_channel_list_item, parent, false);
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

  private InvitedChannelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accept, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout lProfileBadge, @NonNull TextView message,
      @NonNull TextView postpone, @NonNull ImageView profileBadge,
      @NonNull ImageView profileBadgeOverlayIcon, @NonNull TextView profileName,
      @NonNull SquircleImageView profileOverlayIcon, @NonNull RelativeLayout rlProfile,
      @NonNull SquircleImageView thumbnail, @NonNull TextView tvCallableStatus) {
    this.rootView = rootView;
    this.accept = accept;
    this.clContent = clContent;
    this.lProfileBadge = lProfileBadge;
    this.message = message;
    this.postpone = postpone;
    this.profileBadge = profileBadge;
    this.profileBadgeOverlayIcon = profileBadgeOverlayIcon;
    this.profileName = profileName;
    this.profileOverlayIcon = profileOverlayIcon;
    this.rlProfile = rlProfile;
    this.thumbnail = thumbnail;
    this.tvCallableStatus = tvCallableStatus;
  }

  @NonNull
  public static InvitedChannelListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, from accept to tv_callable_status, and each writes id
    // first. Breaking out leaves id at the first absent child: if message and thumbnail are both
    // missing, the error names message.
    missingId: {
      id = R.id.accept;
      TextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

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

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.postpone;
      TextView postpone = ViewBindings.findChildViewById(rootView, id);
      if (postpone == null) {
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

      // Reached only after all twelve lookups succeed. The root cast assumes the layout's top view
      // is a ConstraintLayout.
      return new InvitedChannelListItemBinding((ConstraintLayout) rootView, accept, clContent,
          lProfileBadge, message, postpone, profileBadge, profileBadgeOverlayIcon, profileName,
          profileOverlayIcon, rlProfile, thumbnail, tvCallableStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
