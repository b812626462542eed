package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class ChannelAgreements(
    val marketing: Boolean? = null,
    val promotion: Boolean? = null,
    val partnerCenterFriendAdd: Boolean? = null,
    val bizChannelFriendAdd: Boolean? = null,
) : BaseModel {
    /**
     * Only these two flags decide the popup. For example, (false, null) shows it and (null, null)
     * does not.
     */
    private val marketingConsents get() = listOf(marketing, promotion)

    // 응답된 동의 항목이 있고, 그중 동의한 항목이 하나도 없을 때 팝업을 노출
    val shouldShowPopup: Boolean
        get() = marketingConsents.any { it != null } && marketingConsents.none { it == true }
}
