package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
