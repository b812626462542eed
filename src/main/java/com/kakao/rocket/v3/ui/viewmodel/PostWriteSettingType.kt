/*
 * Enumerates the setting kinds a post-writing setting item can take.
 */
package com.kakao.rocket.v3.ui.viewmodel

enum class PostWriteSettingType {
  COMMENTABLE,
  UNLISTED,
  ADULT_POST,
  PRIVATE,
  DUAL_POST_ON_KAKAO_MAP_STORE,
  EXPOSURE_END_AT;

  companion object {
    /**
     * Groups PRIVATE, UNLISTED and ADULT_POST into one set for membership checks.
     */
    val dualPostOnKakaoMapStoreDisableTypes: Set<PostWriteSettingType> = setOf(PRIVATE, UNLISTED, ADULT_POST)
  }
}
