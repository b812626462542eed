package com.kakao.rocket.aimessage.fragment;

/**
 * Entry point that injects the fields of a PostSelectFragment.
 */
public interface PostSelectFragment_GeneratedInjector {
  void injectPostSelectFragment(PostSelectFragment postSelectFragment);
}
