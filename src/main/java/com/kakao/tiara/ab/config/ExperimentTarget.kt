package com.kakao.tiara.ab.config

import kotlinx.serialization.Serializable

/**
 * 실험 대상 정보를 나타내는 데이터 클래스.
 *
 * 특정 실험을 어떤 조건에 따라 필터링할 것인지 정의합니다.
 *
 * JSON 예시:
 * ```
 * {
 *   "key": "email",
 *   "operator": "eq",
 *   "value": ["gmail"]
 * }
 * ```
 *
 * 이 예시는 사용자의 email 속성이 "gmail"과 일치하는 경우에만 해당 실험을 노출하라는 의미입니다.
 *
 * @property key 사용자 속성의 키 이름입니다. (예: "age", "email", "country")
 * @property operator 비교 연산자입니다. (예: 'eq' for 'equal to', 'in' for 'in list')
 * @property value 비교에 사용할 기준 값의 집합(Set) 입니다.
 *                 'in' 연산자와 같이 여러 값을 비교할 때 Set을 사용하기 용이합니다.
 */
@Serializable
data class ExperimentTarget(
    val key: String,
    val operator: ExperimentTargetOperator,
    val value: Set<String>,
)
