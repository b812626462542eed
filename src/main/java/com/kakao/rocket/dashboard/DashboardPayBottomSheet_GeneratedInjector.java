package com.kakao.rocket.dashboard;

/**
 * Entry point that injects the fields of a DashboardPayBottomSheet.
 */
public interface DashboardPayBottomSheet_GeneratedInjector {
  void injectDashboardPayBottomSheet(DashboardPayBottomSheet dashboardPayBottomSheet);
}
