package com.kakao.rocket.ui.fragment;

public interface PostViewStateBottomSheet_GeneratedInjector {
  void injectPostViewStateBottomSheet(PostViewStateBottomSheet postViewStateBottomSheet);
}
