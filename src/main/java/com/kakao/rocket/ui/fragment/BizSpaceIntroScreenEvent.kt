/*
 * Models the closed set of BizSpace intro screen actions as a sealed hierarchy, so a when over
 * these events can be checked for exhaustiveness.
 */
package com.kakao.rocket.ui.fragment

sealed class BizSpaceIntroScreenEvent {
    data object CreateClick : BizSpaceIntroScreenEvent()
    data class BizSpaceClick(val id: Long) : BizSpaceIntroScreenEvent()
    data class AssetFilterClick(val filter: BizSpaceAssetFilter) : BizSpaceIntroScreenEvent()
    /**
     * These three action events share the same id-plus-accepted shape, so only the subtype tells a
     * handler which kind of request is being answered.
     */
    data class InvitationAction(val id: Long, val accepted: Boolean) : BizSpaceIntroScreenEvent()
    data class ManagerRequestAction(val id: Long, val accepted: Boolean) : BizSpaceIntroScreenEvent()
    data class BizRightRequestAction(val id: Long, val accepted: Boolean) : BizSpaceIntroScreenEvent()
}
