package com.kakao.rocket.tracker

/**
 * Back click, passed "헤더"; AttachSelectionPostTabClickEvent and AttachSelectionCouponTabClickEvent
 * pass "서브탭" instead.
 */
data object AttachSelectionBackClickEvent: Action(AttachSelectPage, "뒤로_클릭", listOf("헤더"))
