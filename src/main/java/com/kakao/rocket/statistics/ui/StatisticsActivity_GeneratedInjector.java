/*
 * Hilt_StatisticsActivity.inject casts its component to this type for injection.
 */
package com.kakao.rocket.statistics.ui;

public interface StatisticsActivity_GeneratedInjector {
  void injectStatisticsActivity(StatisticsActivity statisticsActivity);
}
