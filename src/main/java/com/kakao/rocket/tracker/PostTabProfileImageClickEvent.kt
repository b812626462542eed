package com.kakao.rocket.tracker

/**
 * This reports under PostListPage, though the class names say PostTab.
 */
data object PostTabProfileImageClickEvent : Action(
    page = PostListPage,
    actionName = "프로필이미지_클릭"
)
