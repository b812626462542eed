package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a FilterActivity.
 */
public interface FilterActivity_GeneratedInjector {
  void injectFilterActivity(FilterActivity filterActivity);
}
