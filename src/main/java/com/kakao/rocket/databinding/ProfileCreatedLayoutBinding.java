/*
 * Wraps one inflated instance of the profile_created_layout resource. It holds the ScrollView root
 * and seventeen child views in final fields, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which looks up every child by id in a fixed order and builds the
 * object only when all of them are found. The first absent id stops the search and throws, so no
 * caller ever gets a half-filled binding.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquircleImageView;

public final class ProfileCreatedLayoutBinding implements ViewBinding {
  /**
   * Root of the view tree this binding was built from. It is exposed through getRoot, and bind
   * casts the incoming view to ScrollView to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageMakeBizChannelIcon;

  @NonNull
  public final ImageView imageMakeWalletIcon;

  @NonNull
  public final LinearLayout layoutChannelInfo;

  @NonNull
  public final FrameLayout layoutMakeWallet;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileUuid;

  /**
   * Typed as the app's SquircleImageView. If the view at this id is some other class, the
   * assignment in bind throws ClassCastException instead of leaving the field empty.
   */
  @NonNull
  public final SquircleImageView thumbnail;

  @NonNull
  public final TextView tvCompletedText;

  @NonNull
  public final TextView tvGoProfile;

  @NonNull
  public final TextView tvMadeBizChannelText;

  @NonNull
  public final TextView tvMadeWalletText;

  @NonNull
  public final TextView tvMakeBizChannelBtn;

  @NonNull
  public final TextView tvMakeBizChannelDescription;

  @NonNull
  public final TextView tvMakeBizChannelTitle;

  @NonNull
  public final TextView tvMakeWalletBtn;

  @NonNull
  public final TextView tvMakeWalletDescription;

  @NonNull
  public final TextView tvMakeWalletTitle;

  /**
   * Private, so bind is the only way to create an instance. It stores views that bind has already
   * checked for null and does no lookups of its own.
   */
  private ProfileCreatedLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageMakeBizChannelIcon, @NonNull ImageView imageMakeWalletIcon,
      @NonNull LinearLayout layoutChannelInfo, @NonNull FrameLayout layoutMakeWallet,
      @NonNull TextView profileName, @NonNull TextView profileUuid,
      @NonNull SquircleImageView thumbnail, @NonNull TextView tvCompletedText,
      @NonNull TextView tvGoProfile, @NonNull TextView tvMadeBizChannelText,
      @NonNull TextView tvMadeWalletText, @NonNull TextView tvMakeBizChannelBtn,
      @NonNull TextView tvMakeBizChannelDescription, @NonNull TextView tvMakeBizChannelTitle,
      @NonNull TextView tvMakeWalletBtn, @NonNull TextView tvMakeWalletDescription,
      @NonNull TextView tvMakeWalletTitle) {
    this.rootView = rootView;
    this.imageMakeBizChannelIcon = imageMakeBizChannelIcon;
    this.imageMakeWalletIcon = imageMakeWalletIcon;
    this.layoutChannelInfo = layoutChannelInfo;
    this.layoutMakeWallet = layoutMakeWallet;
    this.profileName = profileName;
    this.profileUuid = profileUuid;
    this.thumbnail = thumbnail;
    this.tvCompletedText = tvCompletedText;
    this.tvGoProfile = tvGoProfile;
    this.tvMadeBizChannelText = tvMadeBizChannelText;
    this.tvMadeWalletText = tvMadeWalletText;
    this.tvMakeBizChannelBtn = tvMakeBizChannelBtn;
    this.tvMakeBizChannelDescription = tvMakeBizChannelDescription;
    this.tvMakeBizChannelTitle = tvMakeBizChannelTitle;
    this.tvMakeWalletBtn = tvMakeWalletBtn;
    this.tvMakeWalletDescription = tvMakeWalletDescription;
    this.tvMakeWalletTitle = tvMakeWalletTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCreatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCreatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that inflate returns the layout's own root rather than the
    // parent. When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.profile_created_layout, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCreatedLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which names its id.
    int id;
    // Lookups run in the order the fields are declared, so a failure reports the first missing id
    // in that order. For example, if tv_go_profile is absent, the eight earlier lookups succeed
    // and id still holds R.id.tv_go_profile when the break jumps out.
    missingId: {
      id = R.id.image_make_biz_channel_icon;
      ImageView imageMakeBizChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMakeBizChannelIcon == null) {
        break missingId;
      }

      id = R.id.image_make_wallet_icon;
      ImageView imageMakeWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMakeWalletIcon == null) {
        break missingId;
      }

      id = R.id.layout_channel_info;
      LinearLayout layoutChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutChannelInfo == null) {
        break missingId;
      }

      id = R.id.layout_make_wallet;
      FrameLayout layoutMakeWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutMakeWallet == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_uuid;
      TextView profileUuid = ViewBindings.findChildViewById(rootView, id);
      if (profileUuid == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SquircleImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_completed_text;
      TextView tvCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedText == null) {
        break missingId;
      }

      id = R.id.tv_go_profile;
      TextView tvGoProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvGoProfile == null) {
        break missingId;
      }

      id = R.id.tv_made_biz_channel_text;
      TextView tvMadeBizChannelText = ViewBindings.findChildViewById(rootView, id);
      if (tvMadeBizChannelText == null) {
        break missingId;
      }

      id = R.id.tv_made_wallet_text;
      TextView tvMadeWalletText = ViewBindings.findChildViewById(rootView, id);
      if (tvMadeWalletText == null) {
        break missingId;
      }

      id = R.id.tv_make_biz_channel_btn;
      TextView tvMakeBizChannelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBizChannelBtn == null) {
        break missingId;
      }

      id = R.id.tv_make_biz_channel_description;
      TextView tvMakeBizChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBizChannelDescription == null) {
        break missingId;
      }

      id = R.id.tv_make_biz_channel_title;
      TextView tvMakeBizChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeBizChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_make_wallet_btn;
      TextView tvMakeWalletBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeWalletBtn == null) {
        break missingId;
      }

      id = R.id.tv_make_wallet_description;
      TextView tvMakeWalletDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeWalletDescription == null) {
        break missingId;
      }

      id = R.id.tv_make_wallet_title;
      TextView tvMakeWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeWalletTitle == null) {
        break missingId;
      }

      // The cast runs only after all seventeen children are found. It throws ClassCastException if
      // the root is not a ScrollView.
      return new ProfileCreatedLayoutBinding((ScrollView) rootView, imageMakeBizChannelIcon,
          imageMakeWalletIcon, layoutChannelInfo, layoutMakeWallet, profileName, profileUuid,
          thumbnail, tvCompletedText, tvGoProfile, tvMadeBizChannelText, tvMadeWalletText,
          tvMakeBizChannelBtn, tvMakeBizChannelDescription, tvMakeBizChannelTitle, tvMakeWalletBtn,
          tvMakeWalletDescription, tvMakeWalletTitle);
    }
    // Reached only through a break, so id is the id of the lookup that failed. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
