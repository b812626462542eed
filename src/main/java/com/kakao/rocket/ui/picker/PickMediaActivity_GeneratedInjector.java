package com.kakao.rocket.ui.picker;

/**
 * Entry point that injects the fields of a PickMediaActivity.
 */
public interface PickMediaActivity_GeneratedInjector {
  void injectPickMediaActivity(PickMediaActivity pickMediaActivity);
}
