/*
 * Compound view that shows the review feedback switch and an info icon. A tap on the icon opens
 * MyStoreFeedBackBottomSheet. A user tap on the switch toggles it, tells the listener through
 * onToggleClicked, and shows a confirm dialog whose OK button reports the new state through
 * onCheckedChanged. The isUserInteraction flag, set by the touch listener, keeps setChecked and
 * revertCheckedState from opening the dialog, so a host can undo or sync the switch quietly.
 */
package com.kakao.rocket.feature.mystore.review.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.databinding.MystoreFeedbackSettingLayoutBinding
import com.kakao.rocket.util.setOnGentleClickListener

class FeedBackSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding =
        MystoreFeedbackSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnCheckedChangeListener? = null
    private var isUserInteraction = false

    init {
        setupViews(binding)
    }

    private fun setupViews(binding: MystoreFeedbackSettingLayoutBinding) = with(binding) {
        // Nothing opens when the view's context is not an AppCompatActivity.
        ivFeedback.setOnGentleClickListener {
            (context as? AppCompatActivity)?.run {
                MyStoreFeedBackBottomSheet.newInstance().show(supportFragmentManager)
            }
        }
        // Touch is handled by hand: DOWN marks the change as user-driven and UP turns into
        // performClick, which toggles the switch and fires the checked-change listener below,
        // while other actions return false.
        swFeedback.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    isUserInteraction = true
                    true
                }
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                    true
                }
                else -> false
            }
        }
        // The switch has already flipped when this runs, and the dialog can only be closed with
        // OK; the flag is cleared right after showing it, so later changes made in code pass
        // through silently.
        swFeedback.setOnCheckedChangeListener { _, isChecked ->
            if (isUserInteraction) {
                listener?.onToggleClicked()
                RocketDialog.Builder(swFeedback.context)
                    .setTitle(
                        if (isChecked) {
                            R.string.mystore_review_feedback_popup_title
                        } else {
                            R.string.mystore_review_feedback_off_popup_title
                        }
                    )
                    .setMessage(
                        if (isChecked) {
                            R.string.mystore_review_feedback_popup
                        } else {
                            R.string.mystore_review_feedback_off_popup
                        }
                    )
                    .setPositiveButton(R.string.ok) { _, _ ->
                        listener?.onCheckedChanged(isChecked)
                    }
                    .setCancelable(false)
                    .show()
                isUserInteraction = false
            }
        }
    }

    fun isChecked() = binding.swFeedback.isChecked

    /**
     * Flips the switch back without a dialog, since isUserInteraction is false by the time a host
     * calls this.
     */
    fun revertCheckedState() = with(binding.swFeedback) {
        isChecked = !isChecked
    }

    fun setChecked(value: Boolean) = with(binding.swFeedback) {
        isChecked = value
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    interface OnCheckedChangeListener {
        fun onToggleClicked()
        fun onCheckedChanged(isChecked: Boolean)
    }
}
