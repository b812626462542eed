package com.kakao.rocket.tracker

/**
 * Coupon tab click, sibling of AttachSelectionEvent2 with the same list.
 */
data object AttachSelectionEvent3: Action(AttachSelectPage, "쿠폰탭_클릭", listOf("서브탭"))
