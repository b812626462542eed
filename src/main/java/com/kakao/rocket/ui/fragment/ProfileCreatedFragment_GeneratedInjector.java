/*
 * Declares the single call through which the fragment's component injects a
 * ProfileCreatedFragment.
 */
package com.kakao.rocket.ui.fragment;

public interface ProfileCreatedFragment_GeneratedInjector {
  void injectProfileCreatedFragment(ProfileCreatedFragment profileCreatedFragment);
}
