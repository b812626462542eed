package com.kakao.rocket.tracker

/**
 * Coupon tab click, sibling of AttachSelectionPostTabClickEvent with the same list.
 */
data object AttachSelectionCouponTabClickEvent: Action(AttachSelectPage, "쿠폰탭_클릭", listOf("서브탭"))
