package com.kakao.rocket.tracker

/**
 * Takes no parameters, so a single shared object covers every occurrence.
 */
data object MyChannelListNewBusinessCreateClickEvent : Action(
    page = MyChannelListPage,
    actionName = """새_비즈니스_만들기_클릭"""
)
