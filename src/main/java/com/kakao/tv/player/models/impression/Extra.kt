/*
 * Gson-mapped model whose JSON key nextInterval fills nextIntervalSeconds; every field has a
 * default, so absent keys leave zero or null.
 */
package com.kakao.tv.player.models.impression

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Extra(
    @SerializedName("nextInterval")
    val nextIntervalSeconds: Long = 0L,
    val displayTitle: String? = null,
    val totalCcuCount: String? = null,
    val updateTime: String? = null
)
