/*
 * Declares the method a component calls to inject an IntroSettingBottomSheet.
 */
package com.kakao.rocket.ui.fragment;

public interface IntroSettingBottomSheet_GeneratedInjector {
  void injectIntroSettingBottomSheet(IntroSettingBottomSheet introSettingBottomSheet);
}
