/*
 * Wraps the setting_layout view tree in an object holding typed, non-null references to its
 * RelativeLayout root and to sixteen views inside it. Callers get one either from inflate, which
 * builds the tree from the layout resource and then passes it to bind, or by calling bind on a
 * tree they already have. bind looks up each required view by id in a fixed order and stops at the
 * first one it cannot find, throwing with that id's resource name. When every lookup succeeds it
 * passes all the views to the private constructor, so no instance exists with a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SettingLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the top of the tree that every public
   * view field points into.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor from a lookup in bind, so
   * it stays non-null and refers to the same view for the binding's whole life.
   */
  @NonNull
  public final LinearLayout forDebugMenu;

  @NonNull
  public final RelativeLayout llCustomerCenterBox;

  @NonNull
  public final LinearLayout llDevelopMenu;

  @NonNull
  public final LinearLayout llLicenseInfoBox;

  @NonNull
  public final LinearLayout llLogoutBox;

  @NonNull
  public final RelativeLayout llManagerInvitationListBox;

  @NonNull
  public final RelativeLayout llMyAccountBox;

  @NonNull
  public final RelativeLayout llNoticeBox;

  @NonNull
  public final RelativeLayout llNotificationSettings;

  @NonNull
  public final RelativeLayout llTermsBox;

  @NonNull
  public final LinearLayout llVersionInfoBox;

  @NonNull
  public final ImageView noticeMark;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView tvLicenseInfo;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null.
   */
  private SettingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout forDebugMenu,
      @NonNull RelativeLayout llCustomerCenterBox, @NonNull LinearLayout llDevelopMenu,
      @NonNull LinearLayout llLicenseInfoBox, @NonNull LinearLayout llLogoutBox,
      @NonNull RelativeLayout llManagerInvitationListBox, @NonNull RelativeLayout llMyAccountBox,
      @NonNull RelativeLayout llNoticeBox, @NonNull RelativeLayout llNotificationSettings,
      @NonNull RelativeLayout llTermsBox, @NonNull LinearLayout llVersionInfoBox,
      @NonNull ImageView noticeMark, @NonNull TextView noticeTitle, @NonNull TextView tvLicenseInfo,
      @NonNull TextView tvLogout, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.forDebugMenu = forDebugMenu;
    this.llCustomerCenterBox = llCustomerCenterBox;
    this.llDevelopMenu = llDevelopMenu;
    this.llLicenseInfoBox = llLicenseInfoBox;
    this.llLogoutBox = llLogoutBox;
    this.llManagerInvitationListBox = llManagerInvitationListBox;
    this.llMyAccountBox = llMyAccountBox;
    this.llNoticeBox = llNoticeBox;
    this.llNotificationSettings = llNotificationSettings;
    this.llTermsBox = llTermsBox;
    this.llVersionInfoBox = llVersionInfoBox;
    this.noticeMark = noticeMark;
    this.noticeTitle = noticeTitle;
    this.tvLicenseInfo = tvLicenseInfo;
    this.tvLogout = tvLogout;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, cast to RelativeLayout: the root of the tree, not one
    // of its children.
    return rootView;
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; with no parent the inflater has no
    // container from which to build the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent; parent, when given, still lets the inflater create layout parameters that fit
    // it.
    View root = inflater.inflate(R.layout.setting_layout, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLayoutBinding bind(@NonNull View rootView) {
    // Set before each search so that, when a lookup fails and control leaves the block, it still
    // holds the id of the view that was missing.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and only the path
    // where all sixteen views are found reaches the return inside it.
    missingId: {
      id = R.id.for_debug_menu;
      // A null result means no view with this id was found under rootView; control then jumps past
      // the block with id still equal to R.id.for_debug_menu.
      LinearLayout forDebugMenu = ViewBindings.findChildViewById(rootView, id);
      if (forDebugMenu == null) {
        break missingId;
      }

      id = R.id.ll_customer_center_box;
      RelativeLayout llCustomerCenterBox = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerCenterBox == null) {
        break missingId;
      }

      id = R.id.ll_develop_menu;
      LinearLayout llDevelopMenu = ViewBindings.findChildViewById(rootView, id);
      if (llDevelopMenu == null) {
        break missingId;
      }

      id = R.id.ll_license_info_box;
      LinearLayout llLicenseInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (llLicenseInfoBox == null) {
        break missingId;
      }

      id = R.id.ll_logout_box;
      LinearLayout llLogoutBox = ViewBindings.findChildViewById(rootView, id);
      if (llLogoutBox == null) {
        break missingId;
      }

      id = R.id.ll_manager_invitation_list_box;
      RelativeLayout llManagerInvitationListBox = ViewBindings.findChildViewById(rootView, id);
      if (llManagerInvitationListBox == null) {
        break missingId;
      }

      id = R.id.ll_my_account_box;
      RelativeLayout llMyAccountBox = ViewBindings.findChildViewById(rootView, id);
      if (llMyAccountBox == null) {
        break missingId;
      }

      // Example: if the layout lacks ll_notice_box, the seven lookups above succeed, id is set to
      // R.id.ll_notice_box here, the check fails, and the exception names that id.
      id = R.id.ll_notice_box;
      RelativeLayout llNoticeBox = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeBox == null) {
        break missingId;
      }

      id = R.id.ll_notification_settings;
      RelativeLayout llNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationSettings == null) {
        break missingId;
      }

      id = R.id.ll_terms_box;
      RelativeLayout llTermsBox = ViewBindings.findChildViewById(rootView, id);
      if (llTermsBox == null) {
        break missingId;
      }

      id = R.id.ll_version_info_box;
      LinearLayout llVersionInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (llVersionInfoBox == null) {
        break missingId;
      }

      id = R.id.notice_mark;
      ImageView noticeMark = ViewBindings.findChildViewById(rootView, id);
      if (noticeMark == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_license_info;
      TextView tvLicenseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseInfo == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // The cast assumes the tree passed in has a RelativeLayout root; any other root type fails
      // here with ClassCastException, after all lookups have succeeded.
      return new SettingLayoutBinding((RelativeLayout) rootView, forDebugMenu, llCustomerCenterBox,
          llDevelopMenu, llLicenseInfoBox, llLogoutBox, llManagerInvitationListBox, llMyAccountBox,
          llNoticeBox, llNotificationSettings, llTermsBox, llVersionInfoBox, noticeMark,
          noticeTitle, tvLicenseInfo, tvLogout, tvVersionInfo);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups run in a fixed order, only the first missing id is reported even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
