package com.kakao.rocket.v3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.chat.ConsultTimeRow
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.WeekOfDay
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity
import com.kakao.rocket.widget.WeekOfDayOperationTimeLayout
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The consultation hours as the chat settings open them (the consult the server gave, here Monday and Tuesday at
 * one time). Switching to "each day" shows one row per open day; checking another day adds its row with the
 * code's default hours. Saving is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChatOperationTimeSettingScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachDayShowsARowPerOpenDay() {
        val consult = PfProfileConsult(profileId = 7L, weekTimeTable = listOf(ConsultTimeRow(WeekOfDay.MON, "1000", "1900"), ConsultTimeRow(WeekOfDay.TUE, "1000", "1900")))
        val activity = open(ChatOperationTimeSettingActivity::class.java, ChatOperationTimeSettingActivity.newIntent(context, consult)).get()
        val days = activity.findViewById<ViewGroup>(R.id.ll_each_day_of_week)
        fun shownRows() = days.children.filterIsInstance<WeekOfDayOperationTimeLayout>().filter { it.visibility == View.VISIBLE }
            .map { it.consultTimeRow.let { row -> "${row.day} ${row.startAt}-${row.endAt}" } }.toList()

        activity.findViewById<View>(R.id.each_day_of_week).performClick()
        idle()
        assertEquals(View.VISIBLE, days.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.week_of_day_equal_time_all_days).visibility)
        assertEquals(listOf("MON 1000-1900", "TUE 1000-1900"), shownRows())

        activity.findViewById<View>(R.id.friday).performClick()
        idle()
        assertEquals(listOf("MON 1000-1900", "TUE 1000-1900", "FRI 0900-1800"), shownRows())
    }

    @Test
    fun customHoursGivenToAnAllDayRowStay() {
        val consult = PfProfileConsult(profileId = 7L, weekTimeTable = listOf(ConsultTimeRow(WeekOfDay.MON, "0000", "0000"), ConsultTimeRow(WeekOfDay.TUE, "1000", "1900")))
        val activity = open(ChatOperationTimeSettingActivity::class.java, ChatOperationTimeSettingActivity.newIntent(context, consult)).get()
        activity.findViewById<View>(R.id.each_day_of_week).performClick()
        idle()
        val monday = activity.findViewById<ViewGroup>(R.id.ll_each_day_of_week).children
            .filterIsInstance<WeekOfDayOperationTimeLayout>().first { it.consultTimeRow.day == WeekOfDay.MON }
        assertEquals(true, monday.binding.allDayAvailable.isChecked)

        monday.consultTimeRow = ConsultTimeRow(WeekOfDay.MON, "1000", "1900")
        idle()
        assertEquals("1000-1900", monday.consultTimeRow.let { "${it.startAt}-${it.endAt}" })
        assertEquals(false, monday.binding.allDayAvailable.isChecked)
    }
}
