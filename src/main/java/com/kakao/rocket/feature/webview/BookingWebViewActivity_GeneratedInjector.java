package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a BookingWebViewActivity.
 */
public interface BookingWebViewActivity_GeneratedInjector {
  void injectBookingWebViewActivity(BookingWebViewActivity bookingWebViewActivity);
}
