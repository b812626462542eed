package com.kakao.rocket.aimessage;

/**
 * Entry point that injects the fields of a AiMessageGuideBottomSheet.
 */
public interface AiMessageGuideBottomSheet_GeneratedInjector {
  void injectAiMessageGuideBottomSheet(AiMessageGuideBottomSheet aiMessageGuideBottomSheet);
}
