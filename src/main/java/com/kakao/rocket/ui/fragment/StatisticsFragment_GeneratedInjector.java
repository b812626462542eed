package com.kakao.rocket.ui.fragment;

/**
 * Entry point that injects the fields of a StatisticsFragment.
 */
public interface StatisticsFragment_GeneratedInjector {
  void injectStatisticsFragment(StatisticsFragment statisticsFragment);
}
