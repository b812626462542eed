package com.kakao.rocket.tracker

// 순서변경_클릭
internal data object MyStoreLinkReorderClickEvent:
    Action(
        page = MyStoreLinkPage,
        actionName = "순서변경_클릭",
    )
