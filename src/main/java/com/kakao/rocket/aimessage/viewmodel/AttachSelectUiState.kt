/*
 * Attachment picker state: only the selected tab, which starts on POST.
 */
package com.kakao.rocket.aimessage.viewmodel

data class AttachSelectUiState(
    val selectedTab: AttachSelectTab = AttachSelectTab.POST,
)
