package com.kakao.rocket.tracker

/*
 * The post detail screen's actions under the names its newer screen uses; each is the event of
 * the same action on the same page.
 */
typealias PostDetailBackClick = PostDetailEvent1
typealias PostDetailStatClick = PostDetailEvent2
typealias PostDetailShareClick = PostDetailEvent3
typealias PostDetailPinClick = PostDetailEvent4
typealias PostDetailEditClick = PostDetailEvent4_1
typealias PostDetailDeleteClick = PostDetailEvent4_2
typealias PostDetailCommentWrite = PostDetailEvent5
typealias PostDetailViewAllCommentsClick = PostDetailEvent6
