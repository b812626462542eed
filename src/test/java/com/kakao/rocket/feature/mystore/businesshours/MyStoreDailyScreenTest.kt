package com.kakao.rocket.feature.mystore.businesshours

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreDailyActivity
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The daily hours editor as the business hours list opens it for one stored day (Monday, 10:00 to 20:00). The
 * list itself loads the store through a service call; the editor works on what it is given.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreDailyScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun unselectingTheOnlyDayGivesTheCodesMessage() {
        val daily = OpenHourPeriod.createDailyPeriod(OpenHourPeriod.WeekType.EVERY_DAY_OF_WEEKS)
        val monday = daily.dayOfWeeks!!.monday!!.copy(sHour = "10", sMinute = "00", eHour = "20", eMinute = "00")
        val period = daily.copy(dayOfWeeks = daily.dayOfWeeks!!.copy(monday = monday))
        val intent = MyStoreDailyActivity.getIntent(
            context, index = 0, openHour = OpenHour(status = "Y", openHourPeriods = listOf(period)),
            openHourPeriod = period, selectedOperatingHours = monday, selectedDayOfWeeks = listOf(monday.dayOfWeek!!),
            selectedBreaktimes = emptyList(), selectedHolidayWeeks = emptyList(),
        )
        val activity = open(MyStoreDailyActivity::class.java, intent).get()
        touch(activity.findViewById(R.id.chip_monday))

        val shown = latestDialogTexts()
        assertTrue(shown.toString(), context.getString(R.string.mystore_day_of_weeks_should_be_selected_at_once) in shown)
    }
}
