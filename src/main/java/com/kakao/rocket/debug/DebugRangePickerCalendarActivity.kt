/*
 * Lets a developer configure the range-picker calendar view from on-screen controls, or open the
 * picker as a dialog fragment. onCreate fills the orientation spinner and sets defaults on the
 * calendar: vertical, six months from now and range selection. It also registers a toast for each
 * selection. Nothing else changes until the apply button runs applyChanges, which reads every
 * control and pushes the range, orientation, selection mode, initial dates and snapping onto the
 * calendar in one pass.
 */
package com.kakao.rocket.debug

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.PagerSnapHelper
import com.kakao.rocket.core.designsystem.component.calendar.RangeDateConfig
import com.kakao.rocket.core.designsystem.component.calendar.RangePickerSelectionMode
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.RangePickerCalendarDialogFragment
import com.kakao.rocket.databinding.ActivityDebugRangePickerCalendarBinding
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint
class DebugRangePickerCalendarActivity : Hilt_DebugRangePickerCalendarActivity() {

    private val binding by lazy { ActivityDebugRangePickerCalendarBinding.inflate(layoutInflater) }
    /**
     * A single instance is kept so that the object attached earlier is the same one detached
     * later.
     */
    private val snapHelper = PagerSnapHelper()

    private val defaultMonthAmount = 6
    /**
     * 1 means vertical and 0 horizontal, the same mapping applyChanges derives from the spinner
     * text.
     */
    private val defaultOrientation = 1 // Vertical
    private val defaultSelectionMode = RangePickerSelectionMode.Range

    private fun applyChanges() {
        val monthAmountStr = binding.editTextVisibleMonths.text.toString()
        val orientationStr = binding.spinnerOrientation.selectedItem.toString()
        // Any spinner text other than "Horizontal" maps to 1 (vertical).
        val orientation = if (orientationStr == "Horizontal") 0 else 1
        val selectionMode = if (binding.cbSelectionMode.isChecked) RangePickerSelectionMode.Range else RangePickerSelectionMode.Single

        // When checked, the typed month count is ignored and the range runs from tomorrow to
        // eleven days out. For example, on the 1st it covers the 2nd through the 12th.
        if (binding.cbValidRangeDate.isChecked) {
            binding.calendarView.setDateRange(
                RangeDateConfig.SpecificRange(
                    start = LocalDate.now().plusDays(1),
                    end = LocalDate.now().plusDays(11)
                )
            )
        } else {
            // An empty field falls back to six months. Text that is not an integer makes toInt
            // throw NumberFormatException.
            val monthAmount = if (monthAmountStr.isNotEmpty()) monthAmountStr.toInt() else defaultMonthAmount
            binding.calendarView.setDateRange(RangeDateConfig.MonthFromNow(monthAmount))
        }
        binding.calendarView.setOrientation(orientation)
        binding.calendarView.setSelectionMode(selectionMode)
        // When checked, today through ten days ahead is preselected; otherwise both dates are
        // passed as null.
        if (binding.cbInitialDate.isChecked) {
            binding.calendarView.setDate(startDate = LocalDate.now(), endDate = LocalDate.now().plusDays(10))
        } else {
            binding.calendarView.setDate(startDate = null, endDate = null)
        }

        // Toggling the checkbox attaches or detaches the one shared snapHelper.
        if (binding.checkboxSnapHelper.isChecked) {
            binding.calendarView.attachSnapHelper(snapHelper)
        } else {
            binding.calendarView.detachSnapHelper(snapHelper)
        }

        Toast.makeText(this, "변경 사항 적용 완료", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // view 초기화
        val spinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, listOf("Vertical", "Horizontal"))
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOrientation.adapter = spinnerAdapter

        // DialogFragment 형태로 호출 테스트
        binding.btnShowDialogFragment.setOnClickListener {
            // The dialog's selection mode follows the checkbox at click time, whether or not
            // changes have been applied to the embedded calendar.
            val rangePickerCalendarDialogFragment = RangePickerCalendarDialogFragment.newInstance(
                title = "기간주기",
                selectionMode = if (binding.cbSelectionMode.isChecked) RangePickerSelectionMode.Range else RangePickerSelectionMode.Single
            )
            rangePickerCalendarDialogFragment.show(supportFragmentManager, "range-picker")
        }

        binding.btnApplyChanges.setOnClickListener {
            applyChanges()
        }

        // 설정값 초기화
        binding.calendarView.setOrientation(defaultOrientation)
        // These defaults match applyChanges' fallbacks for an empty month field, vertical
        // orientation and range mode.
        binding.calendarView.setDateRange(RangeDateConfig.MonthFromNow(defaultMonthAmount))
        binding.calendarView.setSelectionMode(defaultSelectionMode)

        binding.calendarView.setOnDateSelectedListener { startDate, endDate ->
            Toast.makeText(this, "시작: ${startDate}\n끝: ${endDate}", Toast.LENGTH_SHORT).show()
        }
    }
}
