/*
 * Contract through which the activity component injects members into a ManagerPageActivity.
 */
package com.kakao.rocket.feature.management.ui;

public interface ManagerPageActivity_GeneratedInjector {
  void injectManagerPageActivity(ManagerPageActivity managerPageActivity);
}
