package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageStatusPopupBinding
import com.kakao.rocket.message.MessageStatus

/**
 * Popup list of message statuses for the message filter bar. A tap reports the status's code (the
 * MessageStatus name; null for "all") and highlights the choice.
 */
class MessageStatusPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface FilterPopupViewListener {
        fun onClickFilter(status: String?)
    }

    private val binding = MessageStatusPopupBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: FilterPopupViewListener? = null

    private val statuses: Map<TextView, String?> = linkedMapOf(
        binding.btnStatusAll to null,
        binding.btnStatusCs1 to MessageStatus.CS1.name,
        binding.btnStatusCs2 to MessageStatus.CS2.name,
        binding.btnStatusCs3 to MessageStatus.CS3.name,
        binding.btnStatusCs4 to MessageStatus.CS4.name,
        binding.btnStatusCs5 to MessageStatus.CS5.name,
        binding.btnStatusCs6 to MessageStatus.CS6.name,
        binding.btnStatusCs7 to MessageStatus.CS7.name,
        binding.btnStatusCs8 to MessageStatus.CS8.name,
        binding.btnStatusCs9 to MessageStatus.CS9.name,
        binding.btnStatusCs10 to MessageStatus.CS10.name,
        binding.btnStatusCs40 to MessageStatus.CS40.name,
    )

    init {
        // Measured up front so the popup's width is known before it is first shown.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        statuses.forEach { (view, status) ->
            view.setOnClickListener {
                listener?.onClickFilter(status)
                highlight(status)
            }
        }
        setupDefaultText()
    }

    fun setFilterPopupViewListener(listener: FilterPopupViewListener?) {
        this.listener = listener
    }

    /** Back to "all" selected. */
    fun setupDefaultText() = highlight(null)

    private fun highlight(status: String?) {
        statuses.forEach { (view, value) ->
            view.setTextColor(ContextCompat.getColor(context, if (value == status) R.color.point_color else R.color.black_333333))
        }
    }
}
