package com.kakao.rocket.tracker

// 링크_편집_클릭
internal data object MyStoreLinkLinkEditClickEvent:
    Action(
        page = MyStoreLinkPage,
        actionName = "링크_편집_클릭",
    )
