/*
 * Shows a popup with a message and a positive and an optional negative button, reading all texts
 * from the arguments Bundle that newInstance fills. In onAttach the hosting Context is kept as the
 * click Callback if it implements that interface. Each button click reports to it and then
 * dismisses the dialog. The lateinit binding is set in onCreateView and first read in
 * onViewCreated.
 */
package com.kakao.tv.sis.bridge.viewer.popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvSisDialogPopupBinding
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.sis.utils.setVisible

class SisPopupAlertDialogFragment : DialogFragment() {

    private lateinit var binding: KtvSisDialogPopupBinding
    private var callback: Callback? = null

    interface Callback {
        fun onClickPopupPositiveButton()
        fun onClickPopupNegativeButton()
    }

    companion object {
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_POSITIVE = "positive"
        private const val EXTRA_NEGATIVE = "negative"

        fun newInstance(message: String?, positive: String, negative: String?): SisPopupAlertDialogFragment =
            SisPopupAlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_MESSAGE, message)
                    putString(EXTRA_POSITIVE, positive)
                    putString(EXTRA_NEGATIVE, negative)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callback leaves this null, so clicks only dismiss the
        // dialog.
        callback = context as? Callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for SisPopupDialog to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.SisPopupDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        KtvSisDialogPopupBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            textMessage.text = arguments?.getString(EXTRA_MESSAGE)

            textPositive.text = arguments?.getString(EXTRA_POSITIVE)
            textPositive.clickWithDebounceFirst {
                callback?.onClickPopupPositiveButton()
                // Dismissing while allowing state loss keeps a click that arrives after the host
                // saved its state from throwing.
                dismissAllowingStateLoss()
            }

            textNegative.text = arguments?.getString(EXTRA_NEGATIVE)
            // The negative button is hidden when its label is null or empty, while the positive
            // one has no such check.
            textNegative.setVisible(!textNegative.text.isNullOrEmpty())
            textNegative.clickWithDebounceFirst {
                callback?.onClickPopupNegativeButton()
                dismissAllowingStateLoss()
            }
        }
    }
}
