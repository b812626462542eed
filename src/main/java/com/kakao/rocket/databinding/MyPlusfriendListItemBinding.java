/*
 * Binds the my_plusfriend_list_item layout, whose ConstraintLayout root holds nine ID'd children:
 * layouts, text views, two SquircleImageViews and a plain View. inflate always routes through
 * bind, which resolves the children one by one and stops at the first absent ID. When every lookup
 * succeeds, the private constructor stores each reference in a public final field. The binding
 * holds only references; it sets no text, images or visibility itself.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquircleImageView;

public final class MyPlusfriendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView plusfriendName;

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
   * Typed as plain View, so any view class carrying the v_dimmed ID satisfies bind.
   */
  @NonNull
  public final View vDimmed;

  @NonNull
  public static MyPlusfriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlusfriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root and not parent. If it were
    // true, the inflater would return parent and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.my_plusfriend_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlusfriendListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Nine lookups run in the order of the fields, from cl_content through v_dimmed. With only
    // v_dimmed missing, eight views are found, the ninth check breaks, and the message names
    // v_dimmed.
    missingId: {
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (clContent == null) {
        id = R.id.cl_content;
        break missingId;
      }

      TextView plusfriendName = ViewBindings.findChildViewById(rootView, R.id.plusfriend_name);
      if (plusfriendName == null) {
        id = R.id.plusfriend_name;
        break missingId;
      }

      // findChildViewById is generic in its return type, so the assignment casts the match. A view
      // with this ID that is not a SquircleImageView throws ClassCastException instead of the
      // missing-view exception.
      SquircleImageView profileOverlayIcon = ViewBindings.findChildViewById(rootView, R.id.profile_overlay_icon);
      if (profileOverlayIcon == null) {
        id = R.id.profile_overlay_icon;
        break missingId;
      }

      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, R.id.rl_profile);
      if (rlProfile == null) {
        id = R.id.rl_profile;
        break missingId;
      }

      TextView role = ViewBindings.findChildViewById(rootView, R.id.role);
      if (role == null) {
        id = R.id.role;
        break missingId;
      }

      SquircleImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
      if (thumbnail == null) {
        id = R.id.thumbnail;
        break missingId;
      }

      TextView tvCallableStatus = ViewBindings.findChildViewById(rootView, R.id.tv_callable_status);
      if (tvCallableStatus == null) {
        id = R.id.tv_callable_status;
        break missingId;
      }

      TextView uuid = ViewBindings.findChildViewById(rootView, R.id.uuid);
      if (uuid == null) {
        id = R.id.uuid;
        break missingId;
      }

      View vDimmed = ViewBindings.findChildViewById(rootView, R.id.v_dimmed);
      if (vDimmed == null) {
        id = R.id.v_dimmed;
        break missingId;
      }

      // Arguments are positional and several share a type (four are TextView), so their order must
      // match the constructor's parameters exactly. A swap would compile and put the wrong view
      // into a field.
      return new MyPlusfriendListItemBinding((ConstraintLayout) rootView, clContent, plusfriendName,
          profileOverlayIcon, rlProfile, role, thumbnail, tvCallableStatus, uuid, vDimmed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MyPlusfriendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView plusfriendName,
      @NonNull SquircleImageView profileOverlayIcon, @NonNull RelativeLayout rlProfile,
      @NonNull TextView role, @NonNull SquircleImageView thumbnail,
      @NonNull TextView tvCallableStatus, @NonNull TextView uuid, @NonNull View vDimmed) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.plusfriendName = plusfriendName;
    this.profileOverlayIcon = profileOverlayIcon;
    this.rlProfile = rlProfile;
    this.role = role;
    this.thumbnail = thumbnail;
    this.tvCallableStatus = tvCallableStatus;
    this.uuid = uuid;
    this.vDimmed = vDimmed;
  }

  /**
   * Returns the outer root, which is a different object from clContent; clContent is a child found
   * by ID beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
