package com.kakao.talk.calendar

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.kakao.talk.calendar.util.LunarCal
import com.kakao.talk.calendar.widget.calendarselector.CalendarDateSelector
import com.kakao.talk.calendar.widget.calendarselector.CalendarDateTimeSelector
import com.kakao.talk.calendar.widget.calendarselector.DateSelectListener
import com.kakao.talk.calendar.widget.calendarselector.TalkCalendarDay
import com.kakao.talk.calendar.widget.calendarselector.calendar.TalkCalendarView
import com.kakao.talk.calendar.widget.calendarselector.calendar.TalkDayView
import com.prolificinteractive.materialcalendarview.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class CalendarSelectorTest {
    private val zone = ZoneId.of("Asia/Seoul")

    private fun dayViews(group: ViewGroup, out: MutableList<TalkDayView> = mutableListOf()): List<TalkDayView> {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is TalkDayView -> out.add(child)
                is ViewGroup -> dayViews(child, out)
            }
        }
        return out
    }

    /** An app-themed activity showing the selector made by [create]. */
    private fun shown(create: (AppCompatActivity) -> DialogFragment): DialogFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
            .setup().get()
        val dialog = create(activity)
        dialog.show(activity.supportFragmentManager, CalendarDateTimeSelector.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun dateSelectorPicksADay() {
        var picked: ZonedDateTime? = null
        val start = ZonedDateTime.of(2024, 3, 5, 14, 30, 0, 0, zone)
        val dialog = shown { activity ->
            CalendarDateTimeSelector.newInstance(
                activity, start, isAllDay = true, isStart = true,
                listener = object : DateSelectListener {
                    override fun onChanged(dateTime: ZonedDateTime, isStart: Boolean) {
                        picked = dateTime
                    }
                })
        }
        assertTrue(dialog is CalendarDateSelector)

        val root = dialog.requireView()
        val calendar = root.findViewById<TalkCalendarView>(R.id.calendar)
        // Tap March 20 of the page shown, then confirm.
        val day20 = dayViews(calendar).first { it.getDate().date.monthValue == 3 && it.getDate().date.dayOfMonth == 20 }
        day20.performClick()
        assertEquals(20, calendar.selectedDay.date.dayOfMonth)
        root.findViewById<Button>(R.id.next_btn).performClick()

        // The date comes from the pick; the time of day stays from the start value.
        assertEquals(ZonedDateTime.of(2024, 3, 20, 14, 30, 0, 0, zone), picked)
    }

    @Test
    fun cancelReportsNoDate() {
        var picked: ZonedDateTime? = null
        var canceled = false
        val dialog = shown { activity ->
            CalendarDateTimeSelector.newInstance(
                activity, ZonedDateTime.of(2024, 3, 5, 0, 0, 0, 0, zone), isAllDay = true,
                listener = object : DateSelectListener {
                    override fun onChanged(dateTime: ZonedDateTime, isStart: Boolean) {
                        picked = dateTime
                    }

                    override fun onCanceled() {
                        canceled = true
                    }
                })
        }
        dialog.requireView().findViewById<View>(R.id.prev_btn).performClick()
        assertTrue(canceled)
        assertNull(picked)
    }

    @Test
    fun aTapOnThePanelKeepsTheSelectorAndATapBesideItCancels() {
        var canceled = false
        val dialog = shown { activity ->
            CalendarDateTimeSelector.newInstance(
                activity, ZonedDateTime.of(2024, 3, 5, 0, 0, 0, 0, zone), isAllDay = true,
                listener = object : DateSelectListener {
                    override fun onChanged(dateTime: ZonedDateTime, isStart: Boolean) {}

                    override fun onCanceled() {
                        canceled = true
                    }
                })
        }
        val background = dialog.requireView()
        fun tap(x: Int, y: Int) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                background.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x.toFloat(), y.toFloat(), 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The panel between its two buttons, then the background's corner beside the panel.
        val ok = background.findViewById<View>(R.id.next_btn)
        val at = IntArray(2).also(ok::getLocationInWindow)
        tap(at[0] - 8, at[1] + ok.height / 2)
        assertFalse(canceled)
        assertTrue(dialog.requireDialog().isShowing)
        background.getLocationInWindow(at)
        tap(at[0] + 1, at[1] + 1)
        assertTrue(canceled)
    }

    @Test
    fun dayRangeBoundsAreInclusiveAndOpenWhenNull() {
        val min = TalkCalendarDay(ZonedDateTime.of(2024, 1, 10, 0, 0, 0, 0, zone), false)
        val max = TalkCalendarDay(ZonedDateTime.of(2024, 1, 20, 0, 0, 0, 0, zone), false)
        assertTrue(min.isInRange(min, max))
        assertTrue(max.isInRange(min, max))
        assertTrue(min.plusDays(5).isInRange(min, max))
        assertFalse(min.plusDays(-1).isInRange(min, max))
        assertFalse(max.plusDays(1).isInRange(min, max))
        assertTrue(max.plusDays(100).isInRange(min, null))
        assertTrue(min.plusDays(-100).isInRange(null, max))
    }

    @Test
    fun solarMonthChangeClampsTheDay() {
        val jan31 = TalkCalendarDay(ZonedDateTime.of(2023, 1, 31, 0, 0, 0, 0, zone), false)
        assertEquals(28, jan31.withMonth(2, false).date.dayOfMonth)
        assertEquals(29, jan31.withYear(2024).withMonth(2, false).date.dayOfMonth)
    }

    @Test
    fun lunarDatesRoundTrip() {
        // Lunar new year 2024 fell on February 10 (solar).
        val solar = ZonedDateTime.of(2024, 2, 10, 0, 0, 0, 0, ZoneId.systemDefault())
        val lunar = LunarCal.toLunar(solar)
        assertEquals(LunarCal.LunarDate(2024, 1, 1, false), lunar)
        val back = LunarCal.toSolar(lunar)!!
        assertEquals(solar.toLocalDate(), back.toLocalDate())
        assertNull(LunarCal.toSolar(LunarCal.LunarDate(2024, 13, 1, false)))
    }
}
