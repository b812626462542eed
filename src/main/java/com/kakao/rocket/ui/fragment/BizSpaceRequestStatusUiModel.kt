/*
 * Label text plus color resource ids for one request's status display.
 */
package com.kakao.rocket.ui.fragment

data class BizSpaceRequestStatusUiModel(
    val label: String,
    val labelColorRes: Int,
    val nameColorRes: Int,
    val messageColorRes: Int,
)
