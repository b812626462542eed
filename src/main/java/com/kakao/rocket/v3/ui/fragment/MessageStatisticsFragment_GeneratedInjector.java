package com.kakao.rocket.v3.ui.fragment;

/**
 * Entry point that injects the fields of a MessageStatisticsFragment.
 */
public interface MessageStatisticsFragment_GeneratedInjector {
  void injectMessageStatisticsFragment(MessageStatisticsFragment messageStatisticsFragment);
}
