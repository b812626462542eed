/*
 * Days of the week that serialize as lowercase three-letter names, each tied to a string resource
 * for display.
 */
package com.kakao.rocket.chat

import android.content.Context
import com.kakao.rocket.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeekOfDay(val resText: Int) {
    @SerialName("mon") MON(R.string.monday),
    @SerialName("tue") TUE(R.string.tuesday),
    @SerialName("wed") WED(R.string.wednesday),
    @SerialName("thu") THU(R.string.thursday),
    @SerialName("fri") FRI(R.string.friday),
    @SerialName("sat") SAT(R.string.saturday),
    @SerialName("sun") SUN(R.string.sunday);

    fun shorten(context: Context): String {
        // Takes the first character of the localized name; an empty resource string throws.
        return context.getString(resText).first().toString()
    }
}
