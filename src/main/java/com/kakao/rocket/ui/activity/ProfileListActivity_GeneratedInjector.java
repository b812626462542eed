package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a ProfileListActivity.
 */
public interface ProfileListActivity_GeneratedInjector {
  void injectProfileListActivity(ProfileListActivity profileListActivity);
}
