/*
 * Declares a single shared tracking action that pairs ChatSettingPage with a fixed label string.
 */
package com.kakao.rocket.tracker

data object ChatSettingAiAutoReplyHoursClickEvent : Action(ChatSettingPage, "AI자동응답_운영시간_클릭")
