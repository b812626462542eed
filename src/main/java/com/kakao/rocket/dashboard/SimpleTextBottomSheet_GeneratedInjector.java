package com.kakao.rocket.dashboard;

/**
 * Entry point that injects the fields of a SimpleTextBottomSheet.
 */
public interface SimpleTextBottomSheet_GeneratedInjector {
  void injectSimpleTextBottomSheet(SimpleTextBottomSheet simpleTextBottomSheet);
}
