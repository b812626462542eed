package com.kakao.rocket.ui.picker.editor;

/**
 * Entry point that injects the fields of a MediaEditorActivity.
 */
public interface MediaEditorActivity_GeneratedInjector {
  void injectMediaEditorActivity(MediaEditorActivity mediaEditorActivity);
}
