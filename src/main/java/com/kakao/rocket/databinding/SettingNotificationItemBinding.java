/*
 * Binds the setting_notification_item layout: a RelativeLayout root holding a SquircleImageView, a
 * SwitchCompat and a TextView, with the root itself also exposed as llItem. bind looks up
 * iv_profile_image, switch_allow and tv_profile_name in that order. It stops at the first absent
 * one and throws a NullPointerException naming it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingNotificationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquircleImageView ivProfileImage;

  /**
   * Not a child: this is the root RelativeLayout again, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final SwitchCompat switchAllow;

  @NonNull
  public final TextView tvProfileName;

  private SettingNotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquircleImageView ivProfileImage, @NonNull RelativeLayout llItem,
      @NonNull SwitchCompat switchAllow, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.llItem = llItem;
    this.switchAllow = switchAllow;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView so it happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNotificationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_profile_image;
      SquircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      // Casting here means a root that is not a RelativeLayout fails only after iv_profile_image
      // has been found. If that view is missing, the missing-id error comes first.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = R.id.switch_allow;
      SwitchCompat switchAllow = ViewBindings.findChildViewById(rootView, id);
      if (switchAllow == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. llItem and the first argument are the same
      // RelativeLayout.
      return new SettingNotificationItemBinding((RelativeLayout) rootView, ivProfileImage, llItem,
          switchAllow, tvProfileName);
    }
    // For example, when switch_allow is absent, id still holds R.id.switch_allow and the message
    // ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
