/*
 * Holds a chat partner's active count, response rate and response time, read from snake_case keys,
 * and turns the rate and time into localized labels. Each formatter returns an empty string when
 * its value is null. Otherwise it puts the number into a bucket before passing it to a string
 * resource.
 */
package com.kakao.rocket.chat

import android.content.Context
import com.kakao.rocket.R
import kotlin.math.ceil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatTrustedInfo(
    @SerialName("active_cnt")
    val activeCount: Int = 0,
    @SerialName("resp_rate")
    val responseRate: Int? = null, // %
    @SerialName("resp_time")
    val responseTime: Int? = null // 응답 시간 : 초
) : java.io.Serializable {

    fun formatResponseRate(context: Context): String {
        return responseRate?.let {
            // Rates above 50 are shown as they are. Lower rates round up to the next multiple of
            // ten, so 35 becomes 40, and 0 or any negative rate becomes 10.
            val formatNumber = when {
                responseRate > 50 -> responseRate
                responseRate > 40 -> 50
                responseRate > 30 -> 40
                responseRate > 20 -> 30
                responseRate > 10 -> 20
                else -> 10
            }
            return context.getString(R.string.trust_info_response_rate, formatNumber)
        } ?: ""
    }

    fun formatResponseTime(context: Context): String {
        return when {
            responseTime == null -> {
                ""
            }
            // responseTime is in seconds. Values up to 300 use the fast label. Up to 600 passes
            // 10, then each later band is 600 seconds wide and passes 20 through 50, so 700
            // seconds gives 20.
            responseTime <= 300 -> {
                context.getString(R.string.trust_info_response_time_fast)
            }
            responseTime <= 600 -> {
                context.getString(R.string.trust_info_response_time, 10)
            }
            responseTime <= 1200 -> {
                context.getString(R.string.trust_info_response_time, 20)
            }
            responseTime <= 1800 -> {
                context.getString(R.string.trust_info_response_time, 30)
            }
            responseTime <= 2400 -> {
                context.getString(R.string.trust_info_response_time, 40)
            }
            responseTime <= 3000 -> {
                context.getString(R.string.trust_info_response_time, 50)
            }
            responseTime <= 3600 -> {
                context.getString(R.string.trust_info_response_a_hour)
            }
            else -> {
                // Past an hour, hours round up and are capped at 24. For example, 3601 seconds
                // gives 2, and 90000 seconds gives 24, which uses the day label.
                val hour = ceil(responseTime / 3600.0).toInt().coerceAtMost(24)

                if (hour >= 24) {
                    context.getString(R.string.trust_info_response_a_day)
                } else {
                    context.getString(R.string.trust_info_response_hour, hour)
                }
            }
        }
    }
}
