package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class SettingVersionInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView deviceSettingReportCaption;

  @NonNull
  public final RelativeLayout rlDeviceSettingReport;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvReleaseVersion;

  private SettingVersionInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdate, @NonNull TextView deviceSettingReportCaption,
      @NonNull RelativeLayout rlDeviceSettingReport, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvReleaseVersion) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.deviceSettingReportCaption = deviceSettingReportCaption;
    this.rlDeviceSettingReport = rlDeviceSettingReport;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvReleaseVersion = tvReleaseVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVersionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVersionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_version_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVersionInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.device_setting_report_caption;
      TextView deviceSettingReportCaption = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingReportCaption == null) {
        break missingId;
      }

      id = R.id.rl_device_setting_report;
      RelativeLayout rlDeviceSettingReport = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceSettingReport == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_release_version;
      TextView tvReleaseVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseVersion == null) {
        break missingId;
      }

      return new SettingVersionInfoLayoutBinding((LinearLayout) rootView, btnUpdate,
          deviceSettingReportCaption, rlDeviceSettingReport, tvCurrentVersion, tvReleaseVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
