package com.kakao.rocket.tracker

/**
 * Pairs with event 5; the add and delete names are the only difference.
 */
data object MessageWriteEvent6 : Action(MessageWritePage, "이미지_동영상_추가_클릭")
