/*
 * Display data for one biz space request; message parts default empty, status absent.
 */
package com.kakao.rocket.ui.fragment

data class BizSpaceRequestUiModel(
    val id: Long,
    val name: String,
    val imageUrl: String?,
    val verified: Boolean = false,
    val message: String = "",
    val messageSuffix: String = "",
    val status: BizSpaceRequestStatusUiModel? = null,
)
