/*
 * Hook the component implements to inject fields into a BusinessInfoPhoneNumberActivity.
 */
package com.kakao.rocket.channelmanagement.detail.ui;

public interface BusinessInfoPhoneNumberActivity_GeneratedInjector {
  void injectBusinessInfoPhoneNumberActivity(
      BusinessInfoPhoneNumberActivity businessInfoPhoneNumberActivity);
}
