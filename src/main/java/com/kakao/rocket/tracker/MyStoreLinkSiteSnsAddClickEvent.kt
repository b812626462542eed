package com.kakao.rocket.tracker

// 사이트_SNS_추가_클릭
internal data object MyStoreLinkSiteSnsAddClickEvent:
    Action(
        page = MyStoreLinkPage,
        actionName = "사이트_SNS_추가_클릭",
    )
