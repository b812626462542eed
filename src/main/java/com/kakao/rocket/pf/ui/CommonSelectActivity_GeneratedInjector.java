package com.kakao.rocket.pf.ui;

/**
 * Entry point that injects the fields of a CommonSelectActivity.
 */
public interface CommonSelectActivity_GeneratedInjector {
  void injectCommonSelectActivity(CommonSelectActivity commonSelectActivity);
}
