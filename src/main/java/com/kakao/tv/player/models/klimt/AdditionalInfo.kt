/*
 * Holds an optional url string, which is null when it is absent.
 */
package com.kakao.tv.player.models.klimt

import androidx.annotation.Keep

@Keep
data class AdditionalInfo(val url : String? = null)
