package com.kakao.rocket.tracker

/**
 * Pairs with MessageWriteImageVideoAddClickEvent; the delete and add names are the only difference.
 */
data object MessageWriteImageVideoDeleteClickEvent : Action(MessageWritePage, "이미지_동영상_삭제_클릭")
