/*
 * Binds one calendar day cell in three steps: it sets the day number, adds a click handler that
 * passes on only the dates the RangeDateConfig allows, and styles the cell just before its first
 * draw. The style follows the first matching case in this order: a start with no end, a range
 * endpoint, a day inside the range, today, a day out of range, then a plain day. A single
 * selection or an endpoint gets two layers, a translucent band and a centred circle. At an
 * endpoint the band covers only the half of the cell that faces the range, so it joins the flat
 * band of the days in between.
 */
package com.kakao.rocket.core.designsystem.component.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewTreeObserver

import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.ItemRangePickerCalendarDayBinding
import com.kakao.rocket.core.designsystem.util.applyAlpha

import java.time.LocalDate
import java.util.Locale

import kotlin.math.absoluteValue

class RangePickerDayBinder(context: Context) {
    /**
     * This value is read once, when the binder is built, and every later bind uses that day as
     * today.
     */
    private val today = LocalDate.now()
    private val todayBackgroundColor = context.getColor(R.color.daynight_gray070a)
    private val selectedBackgroundColor = context.getColor(R.color.daynight_yellow500s)
    private val selectedRangeBackgroundColor =
        applyAlpha(context.getColor(R.color.daynight_yellow500s), 20)

    private fun createDateLayerDrawable(
        dayViewWidth: Int,
        dayViewHeight: Int,
        leftBackgroundOffset: Int,
        rightBackgroundOffset: Int,
        backgroundColor: Int,
        circleColor: Int,
    ): LayerDrawable {
        // Create the background rectangle
        val rectangle =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(backgroundColor)
            }

        // Create the circle (ellipse) drawable to center within the rectangle
        val circle =
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(circleColor)
            }

        return LayerDrawable(arrayOf(rectangle, circle)).apply {
            // Layer 0 is the band. Its insets are horizontal only, so it always keeps the full
            // cell height.
            setLayerInset(0, leftBackgroundOffset, 0, rightBackgroundOffset, 0)
            // The longer side is inset so the oval stays round. For example, a 120x80 cell gives
            // an inset of 20 on the left and on the right, leaving an 80x80 circle.
            val circleInset = (dayViewWidth - dayViewHeight).absoluteValue / 2
            if (dayViewWidth > dayViewHeight) {
                setLayerInset(1, circleInset, 0, circleInset, 0)
            } else {
                setLayerInset(1, 0, circleInset, 0, circleInset)
            }
        }
    }

    /**
     * Splits a width into two parts and gives any odd pixel to the right part, so 101 becomes 50
     * and 51.
     */
    private fun partition(dayViewWidth: Int): Pair<Int, Int> {
        val left = dayViewWidth / 2
        val right = dayViewWidth - left
        return left to right
    }

    private fun updateDay(
        binding: ItemRangePickerCalendarDayBinding,
        date: LocalDate,
        startDate: LocalDate?,
        endDate: LocalDate?,
        rangeDateConfig: RangeDateConfig,
    ) {
        when {
            // With a start and no end, the left and right insets add up to the full width, so the
            // band has no width and only the circle shows.
            date == startDate && endDate == null -> {
                val (left, right) = partition(binding.root.measuredWidth)
                binding.root.background =
                    createDateLayerDrawable(
                        binding.root.measuredWidth,
                        binding.root.measuredHeight,
                        left,
                        right,
                        selectedRangeBackgroundColor,
                        selectedBackgroundColor,
                    )
                binding.tvDay.isEnabled = true
            }

            // The start branch insets the band from the left so it fills the right half, and the
            // end branch does the opposite. Either way the band reaches toward the days in
            // between. When the start and end are the same date, the start branch wins.
            date == startDate || date == endDate -> {
                val (left, right) = partition(binding.root.measuredWidth)
                when {
                    date == startDate -> {
                        binding.root.background =
                            createDateLayerDrawable(
                                binding.root.measuredWidth,
                                binding.root.measuredHeight,
                                left,
                                0,
                                selectedRangeBackgroundColor,
                                selectedBackgroundColor,
                            )
                    }

                    date == endDate -> {
                        binding.root.background =
                            createDateLayerDrawable(
                                binding.root.measuredWidth,
                                binding.root.measuredHeight,
                                0,
                                right,
                                selectedRangeBackgroundColor,
                                selectedBackgroundColor,
                            )
                    }
                }
                binding.tvDay.isEnabled = true
            }

            // Matches only days strictly between two non-null endpoints, and fills the whole cell
            // with the flat band colour.
            startDate != null && endDate != null && date.isAfter(startDate) && date.isBefore(endDate) -> {
                binding.root.setBackgroundColor(selectedRangeBackgroundColor)
                binding.tvDay.isEnabled = true
            }
            // Today gets its own style only when it is not selected and not in the range, because
            // the earlier cases come first. It is still disabled if the config rejects it.
            date.isEqual(today) -> {
                val (left, right) = partition(binding.root.measuredWidth)
                binding.root.background =
                    createDateLayerDrawable(
                        binding.root.measuredWidth,
                        binding.root.measuredHeight,
                        left,
                        right,
                        todayBackgroundColor,
                        todayBackgroundColor,
                    )
                binding.tvDay.isEnabled = !rangeDateConfig.isInvalidRange(date)
            }
            // Only the enabled state of tvDay separates this case from the plain one below.
            rangeDateConfig.isInvalidRange(date) -> {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
                binding.tvDay.isEnabled = false
            }
            else -> {
                binding.root.setBackgroundColor(Color.TRANSPARENT)
                binding.tvDay.isEnabled = true
            }
        }
    }

    fun bind(
        binding: ItemRangePickerCalendarDayBinding,
        date: LocalDate?,
        startDate: LocalDate?,
        endDate: LocalDate?,
        onDateClick: (LocalDate) -> Unit,
        rangeDateConfig: RangeDateConfig,
    ) {
        // A null date is an empty padding cell. Its text, background and click listener are all
        // cleared, so a reused view does not keep the previous day's state.
        date ?: run {
            binding.tvDay.text = ""
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.root.setOnClickListener(null)
            return
        }

        // Locale.US keeps the digits ASCII whatever the device locale is.
        binding.tvDay.text = String.format(Locale.US, "%d", date.dayOfMonth)

        // Styling depends on the measured size, so it is applied once right before the first draw
        binding.root.let {
            // Every bind adds its own listener. Each listener removes itself after running once
            // and returns true so that the draw goes ahead.
            it.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        updateDay(binding, date, startDate, endDate, rangeDateConfig)
                        it.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                },
            )
        }

        binding.root.setOnClickListener {
            // The root stays clickable for every cell that has a date, and this check ignores taps
            // on days the config rejects.
            if (!rangeDateConfig.isInvalidRange(date)) {
                onDateClick(date)
            }
        }
    }
}
