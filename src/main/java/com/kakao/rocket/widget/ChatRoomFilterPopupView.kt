/*
 * Inflates a popup of filter TextViews and attaches one shared click listener to each of them. A
 * click reads the view's tag, reports it to filterPopupViewListener and then recolors the views so
 * that the matching tag shows the point color. updateText can also be called directly to set the
 * highlighted filter.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.constant.ChatRoomStatus
import com.kakao.rocket.databinding.ChatroomFilterPopupBinding

class ChatRoomFilterPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ChatroomFilterPopupBinding
    var filterPopupViewListener: FilterPopupViewListener? = null

    private val filterClickListener: OnClickListener = OnClickListener {
        // A view without a String tag is treated as the Progress status.
        val tag = (it.tag as? String) ?: ChatRoomStatus.Progress.status
        filterPopupViewListener?.onClickFilter(tag)

        updateText(tag)
    }

    init {
        init()
    }

    private fun init() {
        binding = ChatroomFilterPopupBinding.inflate(LayoutInflater.from(context), this, true)
        // Measuring with unbounded specs at construction makes the measured width and height
        // reflect the content's natural size before any layout pass.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        binding.filterViews().forEach {
            it.setOnClickListener(filterClickListener)
        }
    }

    /**
     * Every view whose tag equals the given string is highlighted and all others are grayed; a tag
     * that matches no view leaves every view gray.
     */
    fun updateText(tag: String) {
        binding.filterViews().forEach {
            if (tag == it.tag) {
                it.setTextColor(ContextCompat.getColor(context, R.color.point_color))
            } else {
                it.setTextColor(ContextCompat.getColor(context, R.color.black_333333))
            }
        }
    }

    interface FilterPopupViewListener {
        fun onClickFilter(tag: String)
    }
}
