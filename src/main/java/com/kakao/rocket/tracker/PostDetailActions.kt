package com.kakao.rocket.tracker

/*
 * The post detail screen's actions under the names its newer screen uses; each is the event of
 * the same action on the same page.
 */
typealias PostDetailBackClick = PostDetailBackClickEvent
typealias PostDetailStatClick = PostDetailStatisticsClickEvent
typealias PostDetailShareClick = PostDetailShareClickEvent
typealias PostDetailPinClick = PostDetailPinClickEvent
typealias PostDetailEditClick = PostDetailEditClickEvent
typealias PostDetailDeleteClick = PostDetailDeleteClickEvent
typealias PostDetailCommentWrite = PostDetailCommentRegisterClickEvent
typealias PostDetailViewAllCommentsClick = PostDetailAllCommentsClickEvent
