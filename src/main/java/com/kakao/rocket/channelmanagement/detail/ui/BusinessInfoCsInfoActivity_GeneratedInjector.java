/*
 * Declares the hook a component calls to inject BusinessInfoCsInfoActivity's members.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

public interface BusinessInfoCsInfoActivity_GeneratedInjector {
  void injectBusinessInfoCsInfoActivity(BusinessInfoCsInfoActivity businessInfoCsInfoActivity);
}
