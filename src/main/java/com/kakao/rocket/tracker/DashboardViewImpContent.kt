/*
 * Describes one dashboard impression log entry whose provider is always "채널" and whose impression
 * ID follows the currently selected profile.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.manager.ProfileManager

data class DashboardViewImpContent(
    override val id: Int,
    override val page: Page,
    override val layer: String,
    override val type: String,
    override val name: String,
    override val customProps: Map<String, String>? = null,
) : ViewImpTrackable {
    override val impProvider: String = "채널"

    // 현재 프로필 ID가 유효할 때만 노출 ID로 사용
    override val impId: Long?
        get() {
            val profileId = ProfileManager.currentProfileId
            // A profile ID of zero or below yields null instead of an ID.
            if (profileId > 0) {
                return profileId
            }
            return null
        }
}
