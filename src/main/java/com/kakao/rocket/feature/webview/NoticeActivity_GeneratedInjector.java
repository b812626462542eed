package com.kakao.rocket.feature.webview;

/**
 * Entry point that injects the fields of a NoticeActivity.
 */
public interface NoticeActivity_GeneratedInjector {
  void injectNoticeActivity(NoticeActivity noticeActivity);
}
