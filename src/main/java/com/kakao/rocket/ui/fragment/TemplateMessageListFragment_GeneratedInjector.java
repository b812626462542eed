package com.kakao.rocket.ui.fragment;

/**
 * Entry point that injects the fields of a TemplateMessageListFragment.
 */
public interface TemplateMessageListFragment_GeneratedInjector {
  void injectTemplateMessageListFragment(TemplateMessageListFragment templateMessageListFragment);
}
