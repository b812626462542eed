/*
 * A row view that shows a manager's name or an invited label, email, self marker, optional action
 * button and business-account label. bind fills the texts and hides the action button, so
 * bindActionButton must run after bind or its button is hidden again. setBusinessAccount reads the
 * button's visibility to pick its margin, so it belongs after both.
 */
package com.kakao.rocket.management

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.kakao.rocket.R
import com.kakao.rocket.databinding.ManagerChildItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.gt
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.padding
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.Manager
import com.kakao.rocket.util.MetricsUtils

class ManagerListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached as a child on first access, so the layout exists only once a member
     * touches it.
     */
    private val binding by lazy {
        ManagerChildItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reads the current text views, so call it after bind; the email is appended after a comma and
     * space.
     */
    fun updateContentDescription() {
        contentDescription = StringBuilder().apply {
            if (binding.tvName.text?.length.gt(0))
                append(binding.tvName.text)
            if (binding.tvEmail.text?.length.gt(0))
                append(", ${binding.tvEmail.text}")
        }
    }

    fun bind(model: Manager, large: Boolean) {
        binding.tvName.text = if (model.isManagerInvited) context.getString(R.string.manager_invited) else model.name
        binding.tvEmail.text = model.email
        // Bottom padding is 22dp for large rows and 12dp otherwise, converted to pixels.
        binding.clRoot.padding(bottom = MetricsUtils.dipToPixel(if (large) 22f else 12f))
        binding.ivMe.visibleOrGone(model.isMe)
        binding.btnAct1.gone()
    }

    fun bindActionButton(actionTextRes: Int, backgroundRes: Int = R.drawable.bg_manager_item_button_2, listener: View.OnClickListener) {
        binding.btnAct1.apply {
            visible()
            setText(actionTextRes)
            setBackgroundResource(backgroundRes)
            setOnClickListener(listener)
        }
    }

    fun setBusinessAccount(isBusinessAccount: Boolean) {
        if (isBusinessAccount) {
            binding.tvBusinessAccount.apply {
                visible()
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The end margin is 15dp when the action button is visible and zero otherwise.
                    // Visibility is read at call time.
                    marginEnd = MetricsUtils.dipToPixel(if (binding.btnAct1.isVisible()) 15f else 0f)
                }
            }
        } else {
            binding.tvBusinessAccount.gone()
        }
    }

    fun setTag() {
        tag = this
    }

}
