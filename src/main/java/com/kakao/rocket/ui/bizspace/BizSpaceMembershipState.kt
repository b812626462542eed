package com.kakao.rocket.ui.bizspace

/**
 * 워크스페이스 멤버십 상태.
 */
enum class BizSpaceMembershipState {
    /**
     * Declaration order fixes ordinal and compareTo; reordering changes both.
     */
    HELD,
    ACTIVE,
    ENDED,
}
