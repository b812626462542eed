/*
 * Holds one store review with its timestamps kept as strings and turns such a string into display
 * text through DateUtil.
 */
package com.kakao.rocket.model

import android.content.Context

import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.v4.domain.model.BaseModel

import java.text.SimpleDateFormat
import java.util.Locale

data class MyStoreReview(val reviewId: Int = 0,
                         val nickname: String? = null,
                         val profileImage: String? = null,
                         val profileStatus: String? = null,
                         val starRating: Int = 0,
                         val contents: String? = null,
                         val cleanStatus: String? = null,
                         val regDttm: String? = null,
                         val modDttm: String? = null)
    : BaseModel {

    /**
     * The caller passes regDttm or modDttm; the text must fit yyyyMMddHHmmss, and its epoch millis
     * feed both DateUtil calls.
     */
    fun formatDisplayDate(context: Context, date: String?): CharSequence {
        date?.let {
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(it)?.let {
                return DateUtil.formatPostDisplayDate(
                    context,
                    it.time, 0,
                    DateUtil.getDisplayDateFormat(context, it.time)
                )
            }
        }
        // Reached on null input; text that does not match the pattern throws from parse instead.
        return ""
    }
}
