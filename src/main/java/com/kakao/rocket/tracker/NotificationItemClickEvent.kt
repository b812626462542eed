/*
 * Item-click action on NotificationPage that passes only page and actionName, leaving other Action
 * parameters at their defaults.
 */
package com.kakao.rocket.tracker

data object NotificationItemClickEvent : Action(
    page = NotificationPage,
    actionName = "알림항목_클릭",
)
