package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a LandingActivity.
 */
public interface LandingActivity_GeneratedInjector {
  void injectLandingActivity(LandingActivity landingActivity);
}
