/*
 * Shows a dialog for picking a month and a day within that month, and returns the pick through the
 * fragment result API. newInstance stores the id, title, starting month and starting day in the
 * arguments bundle. onCreateView reads them to set up the two pickers, and getMaxDaysInMonth sets
 * the day picker's upper bound both at start and whenever the month changes. OK publishes a bundle
 * under the request key "RocketMonthDayPickerDialogFragment" holding the caller's id,
 * SELECTED_MONTH and SELECTED_DAY, then dismisses. Cancel dismisses without publishing anything.
 */
package com.kakao.rocket.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.kakao.rocket.databinding.RocketMonthDayPickerDialogFragmentBinding

class RocketMonthDayPickerDialogFragment : DialogFragment() {
    private lateinit var binding: RocketMonthDayPickerDialogFragmentBinding

    /**
     * Drops the title bar and makes the window background transparent, so only the inflated
     * layout's own background is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RocketMonthDayPickerDialogFragmentBinding.inflate(inflater, container, false)

        binding.tvTitle.text = arguments?.getString("title")
        binding.startNumberPicker.minValue = 1
        binding.startNumberPicker.maxValue = 12
        binding.endNumberPicker.minValue = 1
        // The day range follows the starting month, e.g. startMonth 4 gives days 1..30.
        binding.endNumberPicker.maxValue = getMaxDaysInMonth(arguments?.getInt("startMonth") ?: 1)
        binding.startNumberPicker.value = (arguments?.getInt("startMonth") ?: 1)
        binding.endNumberPicker.value = (arguments?.getInt("startDay") ?: 1)
        // On a month change the day goes back to 1, which lies inside every month's range, and
        // then the upper bound is reset, e.g. switching to 2 caps the day at 29.
        binding.startNumberPicker.setOnValueChangedListener { _, _, newVal ->
            binding.endNumberPicker.value = 1
            binding.endNumberPicker.maxValue = getMaxDaysInMonth(newVal)
        }
        binding.okBtn.setOnClickListener {
            val id = arguments?.getString("id")
            // The request key must match the key the receiver registers for, and id is passed back
            // unchanged so the receiver can match the result to its request.
            setFragmentResult(
                "RocketMonthDayPickerDialogFragment",
                bundleOf(
                    Pair("id", id),
                    Pair(SELECTED_MONTH, binding.startNumberPicker.value),
                    Pair(SELECTED_DAY, binding.endNumberPicker.value),
                )
            )
            dismiss()
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    /**
     * Uses fixed lengths with February at 29, so the 29th can always be picked whatever the year.
     * Any month outside 1..12 throws.
     */
    private fun getMaxDaysInMonth(month: Int) : Int {
        return when (month) {
            1 -> 31 // January
            2 -> 29 // February leap
            3 -> 31 // March
            4 -> 30 // April
            5 -> 31 // May
            6 -> 30 // June
            7 -> 31 // July
            8 -> 31 // August
            9 -> 30 // September
            10 -> 31 // October
            11 -> 30 // November
            12 -> 31 // December
            else -> throw IllegalArgumentException("Invalid month: $month")
        }
    }


    companion object {
        const val TAG: String = "RocketMonthDayPickerDialogFragment"
        const val SELECTED_MONTH: String = "SelectedMonth"
        const val SELECTED_DAY: String = "SelectedDay"

        /**
         * Values stored in the arguments are read again in onCreateView. startMonth must be in
         * 1..12, or getMaxDaysInMonth throws while the view is built.
         */
        fun newInstance(id: String, title: String, startMonth: Int, startDay: Int): RocketMonthDayPickerDialogFragment {
            val fragment = RocketMonthDayPickerDialogFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("title", title)
            args.putInt("startMonth", startMonth)
            args.putInt("startDay", startDay)
            fragment.arguments = args
            return fragment
        }
    }
}
