package com.kakao.rocket.ui.fragment;

/**
 * Entry point that injects the fields of a DashBoardFragment.
 */
public interface DashBoardFragment_GeneratedInjector {
  void injectDashBoardFragment(DashBoardFragment dashBoardFragment);
}
