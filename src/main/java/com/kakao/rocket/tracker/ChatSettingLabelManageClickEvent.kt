/*
 * Declares a single shared action on ChatSettingPage, differing from the others only by its label
 * string.
 */
package com.kakao.rocket.tracker

data object ChatSettingLabelManageClickEvent : Action(ChatSettingPage, "채팅방_라벨_관리_클릭")
