/*
 * Hilt_SplashActivity.inject casts its component to this type to inject SplashActivity.
 */
package com.kakao.rocket.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
