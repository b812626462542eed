package com.kakao.rocket.tracker

/**
 * Post tab click; shares the "서브탭" list with AttachSelectionEvent3.
 */
data object AttachSelectionEvent2: Action(AttachSelectPage, "소식탭_클릭", listOf("서브탭"))
