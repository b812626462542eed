/*
 * Maps each AI response-time setting to a stored key and two optional string resources, a label
 * and a description; OFF carries neither.
 */
package com.kakao.rocket.chat

import androidx.annotation.StringRes
import com.kakao.rocket.R

enum class AiResponseMode(val key: String, @StringRes val text1: Int?, @StringRes val text2: Int?) {
    OFF("OFF", null, null),
    ON_DUTY("ON_DUTY", R.string.chat_setting_ai_use_time_use_type_1, R.string.chat_setting_ai_use_time_use_type_1_description),
    OFF_DUTY("OFF_DUTY", R.string.chat_setting_ai_use_time_use_type_2, R.string.chat_setting_ai_use_time_use_type_2_description),
    ALL_DAY("ALL_DAY", R.string.chat_setting_ai_use_time_use_type_3, R.string.chat_setting_ai_use_time_use_type_3_description),
    
    ;
    
    companion object {
        /**
         * A null or unmatched key falls back to OFF, so getMode("NIGHT") returns OFF.
         */
        fun getMode(key: String?): AiResponseMode {
            return entries.firstOrNull { it.key == key } ?: OFF
        }
    }

}
