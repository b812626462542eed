package com.kakao.rocket.tracker

/**
 * Post tab click; shares the "서브탭" list with AttachSelectionCouponTabClickEvent.
 */
data object AttachSelectionPostTabClickEvent: Action(AttachSelectPage, "소식탭_클릭", listOf("서브탭"))
