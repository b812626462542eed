/*
 * Response body holding a profile id, an optional profile and a required home tab list.
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HomeTabResponse(
    @SerialName("profile_id")
    val profileId: Long,
    @SerialName("profile")
    val profile: Profile? = null,
    @SerialName("home_tabs")
    val homeTabs: List<HomeTab>
)  {
    // visible 값이 true 인 컨텐츠만 반환하는 함수
    fun visibleHomeTabs(): List<HomeTab> {
        // filter returns a new list in the original order, leaving homeTabs unchanged; an empty
        // homeTabs yields an empty list.
        return homeTabs.filter { it.visible }
    }
}
