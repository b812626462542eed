package com.kakao.rocket.tracker

/**
 * Back click, passed "헤더"; Events 2 and 3 pass "서브탭" instead.
 */
data object AttachSelectionEvent1: Action(AttachSelectPage, "뒤로_클릭", listOf("헤더"))
