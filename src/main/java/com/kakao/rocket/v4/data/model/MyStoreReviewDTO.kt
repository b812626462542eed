package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.MyStoreReview
import kotlinx.serialization.Serializable

/**
 * 내 가게 리뷰 DTO
 */
@Serializable
data class MyStoreReviewDTO(
    val reviewId : Int = 0,  // 리뷰 구분 Key
    val nickname :String ?= null,      // 작성자
    val profileImage : String ?= null, // 이미지 URL
    val profileStatus: String?= null,  // 프로필 상태
    val starRating: Int  = 0,          // 평점
    val contents: String ?= null,      // 리뷰 내용
    val cleanStatus : String ?= null,  // 본 콘텐츠 삭제 여부
    val regDttm : String ?= null,      // 등록 일자
    val modDttm : String ?= null       // 수정 일자

)  : BaseDTO<MyStoreReview> {
    /**
     * Arguments are positional and must match MyStoreReview's parameter order; swapped String
     * fields still compile. Absent JSON fields arrive as 0 or null unchanged.
     */
    override fun toModel() = MyStoreReview(
        reviewId, nickname, profileImage, profileStatus, starRating, contents, cleanStatus, regDttm, modDttm
    )

}
