/*
 * Holds one post-writing setting entry: its type, title and description, an optional icon, click
 * handler and tooltip, checked, enabled and blind state, and a check-change callback.
 */
package com.kakao.rocket.v3.ui.viewmodel

import android.text.SpannableString

data class PostWriteSettingItem(
  val type: PostWriteSettingType,
  val title: String,
  val titleIcon: Int? = null,
  val titleClick: (() -> Unit)? = null,
  val description: SpannableString,
  val checked: Boolean,
  val enabled: Boolean,
  val onCheckChanged: (isChecked: Boolean) -> Unit,
  val tooltipMessage: String? = null,
  val blind: Boolean = false
)
