package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a NewNotificationActivity.
 */
public interface NewNotificationActivity_GeneratedInjector {
  void injectNewNotificationActivity(NewNotificationActivity newNotificationActivity);
}
