/*
 * Shows a dialog with one number picker whose range and starting value come from the caller, and
 * returns the chosen number through the fragment result API. newInstance stores the id, title,
 * bounds and start value in the arguments. onCreateView reads them into the picker and wires the
 * buttons. OK publishes the id and SELECTED_NUMBER under the request key
 * "RocketNumberPickerDialogFragment" and dismisses, while Cancel only dismisses.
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
import com.kakao.rocket.databinding.RocketNumberPickerDialogFragmentBinding

class RocketNumberPickerDialogFragment : DialogFragment() {
    private lateinit var binding: RocketNumberPickerDialogFragmentBinding

    /**
     * Removes the title bar and clears the window background, so the layout draws the whole
     * dialog.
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
        binding = RocketNumberPickerDialogFragmentBinding.inflate(inflater, container, false)

        binding.tvTitle.text = arguments?.getString("title")
        // Both bounds must be set before the start value is assigned. The throw is reached only
        // when the fragment has no arguments bundle at all.
        val minNumber = arguments?.getInt("minNumber") ?: throw IllegalStateException()
        val maxNumber = arguments?.getInt("maxNumber") ?: throw IllegalStateException()
        binding.numberPicker.minValue = minNumber
        binding.numberPicker.maxValue = maxNumber
        // startNumber is expected to lie within minNumber..maxNumber, e.g. min 1, max 10, start 5.
        binding.numberPicker.value = (arguments?.getInt("startNumber") ?: minNumber)
        binding.okBtn.setOnClickListener {
            val id = arguments?.getString("id")
            // The receiver tells requests apart by the returned id. It reads the value under
            // SELECTED_NUMBER.
            setFragmentResult(
                "RocketNumberPickerDialogFragment",
                bundleOf(
                    Pair("id", id),
                    Pair(SELECTED_NUMBER, binding.numberPicker.value)
                )
            )
            dismiss()
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    companion object {
        const val TAG: String = "RocketNumberPickerDialogFragment"
        const val SELECTED_NUMBER: String = "SelectedNumber"

        /**
         * Callers should create the dialog here rather than through the constructor, because
         * onCreateView depends on these argument keys.
         */
        fun newInstance(id: String, title: String, minNumber: Int, maxNumber: Int, startNumber: Int): RocketNumberPickerDialogFragment {
            val fragment = RocketNumberPickerDialogFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("title", title)
            args.putInt("minNumber", minNumber)
            args.putInt("maxNumber", maxNumber)
            args.putInt("startNumber", startNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
