package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a FreeCashActivity.
 */
public interface FreeCashActivity_GeneratedInjector {
  void injectFreeCashActivity(FreeCashActivity freeCashActivity);
}
