package com.kakao.rocket.ui.picker.editor;

/**
 * Entry point that injects the fields of a FingerDrawActivity.
 */
public interface FingerDrawActivity_GeneratedInjector {
  void injectFingerDrawActivity(FingerDrawActivity fingerDrawActivity);
}
