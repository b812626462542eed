package com.kakao.rocket.tracker

/**
 * A bare object event with no tags, meta or extras.
 */
data object MessageWriteNextToCashSettingClickEvent: Action(
    page = MessageWritePage,
    actionName = "캐시_설정으로_다음_클릭"
)
