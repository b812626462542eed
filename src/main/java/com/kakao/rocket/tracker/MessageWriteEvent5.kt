package com.kakao.rocket.tracker

/**
 * Pairs with event 6; the delete and add names are the only difference.
 */
data object MessageWriteEvent5 : Action(MessageWritePage, "이미지_동영상_삭제_클릭")
