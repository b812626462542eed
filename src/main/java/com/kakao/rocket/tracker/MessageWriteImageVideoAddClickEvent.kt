package com.kakao.rocket.tracker

/**
 * Pairs with MessageWriteImageVideoDeleteClickEvent; the add and delete names are the only difference.
 */
data object MessageWriteImageVideoAddClickEvent : Action(MessageWritePage, "이미지_동영상_추가_클릭")
