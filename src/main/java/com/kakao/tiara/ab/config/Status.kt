package com.kakao.tiara.ab.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 실험의 현재 상태를 나타내는 열거형(Enum) 클래스입니다.
 *
 * JSON 파일의 "status" 필드 값에 대응됩니다.
 */
@Serializable
enum class Status {
    /** 실험이 현재 실행 중인 상태를 의미합니다. */
    @SerialName("running")
    RUNNING,

    /** 특정 사용자 그룹을 대상으로 실험을 테스트하는 상태를 의미합니다. */
    @SerialName("testing")
    TESTING,

    /** 실험 종료 후, 승자가 결정된 최종 상태를 의미합니다. */
    @SerialName("winner")
    WINNER,
}
