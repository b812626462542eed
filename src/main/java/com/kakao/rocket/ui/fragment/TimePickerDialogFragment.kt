package com.kakao.rocket.ui.fragment

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * A time picker. Setting a time posts TimeSetEvent with the caller's request code; cancelling posts
 * TimeSetCancel.
 */
class TimePickerDialogFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    class TimeSetEvent(val reqCode: Int, val hourOfDay: Int, val minute: Int)

    class TimeSetCancel(val reqCode: Int)

    private val reqCode: Int
        get() = requireArguments().getInt(ARG_REQ_CODE)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val dialog = TimePickerDialog(
            requireActivity(),
            this,
            args.getInt(ARG_HOUR),
            args.getInt(ARG_MINUTE),
            DateFormat.is24HourFormat(requireActivity())
        )
        // An empty title leaves the dialog without one.
        args.getString(ARG_TITLE)?.takeIf { it.isNotEmpty() }?.let { dialog.setTitle(it) }
        return dialog
    }

    override fun onTimeSet(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int) {
        EventBus.getDefault().post(TimeSetEvent(reqCode, hourOfDay, minute))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventBus.getDefault().post(TimeSetCancel(reqCode))
    }

    companion object {
        private const val ARG_REQ_CODE = "reqCode"
        private const val ARG_TITLE = "title"
        private const val ARG_HOUR = "hour"
        private const val ARG_MINUTE = "minute"

        @JvmStatic
        fun newInstance(reqCode: Int, title: String, hour: Int, minute: Int): TimePickerDialogFragment {
            return TimePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_REQ_CODE, reqCode)
                    putString(ARG_TITLE, title)
                    putInt(ARG_HOUR, hour)
                    putInt(ARG_MINUTE, minute)
                }
            }
        }
    }
}
