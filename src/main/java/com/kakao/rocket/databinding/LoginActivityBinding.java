/*
 * Wraps the login_activity layout so callers reach its eight named child views as typed, non-null
 * fields instead of doing lookups themselves. Both inflate methods end in bind, and bind can also
 * be called on a root that already exists. bind resolves every child in a fixed order and stops at
 * the first one that is absent.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLoginAccount;

  @NonNull
  public final Button btnLoginTalk;

  @NonNull
  public final TextView btnPermissionConfirm;

  @NonNull
  public final ImageView imgIntroLogo;

  @NonNull
  public final TextView notificationPermissionDesc;

  @NonNull
  public final LinearLayout notificationPermissionTitle;

  @NonNull
  public final FrameLayout permissionLayout;

  @NonNull
  public final View viewBackground;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLoginAccount,
      @NonNull Button btnLoginTalk, @NonNull TextView btnPermissionConfirm,
      @NonNull ImageView imgIntroLogo, @NonNull TextView notificationPermissionDesc,
      @NonNull LinearLayout notificationPermissionTitle, @NonNull FrameLayout permissionLayout,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnLoginAccount = btnLoginAccount;
    this.btnLoginTalk = btnLoginTalk;
    this.btnPermissionConfirm = btnPermissionConfirm;
    this.imgIntroLogo = imgIntroLogo;
    this.notificationPermissionDesc = notificationPermissionDesc;
    this.notificationPermissionTitle = notificationPermissionTitle;
    this.permissionLayout = permissionLayout;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below; the parent is still
    // passed so the root's layout params suit that container.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null; a null parent makes this call
      // throw NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that could not be found.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view; leaving the block is the failure path.
    missingId: {
      id = R.id.btn_login_account;
      // findChildViewById searches below rootView, not rootView itself, and returns null on no
      // match; assigning to Button adds a cast, so a view of another type throws
      // ClassCastException.
      Button btnLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAccount == null) {
        break missingId;
      }

      id = R.id.btn_login_talk;
      Button btnLoginTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTalk == null) {
        break missingId;
      }

      id = R.id.btn_permission_confirm;
      TextView btnPermissionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionConfirm == null) {
        break missingId;
      }

      id = R.id.img_intro_logo;
      ImageView imgIntroLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgIntroLogo == null) {
        break missingId;
      }

      id = R.id.notification_permission_desc;
      TextView notificationPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionDesc == null) {
        break missingId;
      }

      id = R.id.notification_permission_title;
      LinearLayout notificationPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionTitle == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      FrameLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new LoginActivityBinding((RelativeLayout) rootView, btnLoginAccount, btnLoginTalk,
          btnPermissionConfirm, imgIntroLogo, notificationPermissionDesc,
          notificationPermissionTitle, permissionLayout, viewBackground);
    }
    // getResourceName turns the int into a name such as <package>:id/btn_login_talk, so the
    // message names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
