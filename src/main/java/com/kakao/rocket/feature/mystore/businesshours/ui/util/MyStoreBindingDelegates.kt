/*
 * Builds business-hours views in code: a thin inset divider, a labelled card listing operating
 * hours, break times and weekly holidays, a square label, and an enable toggle for the range
 * picker binding. Each builder inflates without attaching and returns the root, so the caller adds
 * it to a parent. The operating-hours card stacks rows into llDescriptions in a fixed order and
 * passes taps on to the supplied callback.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MystoreBusinessHoursLabelDescriptionLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursLabelDescriptionRowLayoutBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursSquareLabelLayoutBinding
import com.kakao.rocket.databinding.MystoreOneDepthRangePickerLayoutBinding
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.getCompatDrawable
import com.kakao.rocket.extension.gone
import com.kakao.rocket.feature.mystore.core.model.HolidayWeeksType
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.util.preventAutoLineBreak
import kotlin.math.roundToInt

object MyStoreBindingDelegates {
    fun createHorizontalDividerView(
        context: Context,
        dividerColor: Int = context.getCompatColor(R.color.dayonly_gray050a),
    ): View = View(context).apply {
        // Height is 0.5dp scaled by the system density and rounded. At density 1.0 that is 0.5,
        // which rounds to 1px, and at 3.0 it is 1.5, which rounds to 2px.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (0.5f * Resources.getSystem().displayMetrics.density).roundToInt(),
        ).apply {
            // Both margins are 16dp, sized from the system display metrics rather than from the
            // passed context.
            marginStart = (16f * Resources.getSystem().displayMetrics.density).roundToInt()
            marginEnd = (16f * Resources.getSystem().displayMetrics.density).roundToInt()
        }

        setBackgroundColor(dividerColor)
    }

    fun createOperatingHoursView(
        parent: ViewGroup,
        operatingHours: OperatingHours,
        labelText: String?,
        onClick: () -> Unit,
    ): View {
        val context = parent.context
        // Inflated with attachToParent false, so parent only supplies layout params and the caller
        // must add the returned root.
        val labelDescriptionView = MystoreBusinessHoursLabelDescriptionLayoutBinding.inflate(LayoutInflater.from(context), parent, false).apply {
            tvLabel.text = labelText
        }
        // Each row is inflated against the card root for its layout params, then added to
        // llDescriptions explicitly.
        val operatingHoursRow = MystoreBusinessHoursLabelDescriptionRowLayoutBinding.inflate(LayoutInflater.from(context), labelDescriptionView.root, false).apply {
            // With status "Y", all-day open takes precedence over an all-week holiday, and only
            // the ranged case sets the type label.
            if (operatingHours.status == "Y") {
                if (operatingHours.isAllHoursOpen == "Y") {
                    textDescriptionValue.text = context.getString(R.string.mystore_allday_business)
                } else if (operatingHours.holidayWeeksType == HolidayWeeksType.AllWeek) {
                    textDescriptionValue.text = context.getString(R.string.mystore_closing)
                } else {
                    textDescriptionType.text = context.getString(R.string.store_biz_hours)
                    textDescriptionValue.text = context.getString(
                        R.string.mystore_start_time_to_end_time,
                        operatingHours.sHour,
                        operatingHours.sMinute,
                        if (operatingHours.eHour?.toIntOrNull() == 24) "00" else operatingHours.eHour,
                        operatingHours.eMinute,
                    ).preventAutoLineBreak()
                }
                textDescriptionType.setTextColor(context.getCompatColor(R.color.dayonly_gray600s))
            } else {
                // Any other status, including null, puts the empty-hours text in the type slot,
                // hides the value and uses the lighter gray.
                textDescriptionType.text = context.getString(R.string.mystore_business_hours_empty)
                textDescriptionValue.gone()
                textDescriptionType.setTextColor(context.getCompatColor(R.color.dayonly_gray520s))
            }
        }
        // The hours row goes in first, so break-time and holiday rows follow beneath it in
        // insertion order.
        labelDescriptionView.llDescriptions.addView(operatingHoursRow.root)

        // 휴게시간 정보가 있다면 그린다
        operatingHours.breaktimes?.forEachIndexed { index, breaktime ->
            val breaktimeRow = MystoreBusinessHoursLabelDescriptionRowLayoutBinding.inflate(LayoutInflater.from(context), labelDescriptionView.root, false).apply {
                // Only the first break-time row carries the label; later rows leave the type text
                // unset.
                if (index == 0) {
                    textDescriptionType.text = context.getString(R.string.mystore_break_time)
                }
                textDescriptionValue.text = context.getString(
                    R.string.mystore_start_time_to_end_time,
                    breaktime.sHour,
                    breaktime.sMinute,
                    if (breaktime.eHour?.toIntOrNull() == 24) "00" else breaktime.eHour,
                    breaktime.eMinute,
                ).preventAutoLineBreak()
            }
            labelDescriptionView.llDescriptions.addView(breaktimeRow.root)
        }

        // A holiday row is built only for SpecificWeek; AllWeek is handled in the hours row
        // instead.
        if (operatingHours.holidayWeeksType == HolidayWeeksType.SpecificWeek) {
            // 휴일 정보가 등록되어 있다면
            val operatingHoursHolidayRow = MystoreBusinessHoursLabelDescriptionRowLayoutBinding.inflate(LayoutInflater.from(context), labelDescriptionView.root, false).apply {
                operatingHours.holidayWeeks?.let {
                    if (operatingHours.status == "Y") {
                        // Week numbers "1" to "5" become ordinal strings and anything else is kept
                        // as is, joined with ", ". For example, ["1","3"] becomes the first and
                        // third ordinals.
                        val holidays = it.joinToString(transform = {
                            when (it) {
                                "1" -> context.getString(R.string.mystore_first_order)
                                "2" -> context.getString(R.string.mystore_second_order)
                                "3" -> context.getString(R.string.mystore_third_order)
                                "4" -> context.getString(R.string.mystore_fourth_order)
                                "5" -> context.getString(R.string.mystore_fifth_order)
                                else -> it
                            }
                        })
                        textDescriptionValue.text = context.getString(
                            R.string.mystore_week_holiday,
                            holidays,
                        )
                        // The row is attached only here, so when holidayWeeks is null or status is
                        // not "Y" the inflated row is dropped and no holiday line shows.
                        labelDescriptionView.llDescriptions.addView(root)
                    }
                }
            }
        }

        // The whole card is clickable, and onClick runs only when isGentleClick() returns true for
        // the tap.
        labelDescriptionView.root.setOnClickListener {
            if (isGentleClick()) {
                onClick()
            }
        }

        return labelDescriptionView.root
    }

    fun createSquareLabelView(
        parent: ViewGroup,
        labelText: String?,
    ): View = MystoreBusinessHoursSquareLabelLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
        tvLabel.text = labelText
    }.root

    /**
     * Toggles the container, both pickers and their text views, and swaps the dropdown arrow
     * between the normal and disabled icons so the visuals match the state.
     */
    fun MystoreOneDepthRangePickerLayoutBinding.setEnabled(value: Boolean) {
        // Set isEnabled
        root.isEnabled = value
        layStart1.root.isEnabled = value
        layStart1.textView.isEnabled = value
        layEnd1.root.isEnabled = value
        layEnd1.textView.isEnabled = value

        // Update icon drawable
        val context = root.context
        val drawable: Drawable? = context.getCompatDrawable(if (value) R.drawable.icon_arrow_down_2 else R.drawable.icon_arrow_down_2_disabled)
        layStart1.ivDropdown.setImageDrawable(drawable)
        layEnd1.ivDropdown.setImageDrawable(drawable)
    }
}
