/*
 * Binds the views of the pf_normal_vh_layout resource to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up seven child ids in a fixed order, casts the root to ConstraintLayout and
 * builds a holder whose fields never change afterwards. Any absent id aborts with a
 * NullPointerException, so no partly filled binding is ever returned.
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
import com.kakao.rocket.widget.SquircleImageView;

public final class PfNormalVhLayoutBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout because bind casts the root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callableStatus;

  @NonNull
  public final TextView profileChatCount;

  @NonNull
  public final ImageView profileCheckIcon;

  @NonNull
  public final SquircleImageView profileIcon;

  @NonNull
  public final RelativeLayout profileIcons;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final SquircleImageView profileOverlayIcon;

  /**
   * Private, so bind is the only path that builds an instance, and every field has passed its null
   * check first.
   */
  private PfNormalVhLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callableStatus, @NonNull TextView profileChatCount,
      @NonNull ImageView profileCheckIcon, @NonNull SquircleImageView profileIcon,
      @NonNull RelativeLayout profileIcons, @NonNull TextView profileName,
      @NonNull SquircleImageView profileOverlayIcon) {
    this.rootView = rootView;
    this.callableStatus = callableStatus;
    this.profileChatCount = profileChatCount;
    this.profileCheckIcon = profileCheckIcon;
    this.profileIcon = profileIcon;
    this.profileIcons = profileIcons;
    this.profileName = profileName;
    this.profileOverlayIcon = profileOverlayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PfNormalVhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root
    // keeps none until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfNormalVhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built; attachToRoot stays false so inflate
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.pf_normal_vh_layout, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfNormalVhLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the failing one: if
      // callable_status is found but profile_chat_count is not, the message names
      // profile_chat_count.
      id = R.id.callable_status;
      TextView callableStatus = ViewBindings.findChildViewById(rootView, id);
      if (callableStatus == null) {
        break missingId;
      }

      id = R.id.profile_chat_count;
      TextView profileChatCount = ViewBindings.findChildViewById(rootView, id);
      if (profileChatCount == null) {
        break missingId;
      }

      id = R.id.profile_check_icon;
      ImageView profileCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileCheckIcon == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      SquircleImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_icons;
      RelativeLayout profileIcons = ViewBindings.findChildViewById(rootView, id);
      if (profileIcons == null) {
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new PfNormalVhLayoutBinding((ConstraintLayout) rootView, callableStatus,
          profileChatCount, profileCheckIcon, profileIcon, profileIcons, profileName,
          profileOverlayIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
