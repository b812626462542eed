package com.kakao.tiara.ab.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 실험 타겟팅에 사용되는 비교 연산자를 정의하는 열거형(Enum) 클래스입니다.
 * 각 연산자는 JSON 파일에서 문자열 값으로 매핑됩니다.
 *
 * @property value 연산자의 문자열 표현입니다. (예: "eq", "in")
 */
@Serializable
enum class ExperimentTargetOperator(val value: String) {
    /**
     * '같음'(Equal to)을 의미합니다. 값이 완전히 일치해야 합니다.
     * JSON 예: "eq"
     */
    @SerialName("eq")
    EQ("eq"),

    /**
     * '포함'(In)을 의미합니다. 대상 값 목록(Set) 안에 사용자의 값이 포함되어 있어야 합니다.
     * JSON 예: "in"
     */
    @SerialName("in")
    IN("in"),

    @SerialName("ge")
    /**
     * '큰 혹은 같음'을 의미합니다.
     * 사용자의 값이 대상 값보다 크거나 같아야 합니다.
     *
     * JSON 예: "ge"
     */
    GE("ge"),

    @SerialName("le")
    /**
     * '작은 혹은 같음'을 의미합니다.
     * 사용자의 값이 대상 값보다 작거나 같아야 합니다.
     * JSON 예: "le"
     */
    LE("le");

    /**
     * 사용자가 입력한 값(userInput)이 타겟 값(targetValues) 집합을 충족하는지 판단합니다.
     *
     * 실험 타겟팅 규칙을 검증하는 핵심 로직입니다. 정의된 연산자(operator)에 따라
     * 사용자의 값이 지정된 값들의 집합과 일치하는지 여부를 반환합니다.
     *
     * @param userInput 비교할 사용자의 실제 입력 값입니다.
     * @param targetValues 타겟 규칙에 정의된 비교 대상 값의 집합입니다.
     * @return 사용자의 값이 타겟 값 집합의 조건을 충족하면 `true`, 그렇지 않으면 `false`를 반환합니다.
     */
    operator fun invoke(userInput: String, targetValues: Set<String>): Boolean {
        // Every operator except IN needs exactly one target value, so an empty or multi-value set
        // never matches. EQ with {"a", "b"} is false even for "a".
        if (targetValues.size != 1 && this != IN) {
            return false
        }
        // IN 연산자는 targetValues에 사용자 입력 값이 포함되는지 확인합니다.
        //
        // EQ 연산자는 targetValues에 사용자 입력 값(userInput) 하나만 포함 되어있는지 확인합니다.
        when (this) {
            // IN with an empty set is always false.
            EQ, IN -> return targetValues.contains(userInput)
            GE, LE -> {
                // GE 연산자는 사용자 입력 값(userInput)이 타겟 값보다 크거나 같은지 확인합니다.
                //
                // LE 연산자는 사용자 입력 값(userInput)이 타겟 값보다 작거나 같은지 확인합니다.
                //
                // 두 값 중 하나라도 정수로 변환할 수 없으면 false를 반환합니다.
                val userInputValue = userInput.toIntOrNull() ?: return false
                // Values compare as integers, not strings: GE with target "10" accepts "10" and
                // "12" but rejects "9", and "abc" on either side gives false.
                val targetValues = targetValues.firstOrNull()?.toIntOrNull() ?: return false
                if (this == GE) {
                    return userInputValue >= targetValues
                } else {
                    return userInputValue <= targetValues
                }
            }
        }
    }
}
