/*
 * A bottom-sheet dialog lets the user pick a date or date range on a horizontal, page-snapping
 * calendar and reports the choice through the fragment result API. Callers build it with
 * newInstance, which packs the title, selection mode, initial dates, allowed range and id into
 * arguments, and then call show. onViewCreated reads those arguments to set up the calendar, and
 * the date-selected listener keeps lastStartDate, lastEndDate and the select button in step. The
 * two dates are saved in onSaveInstanceState and applied again in onViewStateRestored, which runs
 * after onViewCreated. The successPosted flag links the select button to onDismiss.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.kakao.rocket.R
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.calendar.RangeDateConfig
import com.kakao.rocket.core.designsystem.component.calendar.RangePickerSelectionMode
import com.kakao.rocket.databinding.LayoutRangePickerCalendarDialogFragmentBinding
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@AndroidEntryPoint
class RangePickerCalendarDialogFragment : Hilt_RangePickerCalendarDialogFragment(),
    NonObservingBaseViewModel,
    BaseBottomSheetDialogFragment.UseHeader {
    /**
     * Sent under the "result" key of each bundle posted to TAG.
     */
    enum class Result { Success, Cancel }

    private var _contentBinding: LayoutRangePickerCalendarDialogFragmentBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView, so
     * getContentView is only usable between them.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)
    private var lastStartDate: LocalDate? = null
    private var lastEndDate: LocalDate? = null
    /**
     * Set by the select button and never reset, so once Success is posted, onDismiss posts
     * nothing.
     */
    private var successPosted = false

    override fun getContentView(): View = contentBinding.root

    override fun getTheme(): Int = R.style.BottomSheetInputDialogTheme

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismisses after cancelling; the Cancel result itself is posted from onDismiss.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Assigned before the super call so that anything calling getContentView during view
        // creation finds a binding instead of throwing.
        _contentBinding = LayoutRangePickerCalendarDialogFragmentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; any later contentBinding access throws.
        _contentBinding = null
    }

    /**
     * onDismiss also runs after the select button's dismiss; a Cancel is posted under the TAG key
     * only when no Success result was posted before.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!successPosted) setFragmentResult(
            TAG,
            bundleOf(
                "result" to Result.Cancel,
                ID to (arguments?.getInt(ID) ?: 0),
            ),
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only non-null dates are written; a missing key reads back as null in
        // onViewStateRestored.
        lastStartDate?.let { outState.putSerializable(START_DATE, it) }
        lastEndDate?.let { outState.putSerializable(END_DATE, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString(TITLE)?.let { setTitle(it) }

        arguments?.let { args ->
            val selectionMode = if (Build.isAtLeastT()) {
                args.getSerializable(SELECTION_MODE, RangePickerSelectionMode::class.java)
            } else {
                args.getSerializable(SELECTION_MODE) as? RangePickerSelectionMode
            } ?: return

            contentBinding.calendarView.setOrientation(RecyclerView.HORIZONTAL)

            val validStartDate: LocalDate? = arguments?.let {
                if (Build.isAtLeastT()) {
                    it.getSerializable(VALID_START_DATE, LocalDate::class.java)
                } else {
                    it.getSerializable(VALID_START_DATE) as? LocalDate
                }
            }

            val validEndDate: LocalDate? = arguments?.let {
                if (Build.isAtLeastT()) {
                    it.getSerializable(VALID_END_DATE, LocalDate::class.java)
                } else {
                    it.getSerializable(VALID_END_DATE) as? LocalDate
                }
            }

            // Both bounds are needed: if validStartDate is set but validEndDate is null, the
            // calendar falls back to MonthFromNow(13).
            if (validStartDate != null && validEndDate != null) {
                contentBinding.calendarView.setDateRange(
                    rangeDateConfig = RangeDateConfig.SpecificRange(
                        validStartDate,
                        validEndDate,
                    ),
                )
            } else {
                contentBinding.calendarView.setDateRange(rangeDateConfig = RangeDateConfig.MonthFromNow(13))
            }

            contentBinding.calendarView.setSelectionMode(selectionMode)

            // Gives zero-padded year, month and day, each followed by a dot, including a trailing
            // dot after the day.
            val dateFormat = DateTimeFormatter.ofPattern("yyyy.MM.dd.")
            // There are three cases. With no dates the button is disabled. With only a start date
            // it shows the start text. Every other combination uses the start-and-end text.
            contentBinding.calendarView.setOnDateSelectedListener { startDate, endDate ->
                if (startDate == null && endDate == null) {
                    contentBinding.btnSelect.isEnabled = false
                    contentBinding.btnSelect.text = getString(R.string.range_picker_empty)
                } else if (startDate != null && endDate == null) {
                    contentBinding.btnSelect.isEnabled = true
                    contentBinding.btnSelect.text = getString(
                        R.string.range_picker_start_text,
                        dateFormat.format(startDate),
                    )
                } else {
                    contentBinding.btnSelect.isEnabled = true
                    contentBinding.btnSelect.text = getString(
                        R.string.range_picker_start_end_text,
                        dateFormat.format(startDate),
                        dateFormat.format(endDate),
                    )
                }
                // Kept for the select button's result and for onSaveInstanceState.
                lastStartDate = startDate
                lastEndDate = endDate
            }

            // The initial selection comes from arguments; on recreation, onViewStateRestored later
            // calls setDate again with the saved dates.
            contentBinding.calendarView.setDate(
                arguments?.let {
                    if (Build.isAtLeastT()) {
                        it.getSerializable(START_DATE, LocalDate::class.java)
                    } else {
                        it.getSerializable(START_DATE) as? LocalDate
                    }
                },
                arguments?.let {
                    if (Build.isAtLeastT()) {
                        it.getSerializable(END_DATE, LocalDate::class.java)
                    } else {
                        it.getSerializable(END_DATE) as? LocalDate
                    }
                },
            )

            val snapHelper = PagerSnapHelper()
            // Makes horizontal scrolling settle on a single item at a time.
            contentBinding.calendarView.attachSnapHelper(snapHelper)

            contentBinding.btnSelect.setOnClickListener {
                // Set before posting so that the onDismiss triggered by the dismiss below skips
                // the Cancel result.
                successPosted = true
                setFragmentResult(
                    TAG,
                    bundleOf(
                        "result" to Result.Success,
                        START_DATE to lastStartDate,
                        END_DATE to lastEndDate,
                        ID to (arguments?.getInt(ID) ?: 0),
                    ),
                )
                // Allowing state loss means a click that arrives after state is saved does not
                // throw.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Null on first creation, so the argument dates stay in place then.
        savedInstanceState?.let {
            contentBinding.calendarView.setDate(
                if (Build.isAtLeastT()) {
                    it.getSerializable(START_DATE, LocalDate::class.java)
                } else {
                    it.getSerializable(START_DATE) as? LocalDate
                },
                if (Build.isAtLeastT()) {
                    it.getSerializable(END_DATE, LocalDate::class.java)
                } else {
                    it.getSerializable(END_DATE) as? LocalDate
                },
            )
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Synchronously removes any fragment already under TAG, so at most one picker is attached
        // before this one is added.
        supportFragmentManager.findFragmentByTag(TAG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        // Any exception from adding, such as adding an instance that is already attached, is
        // swallowed, and show then does nothing.
        runCatching {
            supportFragmentManager.beginTransaction()
                .add(this, TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Serves as both the fragment tag and the result request key, so listeners must register
         * with this same string.
         */
        const val TAG: String = "range-picker"
        const val TITLE: String = "title"
        const val SELECTION_MODE = "selectionMode"
        const val START_DATE = "startDate"
        const val END_DATE = "endDate"
        const val VALID_START_DATE = "validStartDate"
        const val VALID_END_DATE = "validEndDate"
        const val ID = "id"

        fun newInstance(
            title: String,
            selectionMode: RangePickerSelectionMode = RangePickerSelectionMode.Range,
            startDate: LocalDate? = null,
            endDate: LocalDate? = null,
            validStartDate: LocalDate? = null,
            validEndDate: LocalDate? = null,
            id: Int? = null,
        ): RangePickerCalendarDialogFragment {
            return RangePickerCalendarDialogFragment().also {
                it.arguments = Bundle().apply {
                    putString(TITLE, title)
                    putSerializable(SELECTION_MODE, selectionMode)
                    // Null dates are stored as null values and read back as null in onViewCreated.
                    putSerializable(START_DATE, startDate)
                    putSerializable(END_DATE, endDate)
                    putSerializable(VALID_START_DATE, validStartDate)
                    putSerializable(VALID_END_DATE, validEndDate)
                    // A null id is stored as 0, so a receiver cannot tell an absent id from an id
                    // of 0.
                    putInt(ID, id ?: 0)
                }
            }
        }
    }
}
