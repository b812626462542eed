/*
 * Injection entry point the component implements to fill CommentListBottomSheetDialogFragment's
 * injected members.
 */
package com.kakao.rocket.comment.ui;

public interface CommentListBottomSheetDialogFragment_GeneratedInjector {
  void injectCommentListBottomSheetDialogFragment(
      CommentListBottomSheetDialogFragment commentListBottomSheetDialogFragment);
}
