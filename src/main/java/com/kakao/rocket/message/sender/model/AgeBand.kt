/*
 * Maps each age bracket across three forms: the integer lower bound used for s2graph, the range
 * string used in messages, and a localized string resource. Each companion lookup scans values()
 * in declaration order and returns unknown when nothing matches, so callers never get null.
 */
package com.kakao.rocket.message.sender.model

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.util.StringUtils

enum class AgeBand(val valueForS2graph :Int, val valueForMessage: String, val strResId: Int) {
    fifteen(15, "15-19", R.string.message_send_target_age_15),
    twenty(20, "20-24", R.string.message_send_target_age_20),
    twentyFive(25, "25-29", R.string.message_send_target_age_25),
    thirt(30, "30-34", R.string.message_send_target_age_30),
    thirtFive(35, "35-39", R.string.message_send_target_age_35),
    forty(40, "40-44", R.string.message_send_target_age_40),
    fortyFive(45, "45-49", R.string.message_send_target_age_45),
    fifty(50, "50-54", R.string.message_send_target_age_50),
    fiftyFive(55, "55-59", R.string.message_send_target_age_55),
    sixty(60, "60-64", R.string.message_send_target_age_60),
    sixtyFive(65, "65-69", R.string.message_send_target_age_65),
    /**
     * Its resource id 0 and empty message value keep it out of fromAtString and fromAtMessage
     * matches.
     */
    unknown(0, "", 0);

    companion object {
        @JvmStatic
        fun fromAtS2Graph(value: Int): AgeBand {
            // Example: 35 returns thirtFive, while 37 matches no bound and returns unknown.
            for (ageBand in AgeBand.values()) {
                if (ageBand.valueForS2graph == value) {
                    return ageBand
                }
            }
            return unknown
        }


        @JvmStatic
        fun fromAtMessage(value: String): AgeBand {
            // Blank input returns unknown without scanning.
            if (StringUtils.isNotBlank(value)) {
                for (ageBand in AgeBand.values()) {
                    if (ageBand.valueForMessage == value) {
                        return ageBand
                    }
                }
            }
            return unknown
        }


        /**
         * Every band except fifteen and unknown.
         */
        val ADULT_ONLY_LIST = arrayListOf<AgeBand>(twenty, twentyFive, thirt, thirtFive, forty, fortyFive, fifty, fiftyFive, sixty, sixtyFive)


        fun fromAtString(value: String, context: Context): AgeBand {
            for (ageBand in AgeBand.values()) {
                // Skipping resource id 0 avoids calling getString on it; the match is against the
                // current locale's text, so it must be exact.
                if (ageBand.strResId != 0 && context.getString(ageBand.strResId) == value) {
                    return ageBand
                }
            }
            return unknown
        }
    }
}
