/*
 * Turns the target item into a non-expandable header that shows a formatted recipient count and a
 * sub-description chosen from the target type, the no-friend flag and the count. Header text and
 * styling are applied again on each attach, after the base class has inflated the binding.
 * setValidationText can later replace the sub-description with any red message.
 */
package com.kakao.rocket.message.sender.layout.target

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.message.sender.model.TargetData
import java.text.NumberFormat

class TargetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TargetBaseView(context, attrs, defStyleAttr) {
    private var targetCount: Int = 0

    /**
     * Runs on every attach, not only the first, so the description always matches targetCount. It
     * also resets the sub-description to red at 12sp without changing its text or visibility.
     */
    private fun init() {
        V.collapsedLayout.title.setText(R.string.message_send_target_target_title)
        // The count is formatted with the default locale's grouping, so 12345 can become 12,345
        // before it goes into the HTML string resource.
        V.collapsedLayout.description.text = Html.fromHtml(resources.getString(R.string.message_send_target_target_description_count, NumberFormat.getInstance().format(targetCount.toLong())))
        V.collapsedLayout.subDescription.setTextColor(ContextCompat.getColor(V.collapsedLayout.subDescription.context, R.color.red_bf3813))
        V.collapsedLayout.subDescription.textSize = 12.0f
    }

    override val isExpandable: Boolean
        get() = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        init()
    }

    fun setTargetCount(count: Int, type: TargetData.Type?, noFriend: Boolean) {
        this.targetCount = count
        V.collapsedLayout.description.text = Html.fromHtml(resources.getString(R.string.message_send_target_target_description_count, NumberFormat.getInstance().format(targetCount.toLong())))
        // Branches are checked in order and the first match wins, so a counting target of 5 or
        // fewer shows the minimum-count warning even when noFriend is true.
        if (type != null && TargetData.Type.counting == type && count <= 5) {
            V.collapsedLayout.subDescription.setTextColor(ContextCompat.getColor(V.collapsedLayout.subDescription.context, R.color.red_bf3813))
            V.collapsedLayout.subDescription.setText(R.string.message_send_target_counting_type_min_cnt)
            V.collapsedLayout.subDescription.visibility = View.VISIBLE
        } else if (noFriend) {
            V.collapsedLayout.subDescription.setTextColor(ContextCompat.getColor(V.collapsedLayout.subDescription.context, R.color.red_bf3813))
            V.collapsedLayout.subDescription.setText(R.string.message_send_target_send_no_friend)
            V.collapsedLayout.subDescription.visibility = View.VISIBLE
        } else if (count == 0) {
            V.collapsedLayout.subDescription.setTextColor(ContextCompat.getColor(V.collapsedLayout.subDescription.context, R.color.red_bf3813))
            V.collapsedLayout.subDescription.setText(R.string.message_send_target_send_min_cnt)
            V.collapsedLayout.subDescription.visibility = View.VISIBLE
        } else if (TargetData.Type.counting == type) {
            V.collapsedLayout.subDescription.setTextColor(ContextCompat.getColor(V.collapsedLayout.subDescription.context, R.color.gray_999999))
            V.collapsedLayout.subDescription.setText(R.string.message_send_target_type_count_sub_message)
            V.collapsedLayout.subDescription.visibility = View.VISIBLE
        } else {
            V.collapsedLayout.subDescription.setText(R.string.empty_string)
            V.collapsedLayout.subDescription.visibility = View.GONE
        }
    }

    fun setValidationText(@StringRes validationText: Int) {
        V.collapsedLayout.subDescription.setTextColor(ContextCompat.getColor(V.collapsedLayout.subDescription.context, R.color.red_bf3813))
        V.collapsedLayout.subDescription.setText(validationText)
        V.collapsedLayout.subDescription.visibility = View.VISIBLE
    }
}
