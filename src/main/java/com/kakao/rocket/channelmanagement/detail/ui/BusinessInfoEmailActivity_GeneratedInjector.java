/*
 * Declares the hook a component calls to inject BusinessInfoEmailActivity's members.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

public interface BusinessInfoEmailActivity_GeneratedInjector {
  void injectBusinessInfoEmailActivity(BusinessInfoEmailActivity businessInfoEmailActivity);
}
