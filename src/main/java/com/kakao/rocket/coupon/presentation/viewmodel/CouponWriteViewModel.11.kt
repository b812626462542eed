package com.kakao.rocket.coupon.presentation.viewmodel

import android.graphics.Typeface
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.v4.BaseViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.n0_2
import r2.h_2

class CouponWriteViewModel : BaseViewModel() {
    companion object

    data class CouponState(val updateModeFlag: Int, val coupon: Coupon)

    private val event: n0_2<Event>

    sealed interface Event {
        data class CouponSavedEvent(val coupon: Coupon, val isCreated: Boolean, val isTempSave: Boolean): Event
        data class StartPicker(val type: CouponImageType): Event
        data object CouponEntryRollback: Event
        data object CouponUsedEndRollback: Event
        data object InitLoaded: Event
        data object GoLastConfirmDialog: Event
        data object DismissLastConfirmDialog: Event
    }

    enum class EntryPeriodType {
        ThisMonth, NextMonth, ThisYear, Custom;

        val endDateMillis: Long get() {
            return Calendar.getInstance().also { cal ->
                cal.timeInMillis = System.currentTimeMillis()
                if (this == NextMonth) cal.add(Calendar.MONTH, 1)
                else if (this == ThisYear) cal.add(Calendar.MONTH, 11 - cal.get(Calendar.MONTH))

                // The day is set after the month shift, so it always ends up on the last day of
                // the target month.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        companion object {
            fun get(startTimeMillis: Long, endTimeMillis: Long): List<EntryPeriodType> {
                val cal = Calendar.getInstance()
                cal.timeInMillis = System.currentTimeMillis()
                val selCal = Calendar.getInstance()
                selCal.timeInMillis = startTimeMillis
                // Presets apply only when the start is today; any other start gives Custom alone.
                if (cal[Calendar.YEAR] != selCal[Calendar.YEAR] || cal[Calendar.DAY_OF_YEAR] != selCal[Calendar.DAY_OF_YEAR]) return listOf(Custom)

                // Matching needs exact millis, including the zeroed milliseconds. In December,
                // ThisMonth and ThisYear give the same end, so both can match.
                val filtered = entries.filter { it != Custom && it.endDateMillis == endTimeMillis }
                if (filtered.isEmpty()) return listOf(Custom)
                // Custom is always last in the list.
                return filtered + Custom
            }
        }
    }

    enum class WinLimitType(val count: Int?) {
        OneHundred(100), FiveHundred(500), TenHundred(1000), Custom(null);

        companion object {
            fun get(count: Int?): WinLimitType {
                // Null matches Custom; any other unlisted count also falls back to Custom.
                return entries.find { it.count == count } ?: Custom
            }
        }
    }

    enum class WinRateType(val rate: Double?) {
        All(100.0), Half(50.0), Fifth(20.0), Custom(null);

        companion object {
            fun get(rate: Double?): WinRateType {
                // Rates are compared with exact Double equality.
                return entries.find { it.rate == rate } ?: Custom
            }
        }
    }

    enum class ScreenUpdateMode(private val flag: Int) {
        /**
         * 0x7FFFFFFF shr 15 is 0xFFFF, so All has bits 0..15 set and reports true for every
         * single-bit mode below.
         */
        All(Integer.MAX_VALUE shr 15),
        Title(1 shl 0),
        Benefit(1 shl 1),
        EntryPeriod(1 shl 2),
        WinLimit(1 shl 3),
        WinRate(1 shl 4),
        Description(1 shl 5),
        Serial(1 shl 6),
        ExpiredDate(1 shl 7),
        Share(1 shl 8),
        Tab(1 shl 9),
        WinRateInit(1 shl 10)
        ;

        /**
         * Infix "and" binds tighter than "!=", so this tests whether any bit is shared.
         */
        fun hasFlag(flag: Int): Boolean {
            return this.flag and flag != 0
        }

        fun getFlag(): Int { return flag }
    }

    enum class CustomFont(val family: String, val res: Int) {
        Roboto("Roboto", R.font.custom_roboto),
        NotoSans("Noto Sans", R.font.custom_noto_sans)
        ;

        companion object {
            fun get(family: String?): CustomFont {
                // Substring match in declared order; null or no match gives Roboto.
                return entries.firstOrNull { family?.contains(it.family) == true } ?: Roboto
            }

            fun getFontTypeface(font: String?): Typeface {
                return get(font).let { font ->
                    Typeface.create(h_2.getFont(GlobalApplication.getInstance(), font.res), Typeface.BOLD)
                }
            }
        }
    }
}
