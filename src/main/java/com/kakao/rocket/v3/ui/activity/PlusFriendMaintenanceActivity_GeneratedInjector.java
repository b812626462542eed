package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a PlusFriendMaintenanceActivity.
 */
public interface PlusFriendMaintenanceActivity_GeneratedInjector {
  void injectPlusFriendMaintenanceActivity(PlusFriendMaintenanceActivity plusFriendMaintenanceActivity);
}
