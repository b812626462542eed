/*
 * A validation outcome is either Success or a Failure carrying a reason, and isSuccess tests for
 * Success.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

sealed class ValidationResult {

    fun isSuccess() = this is Success

    data object Success : ValidationResult()

    data class Failure(val reason: String) : ValidationResult()
}
