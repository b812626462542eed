package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a SettingCSWebViewActivity.
 */
public interface SettingCSWebViewActivity_GeneratedInjector {
  void injectSettingCSWebViewActivity(SettingCSWebViewActivity settingCSWebViewActivity);
}
