/*
 * Shows one manager row with name, email, a marker for the current user, an optional
 * business-account label and an optional action button. bind hides the action button each time, so
 * bindActionButton must follow bind to show it, and setBusinessAccount should come after that
 * because its margin depends on whether the button is visible. updateContentDescription reads the
 * texts already on the views, so it belongs after bind.
 */
package com.kakao.rocket.feature.management

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
     * Inflated and attached to this view on first access, which is the first call to any method
     * that touches binding.
     */
    private val binding: ManagerChildItemBinding by lazy {
        ManagerChildItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(model: Manager, isLastChild: Boolean) {
        // Invited managers show the invited label instead of their name, so the content
        // description carries that label too.
        binding.tvName.text = if (model.isManagerInvited) context.getString(R.string.manager_invited) else model.name
        binding.tvEmail.text = model.email

        // layout
        binding.clRoot.padding(bottom = MetricsUtils.dipToPixel(if (isLastChild) 22f else 12f))

        // Visibility is set in both branches so the marker from an earlier bind never remains.
        if (model.isMe) {
            binding.ivMe.visibleOrGone(true)
        } else {
            binding.ivMe.visibleOrGone(false)
        }

        binding.btnAct1.gone()
    }

    /**
     * bgColorRes is applied as a background drawable, defaulting to the line selector.
     */
    fun bindActionButton(
        @StringRes textRes: Int,
        @DrawableRes bgColorRes: Int = R.drawable.btn_square_r6_line_bg_selector,
        listener: View.OnClickListener
    ) {
        binding.btnAct1.let {
            it.visible()
            it.setText(textRes)
            it.setBackgroundResource(bgColorRes)
            it.setOnClickListener(listener)
        }
    }

    fun setBusinessAccount(isBizManager: Boolean) {
        if (isBizManager) {
            binding.tvBusinessAccount.visible()
            val bizAccountLayoutParam = (binding.tvBusinessAccount.layoutParams as ConstraintLayout.LayoutParams)
            // The label gets a 15dp end margin only when the action button is visible and 0
            // otherwise, converted to pixels.
            bizAccountLayoutParam.marginEnd = MetricsUtils.dipToPixel(if (binding.btnAct1.isVisible()) 15f else 0f)
            binding.tvBusinessAccount.layoutParams = bizAccountLayoutParam
        } else {
            binding.tvBusinessAccount.gone()
        }
    }

    fun setTag() {
        // Stores the view itself as its own tag through View.setTag(Object).
        setTag(this)
    }

    fun updateContentDescription() {
        val contentDescription = StringBuilder()
        // The name is added only when gt finds its length greater than 0.
        if (binding.tvName.text?.length gt 0) {
            contentDescription.append(binding.tvName.text)
        }
        if (binding.tvEmail.text?.length gt 0) {
            // The separator is added even when the name was skipped, e.g. an empty name and email
            // x give ", x".
            contentDescription.append(", ").append(binding.tvEmail.text)
        }
        this.contentDescription = contentDescription
    }
}
