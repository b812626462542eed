/*
 * Injection entry point the component implements to fill CommentInputBottomSheetFragment's
 * injected members.
 */
package com.kakao.rocket.comment.ui;

public interface CommentInputBottomSheetFragment_GeneratedInjector {
  void injectCommentInputBottomSheetFragment(
      CommentInputBottomSheetFragment commentInputBottomSheetFragment);
}
