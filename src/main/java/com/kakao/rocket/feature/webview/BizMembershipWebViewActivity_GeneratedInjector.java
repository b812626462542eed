package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a BizMembershipWebViewActivity.
 */
public interface BizMembershipWebViewActivity_GeneratedInjector {
  void injectBizMembershipWebViewActivity(BizMembershipWebViewActivity bizMembershipWebViewActivity);
}
