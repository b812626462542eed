/*
 * Lists invited managers, reusing ManagerListAdapter's rows. When the viewer is a master or
 * manager, each row gets a cancel-invitation button. The button opens a cancelable confirmation
 * dialog, and confirming passes the invitee's id to ClickListener.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity

import com.kakao.rocket.R
import com.kakao.rocket.feature.management.ManagerListItemView
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.ui.adapter.ManagerListAdapter
import com.kakao.rocket.util.RocketDialogUtils

class ManagerInvitedListAdapter(private val activity: Activity, private val clickListener: ClickListener? = null) : ManagerListAdapter(activity, null) {

    override fun bindChildView(managerListItemView: ManagerListItemView, child: Manager) {
        // Viewers with any other role get no action button bound, and a null clickListener makes
        // confirming do nothing.
        if (myRole == RoleType.master || myRole == RoleType.manager) {
            managerListItemView.bindActionButton(R.string.manager_cancel_invitation) {
                RocketDialogUtils.showTwoButtonDialog(activity,
                        activity.getString(R.string.manager_confirm_cancel_invitation),
                        null,
                        { clickListener?.deleteInvitation(child.id) }, cancelable = true)
            }
        }
    }

    fun interface ClickListener {
        fun deleteInvitation(targetManagerId: Long)
    }
}
