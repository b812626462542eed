package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a PostStatisticsActivity.
 */
public interface PostStatisticsActivity_GeneratedInjector {
  void injectPostStatisticsActivity(PostStatisticsActivity postStatisticsActivity);
}
