package com.kakao.rocket.ui.bizspace;

/**
 * Declares the call that injects dependencies into a BizSpaceListBottomSheetDialogFragment.
 */
public interface BizSpaceListBottomSheetDialogFragment_GeneratedInjector {
  void injectBizSpaceListBottomSheetDialogFragment(BizSpaceListBottomSheetDialogFragment bizSpaceListBottomSheetDialogFragment);
}
