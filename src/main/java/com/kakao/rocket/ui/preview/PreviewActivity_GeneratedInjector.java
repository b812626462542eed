/*
 * Contract used to inject a PreviewActivity instance.
 */
package com.kakao.rocket.ui.preview;

public interface PreviewActivity_GeneratedInjector {
  void injectPreviewActivity(PreviewActivity previewActivity);
}
