package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a PlusFriendServiceFailureActivity.
 */
public interface PlusFriendServiceFailureActivity_GeneratedInjector {
  void injectPlusFriendServiceFailureActivity(PlusFriendServiceFailureActivity plusFriendServiceFailureActivity);
}
