package com.kakao.rocket.tracker

/**
 * Category field click on the channel creation page.
 */
data object CreateChannelCategoryClickEvent : Action(CreateChannelPage, "카테고리_클릭")
