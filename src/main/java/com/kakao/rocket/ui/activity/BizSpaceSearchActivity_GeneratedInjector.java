package com.kakao.rocket.ui.activity;

/**
 * Entry point that injects the fields of a BizSpaceSearchActivity.
 */
public interface BizSpaceSearchActivity_GeneratedInjector {
  void injectBizSpaceSearchActivity(BizSpaceSearchActivity bizSpaceSearchActivity);
}
