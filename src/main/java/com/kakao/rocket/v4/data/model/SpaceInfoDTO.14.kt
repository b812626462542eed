package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
class SpaceInfoDTO {
    @Serializable
    class TalkChannelDTO() {
    }

    /**
     * Null defaults let either field be absent when decoding.
     */
    @Serializable
    data class VerificationDTO(val type: String? = null, val review: ReviewDTO? = null) {
    }
}
