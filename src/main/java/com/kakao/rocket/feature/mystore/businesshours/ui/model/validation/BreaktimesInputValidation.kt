/*
 * Fails if any breaktime's hasValidInput is false; an empty list passes, since all() over no
 * elements is true.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

import com.kakao.rocket.feature.mystore.core.model.Breaktime

interface BreaktimesInputValidation {
    val breaktimes: List<Breaktime>

    fun validateBreaktimesInput(): ValidationResult {
        val allValid = breaktimes.all { it.hasValidInput }
        return if (allValid) ValidationResult.Success else ValidationResult.Failure("휴게시간 미입력")
    }
}
