package com.kakao.rocket.v3.ui.fragment;

/**
 * Entry point that injects the fields of a FreeCashReadyFragment.
 */
public interface FreeCashReadyFragment_GeneratedInjector {
  void injectFreeCashReadyFragment(FreeCashReadyFragment freeCashReadyFragment);
}
