/*
 * Declares the hook a component calls to inject DeleteBottomSheetFragment's members.
 */
package com.kakao.rocket.channelmanagement.delete.ui;

public interface DeleteBottomSheetFragment_GeneratedInjector {
  void injectDeleteBottomSheetFragment(DeleteBottomSheetFragment deleteBottomSheetFragment);
}
