/*
 * Holds a single age-auth flag that is mutable and defaults to false.
 */
package com.kakao.tv.player.models.klimt

import androidx.annotation.Keep

@Keep
data class AgeAuth(var isAgeAuth : Boolean = false)
