/*
 * Lists pending manager invitations, or shows a no-invitations message when there are none. Each
 * call to bind installs a new adapter and fills the subtitle with the count and its spoken
 * description. The layout also intercepts HTTP 403 errors from the API: it shows a toast and
 * closes the activity. isCatchException then decides whether the error counts as handled or still
 * goes on to the base handling. A private decoration draws a divider below each visible row.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.SettingManagerInvitationLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.util.Metrics
import com.squareup.phrase.Phrase
import java.text.DecimalFormat

@LayoutId(R.layout.setting_manager_invitation_layout)
class SettingManagerInvitationLayout(activity: Activity) : AbsLayout<SettingManagerInvitationLayoutBinding>(activity) {

    /**
     * When true, a 403 is reported as handled after the activity is finished. When false, the base
     * handler still receives it.
     */
    var isCatchException = false

    init {
        V.rvInvitation.isNestedScrollingEnabled = false
        V.rvInvitation.setHasFixedSize(true)
        V.rvInvitation.layoutManager = LinearLayoutManager(activity)
        // The divider is drawn by the class below, inset on both sides.
        V.rvInvitation.addItemDecoration(DividerItemDecoration(activity))
    }

    override fun createViewBinding(content: View): SettingManagerInvitationLayoutBinding {
        return SettingManagerInvitationLayoutBinding.bind(content)
    }

    fun bind(invitationList: List<Invitation>) {
        // For an empty list, the subtitle and list are hidden, but any earlier adapter stays
        // attached.
        if (!invitationList.isEmpty()) {
            V.rvInvitation.adapter = SettingManagerInvitationAdapter(activity, invitationList)
            V.title.text = context.getString(R.string.manager_invitation_subtitle)
            // The pattern groups digits, so 1234 invitations show as "1,234" with the default
            // locale's separator.
            V.num.text = DecimalFormat("#,###,###").format(invitationList.size)

            // Accessibility services read this description, which includes the count, instead of
            // the plain subtitle.
            V.title.contentDescription = Phrase.from(context, R.string.manager_invitation_desc_subtitle)
                    .put("invitation_count", invitationList.size)
                    .format()

            Views.visible(V.llSubTitle)
            Views.visible(V.rvInvitation)
            Views.gone(V.tvNoInvitation)
        } else {
            Views.gone(V.llSubTitle)
            Views.gone(V.rvInvitation)
            Views.visible(V.tvNoInvitation)
        }
    }

    /**
     * Only an HTTP error with code 403 takes the special path. Every other error, and a null one,
     * goes straight to the base handler.
     */
    override fun processApiException(apiException: ApiException?, types: Array<ViolationType>?): Boolean {
        if (apiException != null && apiException.kind === ApiException.Kind.HTTP && apiException.httpErrorCode == 403) {
            showToast(R.string.error_message_for_403)
            activity.finish()
            if (isCatchException) {
                return true
            }
        }

        return super.processApiException(apiException, types)
    }

    internal class DividerItemDecoration constructor(context: Context) : RecyclerView.ItemDecoration() {
        private val mDivider: Drawable
        private val padding: Int

        init {
            this.mDivider = context.resources.getDrawable(R.drawable.divider_setting)
            // The 16 is converted by Metrics.toPx and used as the inset at both the left and right
            // ends of each divider.
            this.padding = Metrics.toPx(16f)
        }

        /**
         * This runs after the children are drawn, so the dividers sit on top of them. Only the
         * attached children get one. Example: a child whose bottom is 200 with a margin of 0 and a
         * drawable height of 1 gets a divider from 200 to 201.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft + padding
            val right = parent.width - parent.paddingRight - padding

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams

                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight

                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }

}
