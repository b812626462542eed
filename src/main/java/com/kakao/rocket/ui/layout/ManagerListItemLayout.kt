/*
 * Binds one manager row: name, email, bottom padding, an optional business-account badge, a "me"
 * marker and an accessibility description. setBusinessAccount reads btnAct1's visibility to pick
 * its margin, so set the button's visibility first. updateContentDescription reads the texts
 * currently shown, so call it after bind or setInvitatedText.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ManagerChildItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.gt
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.padding
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.Manager
import com.kakao.rocket.util.MetricsUtils

@LayoutId(R.layout.manager_child_item)
class ManagerListItemLayout(activity: Activity) : AbsLayout<ManagerChildItemBinding>(activity) {
    var model: Manager? = null

    override fun createViewBinding(content: View): ManagerChildItemBinding = ManagerChildItemBinding.bind(content)

    fun bind(model: Manager, isLastChild: Boolean) {
        this.model = model

        v.tvName.text = model.name
        v.tvEmail.text = model.email

        // The last child gets 22dp of bottom padding and other rows 12dp, converted to pixels.
        val padding = if (isLastChild) 22 else 12
        v.clRoot.padding(bottom = MetricsUtils.dipToPixel(padding.toFloat()))
    }

    val btnAct1: TextView
        get() = v.btnAct1

    val nameTextView: TextView
        get() = v.tvName

    fun setBusinessAccount(isBusinessAccount: Boolean) {
        if (isBusinessAccount) {
            v.tvBusinessAccount.visible()
            val tvBusinessAccountParams = v.tvBusinessAccount.layoutParams as ConstraintLayout.LayoutParams
            // The 15dp end margin leaves room beside a visible action button; otherwise the badge
            // sits flush with 0.
            tvBusinessAccountParams.marginEnd = MetricsUtils.dipToPixel(if (v.btnAct1.isVisible()) 15f else 0f)
            v.tvBusinessAccount.layoutParams = tvBusinessAccountParams
        } else {
            v.tvBusinessAccount.gone()
        }
    }

    fun setInvitatedText() {
        // Only the name is replaced; the email text set by bind stays.
        v.tvName.setText(R.string.manager_invited)
    }

    fun setPointMe(isMe: Boolean) {
        v.ivMe.visibleOrGone(isMe)
    }

    /**
     * The result is the name, then ", " and the email. The separator is added before the email
     * even when the name part was skipped.
     */
    fun updateContentDescription() {
        val contentDesc = StringBuilder()

        if (v.tvName.text?.length.gt(0)) {
            contentDesc.append(v.tvName.text)
        }

        if (v.tvEmail.text?.length.gt(0)) {
            contentDesc.append(", ").append(v.tvEmail.text)
        }

        v.clRoot.contentDescription = contentDesc
    }
}
