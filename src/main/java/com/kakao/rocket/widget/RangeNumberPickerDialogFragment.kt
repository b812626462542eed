/*
 * Shows a dialog with two number pickers that share one min and max range, and on OK posts both
 * picked values as a fragment result under TAG. newInstance packs the titles and bounds into
 * arguments, and onCreateView reads them back by the same string keys. Cancel dismisses the dialog
 * without posting anything.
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
import com.kakao.rocket.databinding.RangeNumberPickerDialogFragmentBinding

class RangeNumberPickerDialogFragment : DialogFragment() {
	companion object {
		fun newInstance(startTitle: String, endTitle: String, minNumber: Int, maxNumber: Int) = RangeNumberPickerDialogFragment().apply {
			val args = Bundle()
			args.putString("startTitle", startTitle)
			args.putString("endTitle", endTitle)
			args.putInt("minNumber", minNumber)
			args.putInt("maxNumber", maxNumber)
			this.arguments = args
		}

		const val TAG = "NumberPickerDialogFragment"

		const val START_NUMBER = "StartNumber"

		const val END_NUMBER = "EndNumber"
	}

	private lateinit var binding: RangeNumberPickerDialogFragmentBinding

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// Requests no title bar and clears the window background so that only the inflated layout
		// is visible; the feature request has to come before the dialog's content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = RangeNumberPickerDialogFragmentBinding.inflate(inflater, container, false)

		binding.tvStartTitle.text = arguments?.getString("startTitle")
		binding.tvEndTitle.text = arguments?.getString("endTitle")
		// Bundle.getInt returns 0 for a missing key, so this throws only when the fragment has no
		// arguments at all.
		val minNumber = arguments?.getInt("minNumber") ?: throw IllegalStateException()
		val maxNumber = arguments?.getInt("maxNumber") ?: throw IllegalStateException()
		binding.startNumberPicker.minValue = minNumber
		binding.startNumberPicker.maxValue = maxNumber
		binding.endNumberPicker.minValue = minNumber
		binding.endNumberPicker.maxValue = maxNumber

		binding.okBtn.setOnClickListener {
			// Start and end are read independently, so the result can hold a start above the end;
			// receivers listen on TAG and read START_NUMBER and END_NUMBER.
			setFragmentResult(TAG, bundleOf(START_NUMBER to binding.startNumberPicker.value, END_NUMBER to binding.endNumberPicker.value))
			dismiss()
		}
		binding.cancelBtn.setOnClickListener { this.dismiss() }

		return binding.root
	}
}
