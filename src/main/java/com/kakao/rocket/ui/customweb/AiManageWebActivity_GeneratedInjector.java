/*
 * Declares the injection method through which the component fills an AiManageWebActivity instance.
 */
package com.kakao.rocket.ui.customweb;

public interface AiManageWebActivity_GeneratedInjector {
  void injectAiManageWebActivity(AiManageWebActivity aiManageWebActivity);
}
