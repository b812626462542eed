package com.kakao.rocket.debug;

/**
 * Entry point that injects the fields of a DebugTestActivity.
 */
public interface DebugTestActivity_GeneratedInjector {
  void injectDebugTestActivity(DebugTestActivity debugTestActivity);
}
