package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a ManagerInviteActivity.
 */
public interface ManagerInviteActivity_GeneratedInjector {
  void injectManagerInviteActivity(ManagerInviteActivity managerInviteActivity);
}
