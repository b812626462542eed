/*
 * Declares one method that takes a MessageTemplateInfoBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MessageTemplateInfoBottomSheet_GeneratedInjector {
  void injectMessageTemplateInfoBottomSheet(
      MessageTemplateInfoBottomSheet messageTemplateInfoBottomSheet);
}
