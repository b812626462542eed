/*
 * Hilt entry point whose one method injects a BizSpaceListFragment's dependencies.
 */
package com.kakao.rocket.ui.fragment;

public interface BizSpaceListFragment_GeneratedInjector {
  void injectBizSpaceListFragment(BizSpaceListFragment bizSpaceListFragment);
}
