package com.kakao.rocket.ui.picker.editor;

/**
 * Entry point that injects the fields of a TextStickerEditorActivity.
 */
public interface TextStickerEditorActivity_GeneratedInjector {
  void injectTextStickerEditorActivity(TextStickerEditorActivity textStickerEditorActivity);
}
