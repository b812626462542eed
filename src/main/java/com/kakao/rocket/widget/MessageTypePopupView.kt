package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageTypePopupBinding
import com.kakao.rocket.message.MessageAttachType

/**
 * Popup list of message types for the message filter bar. A tap reports the type's code (the
 * MessageAttachType name; null for "all") and highlights the choice.
 */
class MessageTypePopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface FilterPopupViewListener {
        fun onClickFilter(type: String?)
    }

    private val binding = MessageTypePopupBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: FilterPopupViewListener? = null

    private val types: Map<TextView, String?> = linkedMapOf(
        binding.btnTypeAll to null,
        binding.btnTypeBasic to MessageAttachType.CA33.name,
        binding.btnTypeBasicOld to MessageAttachType.CA25.name,
        binding.btnTypeWide to MessageAttachType.CA26.name,
        binding.btnTypeWidelist to MessageAttachType.CA27.name,
        binding.btnTypeCommerce to MessageAttachType.CA32.name,
        binding.btnTypeCarouselFeed to MessageAttachType.CA39.name,
    )

    init {
        // Measured up front so the popup's width is known before it is first shown.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        types.forEach { (view, type) ->
            view.setOnClickListener {
                listener?.onClickFilter(type)
                highlight(type)
            }
        }
        setupDefaultText()
    }

    fun setFilterPopupViewListener(listener: FilterPopupViewListener?) {
        this.listener = listener
    }

    /** Back to "all" selected. */
    fun setupDefaultText() = highlight(null)

    private fun highlight(type: String?) {
        types.forEach { (view, value) ->
            view.setTextColor(ContextCompat.getColor(context, if (value == type) R.color.point_color else R.color.black_333333))
        }
    }
}
