/*
 * Binds the setting_notification_item_footer layout, whose RelativeLayout root is its only view
 * and is exposed both through getRoot and as llItem. bind performs no id lookups.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;

public final class SettingNotificationItemFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llItem;

  private SettingNotificationItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llItem) {
    this.rootView = rootView;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNotificationItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNotificationItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_notification_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNotificationItemFooterBinding bind(@NonNull View rootView) {
    // Since nothing is looked up by id, a null root is caught here explicitly and reported with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llItem and the root are one object. A root of another type throws ClassCastException.
    RelativeLayout llItem = (RelativeLayout) rootView;

    return new SettingNotificationItemFooterBinding((RelativeLayout) rootView, llItem);
  }
}
