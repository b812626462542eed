/*
 * Binds the pf_detail_vh_layout tree, a ConstraintLayout root with eleven ID'd descendants: two
 * ConstraintLayouts, text views for counts, cash and titles, a badge image, a profile icon, the
 * RelativeLayout around the icons, and a ProfileTextView name. inflate builds the tree and passes
 * its root to bind. bind resolves the IDs one at a time, cl_cash first and total_cash_title last.
 * It returns a holder only when all of them resolve; otherwise it throws a NullPointerException
 * that names the first missing ID. The fields are final and public, so the holder keeps the same
 * view references for its whole life.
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
import com.kakao.rocket.widget.ProfileTextView;
import com.kakao.rocket.widget.SquircleImageView;

public final class PfDetailVhLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCash;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final TextView friendsCount;

  @NonNull
  public final ImageView ivProfileBadge;

  @NonNull
  public final TextView messageCouponCount;

  @NonNull
  public final TextView messageCouponTitle;

  @NonNull
  public final SquircleImageView profileIcon;

  @NonNull
  public final RelativeLayout profileIcons;

  @NonNull
  public final ProfileTextView profileName;

  @NonNull
  public final TextView totalCash;

  @NonNull
  public final TextView totalCashTitle;

  @NonNull
  public static PfDetailVhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfDetailVhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value equal to this layout's root, which bind
    // casts to ConstraintLayout. parent, when given, only shapes the root's layout params until
    // addView below.
    View root = inflater.inflate(R.layout.pf_detail_vh_layout, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfDetailVhLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups follow field order, so a layout lacking both cl_cash and total_cash reports
      // cl_cash, and the remaining ten IDs are never checked.
      ConstraintLayout clCash = ViewBindings.findChildViewById(rootView, R.id.cl_cash);
      if (clCash == null) {
        id = R.id.cl_cash;
        break missingId;
      }

      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, R.id.cl_profile);
      if (clProfile == null) {
        id = R.id.cl_profile;
        break missingId;
      }

      TextView friendsCount = ViewBindings.findChildViewById(rootView, R.id.friends_count);
      if (friendsCount == null) {
        id = R.id.friends_count;
        break missingId;
      }

      ImageView ivProfileBadge = ViewBindings.findChildViewById(rootView, R.id.iv_profile_badge);
      if (ivProfileBadge == null) {
        id = R.id.iv_profile_badge;
        break missingId;
      }

      TextView messageCouponCount = ViewBindings.findChildViewById(rootView, R.id.message_coupon_count);
      if (messageCouponCount == null) {
        id = R.id.message_coupon_count;
        break missingId;
      }

      TextView messageCouponTitle = ViewBindings.findChildViewById(rootView, R.id.message_coupon_title);
      if (messageCouponTitle == null) {
        id = R.id.message_coupon_title;
        break missingId;
      }

      // The matched view is cast to SquircleImageView by the generic return type. Another view
      // class under profile_icon throws ClassCastException rather than the missing-view exception.
      SquircleImageView profileIcon = ViewBindings.findChildViewById(rootView, R.id.profile_icon);
      if (profileIcon == null) {
        id = R.id.profile_icon;
        break missingId;
      }

      RelativeLayout profileIcons = ViewBindings.findChildViewById(rootView, R.id.profile_icons);
      if (profileIcons == null) {
        id = R.id.profile_icons;
        break missingId;
      }

      // Same cast rule: profile_name must be a ProfileTextView, not a plain TextView.
      ProfileTextView profileName = ViewBindings.findChildViewById(rootView, R.id.profile_name);
      if (profileName == null) {
        id = R.id.profile_name;
        break missingId;
      }

      TextView totalCash = ViewBindings.findChildViewById(rootView, R.id.total_cash);
      if (totalCash == null) {
        id = R.id.total_cash;
        break missingId;
      }

      TextView totalCashTitle = ViewBindings.findChildViewById(rootView, R.id.total_cash_title);
      if (totalCashTitle == null) {
        id = R.id.total_cash_title;
        break missingId;
      }

      // Twelve positional arguments, seven of them TextView, must follow the constructor's
      // parameter order. Swapping totalCash and totalCashTitle, for example, would compile and
      // bind each field to the other's view.
      return new PfDetailVhLayoutBinding((ConstraintLayout) rootView, clCash, clProfile,
          friendsCount, ivProfileBadge, messageCouponCount, messageCouponTitle, profileIcon,
          profileIcons, profileName, totalCash, totalCashTitle);
    }
    // Reached only after a break, so id is the R.id of the first missing child. It is resolved to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PfDetailVhLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCash, @NonNull ConstraintLayout clProfile,
      @NonNull TextView friendsCount, @NonNull ImageView ivProfileBadge,
      @NonNull TextView messageCouponCount, @NonNull TextView messageCouponTitle,
      @NonNull SquircleImageView profileIcon, @NonNull RelativeLayout profileIcons,
      @NonNull ProfileTextView profileName, @NonNull TextView totalCash,
      @NonNull TextView totalCashTitle) {
    this.rootView = rootView;
    this.clCash = clCash;
    this.clProfile = clProfile;
    this.friendsCount = friendsCount;
    this.ivProfileBadge = ivProfileBadge;
    this.messageCouponCount = messageCouponCount;
    this.messageCouponTitle = messageCouponTitle;
    this.profileIcon = profileIcon;
    this.profileIcons = profileIcons;
    this.profileName = profileName;
    this.totalCash = totalCash;
    this.totalCashTitle = totalCashTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
