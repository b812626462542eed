package com.kakao.rocket.channelmanagement.detail.ui;

/**
 * Hook the component implements to inject a BusinessInfoSiteSnsActivity.
 */
public interface BusinessInfoSiteSnsActivity_GeneratedInjector {
  void injectBusinessInfoSiteSnsActivity(BusinessInfoSiteSnsActivity businessInfoSiteSnsActivity);
}
