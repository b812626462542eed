/*
 * A bar that previews a chat message, with a full mode that shows the author's avatar, name and
 * message and a mini mode with no data. Views are bound only when the bar is attached to a window,
 * and it is hidden when detached. Taps on either mode post a QuickBottomEvent. `currentStatus`
 * tracks which mode is showing, so a plain `show(null)` does not turn a full preview back into the
 * mini one.
 */
package com.kakao.rocket.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.databinding.ChatlogQuickLayoutBinding

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

class ChatLogQuickLayout @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(ctx, attrs, defStyle) {

    /**
     * Stays null until attached, so any binding call made before then does nothing.
     */
    private var binding : ChatlogQuickLayoutBinding? = null

    private enum class Status {
        Hide,
        FullShown,
        MiniShown
    }

    private var currentStatus: Status = Status.Hide

    private fun setChatLogData(logData: ChatLog) {
        // Null when the author is missing or the profile URL is empty, and Glide is still given
        // that null.
        val url = logData.author?.let {
            if (StringUtils.isNoneEmpty(it.profileImageUrl)) {
                it.profileImageUrl
            } else {
                null
            }
        }

        binding?.let { binding ->
            Glide.with(context)
                .load(url)
                .error(R.drawable.img_default_profile)
                .into(binding.image)
        }


        binding?.run {
            message.setText(logData.message)
            name.setText(logData.displayName)
        }
    }

    private fun showFullQuickView(logData: ChatLog) {
        setChatLogData(logData)
        binding?.miniQuickView?.visibility = View.GONE
        binding?.fullQuickView?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        currentStatus = Status.FullShown
    }

    private fun showMiniQuickView() {
        binding?.miniQuickView?.visibility = View.VISIBLE
        binding?.fullQuickView?.visibility = View.GONE
        visibility = View.VISIBLE
        currentStatus = Status.MiniShown
    }

    fun hide() {
        visibility = View.GONE
        binding?.miniQuickView?.visibility = View.GONE
        binding?.fullQuickView?.visibility = View.GONE
        currentStatus = Status.Hide
    }

    /**
     * An inner class, so each event keeps a reference to the layout that posted it.
     */
    inner class QuickBottomEvent

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Binds to this view's own children, so the layout XML must already be inflated into it.
        ChatlogQuickLayoutBinding.bind(this).apply {
            fullQuickView.setOnClickListener {
                EventBus.getDefault().post(QuickBottomEvent())
            }

            miniQuickView.setOnClickListener {
                EventBus.getDefault().post(QuickBottomEvent())
            }
        }.also {
            binding = it
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets to Hide, so the next `show(null)` after reattaching shows the mini view.
        hide()
        setOnClickListener(null)
    }

    fun show(logData: ChatLog?) {
        // With a message the full view is always shown; with null, the mini view appears only when
        // nothing is showing.
        if (logData != null) {
            showFullQuickView(logData)
        } else if (currentStatus == Status.Hide) {
            showMiniQuickView()
        }
    }
}
