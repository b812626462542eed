/*
 * Declares the method a component calls to inject an IntroFragment.
 */
package com.kakao.rocket.ui.fragment;

public interface IntroFragment_GeneratedInjector {
  void injectIntroFragment(IntroFragment introFragment);
}
