/*
 * Extends the own-message group styling with a layout pass that repositions the unread count after
 * each position callback. Every override first lets the parent set name and time visibility, then
 * alignUnreadCountView reads that visibility to pick RelativeLayout rules, so the two calls must
 * stay in that order. No background is passed to the parent, so bubble images are left unchanged.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.util.Metrics

/**
 * txtName is only handed to the parent; the resource ids serve as RelativeLayout anchors for the
 * time view, ad footer and bubble container.
 */
class MeLeverageGroupBinder(txtName: TextView,
                            private val txtTime: TextView,
                            private val unreadCount: TextView,
                            private val addFooter: ViewGroup,
                            private @IdRes val timeResId: Int,
                            private @IdRes val adFooterResId: Int,
                            private @IdRes val containerResId: Int
) : MeDefaultGroupBinder(txtName, txtTime) {

    @SuppressLint("RtlHardcoded")
    private fun alignUnreadCountView() {
        var timeLayoutParams = txtTime.layoutParams as RelativeLayout.LayoutParams
        // Two layouts: when the time view sits left of the container, the count stacks above the
        // time or aligns with the container's bottom; otherwise it goes below the footer or
        // container.
        if (timeLayoutParams.getRule(RelativeLayout.LEFT_OF) == containerResId) {
            timeLayoutParams.topMargin = 0
            val unreadCountParams = unreadCount.layoutParams as RelativeLayout.LayoutParams
            // Clears every rule either branch can add, so rules from an earlier pass never mix
            // with the new ones.
            removeRule(unreadCountParams)
            // Set before the branch; the case aligned above the time then resets it to 0.
            unreadCountParams.rightMargin = Metrics.toPx(5f)
            unreadCountParams.topMargin = 0
            if (txtTime.visibility == View.VISIBLE) {
                unreadCountParams.addRule(RelativeLayout.ALIGN_END, timeResId)
                unreadCountParams.addRule(RelativeLayout.ABOVE, timeResId)
                unreadCountParams.rightMargin = 0
            } else {
                unreadCountParams.addRule(RelativeLayout.ALIGN_BOTTOM, containerResId)
                unreadCountParams.addRule(RelativeLayout.START_OF, containerResId)
            }
        } else {
            timeLayoutParams.topMargin = Metrics.toPx(4f)
            val unreadCountParams = unreadCount.layoutParams as RelativeLayout.LayoutParams
            removeRule(unreadCountParams)
            unreadCountParams.rightMargin = Metrics.toPx(5f)
            unreadCountParams.topMargin = Metrics.toPx(5f)
            // Anchors below the ad footer when it is visible, else below the container.
            unreadCountParams.addRule(RelativeLayout.BELOW, if (addFooter.visibility == View.VISIBLE) adFooterResId else containerResId)
            if (txtTime.visibility == View.VISIBLE) {
                unreadCountParams.addRule(RelativeLayout.START_OF, timeResId)
            } else {
                unreadCountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                // Copies the time view's end margin so the count keeps the same inset while time
                // is hidden; falls back to 0 if those params carry no margins.
                unreadCountParams.marginEnd = (txtTime.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            }
        }
    }

    private fun removeRule(unreadCountLayoutParams: RelativeLayout.LayoutParams) {
        unreadCountLayoutParams.removeRule(RelativeLayout.START_OF)
        unreadCountLayoutParams.removeRule(RelativeLayout.BELOW)
        unreadCountLayoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM)
        unreadCountLayoutParams.removeRule(RelativeLayout.ABOVE)
        unreadCountLayoutParams.removeRule(RelativeLayout.ALIGN_END)
        unreadCountLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    }

    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        super.groupFirst(chatLog, isEqualsPrevSender)
        alignUnreadCountView()
    }

    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        super.groupFirstAndLast(chatLog, isEqualsPrevSender)
        alignUnreadCountView()
    }

    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        super.groupLast(chatLog, isEqualsPrevSender)
        alignUnreadCountView()
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        super.groupNormal(chatLog, isEqualsPrevSender)
        alignUnreadCountView()
    }
}
