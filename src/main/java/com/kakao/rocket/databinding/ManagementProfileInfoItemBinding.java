/*
 * Binds the management_profile_info_item layout: a RelativeLayout root with two ImageViews, a
 * SquircleImageView, a ProfileTextView and a TextView. An instance comes from either inflate
 * overload, or from calling bind on an existing view. bind finds all five children in a fixed
 * order and throws for the first one that is absent, so every public field of a returned binding
 * is non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;
import com.kakao.rocket.widget.ProfileTextView;

public final class ManagementProfileInfoItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView arrow;

  public final ImageView ivProfileBadge;

  public final SquircleImageView profileIcon;

  public final ProfileTextView profileName;

  public final TextView subTitle;

  private ManagementProfileInfoItemBinding(RelativeLayout rootView,
      ImageView arrow, ImageView ivProfileBadge,
      SquircleImageView profileIcon, ProfileTextView profileName,
      TextView subTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivProfileBadge = ivProfileBadge;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
    this.subTitle = subTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ManagementProfileInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManagementProfileInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching, when requested, happens below with addView,
    // so a null parent combined with true fails there.
    View root = inflater.inflate(R.layout.management_profile_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManagementProfileInfoItemBinding bind(View rootView) {
    // Overwritten before each lookup, so the error path below reports the child whose search
    // failed.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_profile_badge;
      ImageView ivProfileBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBadge == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      // The found view is cast to a custom widget class. A view of another class under
      // profile_icon throws ClassCastException instead of the missing-view error.
      SquircleImageView profileIcon = (SquircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_name;
      ProfileTextView profileName = (ProfileTextView) ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The order of the constructor arguments must match the constructor's parameters. The two
      // ImageViews, arrow and ivProfileBadge, share a type, so swapping them would still compile.
      return new ManagementProfileInfoItemBinding((RelativeLayout) rootView, arrow, ivProfileBadge,
          profileIcon, profileName, subTitle);
    }
    // Only reached by a break. The message carries the full resource name of the first id that was
    // not found, for example the sub_title entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
