/*
 * Declares one method that takes a PopUpNoticeBottomSheet to inject into.
 */
package com.kakao.rocket.ui.fragment;

public interface PopUpNoticeBottomSheet_GeneratedInjector {
  void injectPopUpNoticeBottomSheet(PopUpNoticeBottomSheet popUpNoticeBottomSheet);
}
