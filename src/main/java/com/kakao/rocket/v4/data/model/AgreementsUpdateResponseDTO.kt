package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * 약관 동의 변경 응답 DTO.
 *
 * `failed_agreements` 가 비어 있지 않으면 일부 항목이 실패한 것.
 */
@Serializable
data class AgreementsUpdateResponseDTO(
    @SerialName("failed_agreements") val failedAgreements: List<String> = emptyList(),
) {
    /**
     * A missing failed_agreements field decodes as empty, so this is false.
     */
    val hasFailure: Boolean get() = failedAgreements.isNotEmpty()
}
