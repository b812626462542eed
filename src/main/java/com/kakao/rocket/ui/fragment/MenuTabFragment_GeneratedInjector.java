/*
 * Declares one method that takes a MenuTabFragment to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface MenuTabFragment_GeneratedInjector {
  void injectMenuTabFragment(MenuTabFragment menuTabFragment);
}
