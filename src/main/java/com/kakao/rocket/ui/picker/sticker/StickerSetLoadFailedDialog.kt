/*
 * A dialog fragment shown when sticker sets fail to load. It is a title-less, transparent dialog
 * sized to its content. The confirm button dismisses it, and any dismissal finishes the hosting
 * activity.
 */
package com.kakao.rocket.ui.picker.sticker

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.kakao.rocket.R
import com.kakao.rocket.databinding.DialogStickerLoadFailedBinding

class StickerSetLoadFailedDialog : DialogFragment() {
    private lateinit var binding: DialogStickerLoadFailedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The no-title feature has to be requested before the content view is set, which is why it
        // is done here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_sticker_load_failed, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, whether from confirm or back, closes the hosting activity. activity is
        // null once the fragment is detached, and then nothing is finished.
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps outside do not close the dialog, but back can still cancel it, which also reaches
        // onDismiss.
        dialog?.setCanceledOnTouchOutside(false)

        try {
            dialog?.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        } catch (e: Exception) { }

        binding = DialogStickerLoadFailedBinding.bind(view)

        binding.confirm.setOnClickListener {
            // Allowing state loss lets the tap dismiss the dialog even after the host's state has
            // been saved.
            dismissAllowingStateLoss()
        }
    }
}
