/*
 * Declares one method that takes a MarketingAgreeBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MarketingAgreeBottomSheet_GeneratedInjector {
  void injectMarketingAgreeBottomSheet(MarketingAgreeBottomSheet marketingAgreeBottomSheet);
}
