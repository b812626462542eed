/*
 * Click event on ChatSettingPage that passes only the page and its action name.
 */
package com.kakao.rocket.tracker

data object ChatSettingKananaConsultManagerUseClickEvent : Action(
    page = ChatSettingPage,
    actionName = "카나나_상담매니저_사용하기_클릭",
)
