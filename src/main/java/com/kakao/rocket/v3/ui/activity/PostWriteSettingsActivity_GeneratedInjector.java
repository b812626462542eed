package com.kakao.rocket.v3.ui.activity;

/**
 * Entry point that injects the fields of a PostWriteSettingsActivity.
 */
public interface PostWriteSettingsActivity_GeneratedInjector {
  void injectPostWriteSettingsActivity(PostWriteSettingsActivity postWriteSettingsActivity);
}
