package com.kakao.rocket.tracker

/**
 * Like MessageWriteContentInputClickEvent, it passes only the page and the action name.
 */
data object MessageWriteButtonAddClickEvent : Action(MessageWritePage, "메시지_버튼_추가_클릭")
