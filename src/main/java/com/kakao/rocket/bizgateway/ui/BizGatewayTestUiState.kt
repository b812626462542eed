/*
 * Immutable holder of a loading flag plus optional result and error text.
 */
package com.kakao.rocket.bizgateway.ui

data class BizGatewayTestUiState(
    val isLoading: Boolean = false,
    val result: String? = null,
    val error: String? = null
)
