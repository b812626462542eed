package com.kakao.rocket.ui.picker.editor;

/**
 * Entry point that injects the fields of a StickerEditorActivity.
 */
public interface StickerEditorActivity_GeneratedInjector {
  void injectStickerEditorActivity(StickerEditorActivity stickerEditorActivity);
}
