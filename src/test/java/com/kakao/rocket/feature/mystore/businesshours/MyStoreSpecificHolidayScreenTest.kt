package com.kakao.rocket.feature.mystore.businesshours

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreSpecificHolidayActivity
import com.kakao.rocket.feature.mystore.core.model.OffDay
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday
import com.kakao.rocket.feature.mystore.core.model.PeriodType
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A stored holiday as the business hours list opens it (the list itself is loaded by a service call): removing it
 * hands the hours without that holiday back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreSpecificHolidayScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun removedHolidayLeavesTheHoursGivenBack() {
        val newYear = PeriodHoliday(PeriodType.ONCE, "2027", "01", "01", "2027", "01", "02")
        val monthly = PeriodHoliday(PeriodType.EVERY_MONTH, null, null, "15", null, null, "15")
        val hours = OpenHour(status = "Y", offDay = OffDay("Y", emptyList(), listOf(newYear, monthly)))
        val activity = open(MyStoreSpecificHolidayActivity::class.java, MyStoreSpecificHolidayActivity.getIntent(context, 0, hours, newYear)).get()
        activity.findViewById<View>(R.id.lay_date_picker).findViewById<View>(R.id.btn_close).performClick()
        idle()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, context.getString(R.string.confirm))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val given = shadowOf(activity).resultIntent.getParcelableExtra<OpenHour>("openHour")!!
        assertEquals(listOf(monthly), given.offDay!!.periodHolidays)
    }
}
