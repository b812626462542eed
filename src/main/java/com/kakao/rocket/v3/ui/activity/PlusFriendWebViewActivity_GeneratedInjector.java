package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a PlusFriendWebViewActivity.
 */
public interface PlusFriendWebViewActivity_GeneratedInjector {
  void injectPlusFriendWebViewActivity(PlusFriendWebViewActivity plusFriendWebViewActivity);
}
