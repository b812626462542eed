package com.kakao.rocket.debug;

/**
 * Entry point that injects the fields of a DebugActivity.
 */
public interface DebugActivity_GeneratedInjector {
  void injectDebugActivity(DebugActivity debugActivity);
}
