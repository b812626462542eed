package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing field still decodes; reviewId then becomes 0.
 */
@Serializable
class ReplyInfo(
    /**
     * 답글 아이디
     */
    val replyId: Long? = null,
    /**
     * 리뷰 게시물 아이디
     */
    var reviewId: Long = 0,
    /**
     * 내용
     */
    var content: String? = null,
    /**
     * 상태
     */
    var status: String? = null,
    /**
     * 정화 필터링 상태
     */
    val cleanStatus: String? = null,
    /**
     * 등록 일시
     */
    val regDttm: String? = null,
    /**
     * 수정 일시
     */
    val modDttm: String? = null
) : java.io.Serializable
