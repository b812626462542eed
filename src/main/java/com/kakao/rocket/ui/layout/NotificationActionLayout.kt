/*
 * Shows a list of notifications in a RecyclerView with a divider drawn under each row, or a "no
 * notification" text when the list is empty. The adapter is built once in init with a no-op click
 * handler, and updateNotifications swaps its list and toggles which of the two views is visible.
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
import com.kakao.rocket.databinding.NotificationActionLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Notification
import java.util.ArrayList

@LayoutId(R.layout.notification_action_layout)
class NotificationActionLayout(activity: Activity) : AbsLayout<NotificationActionLayoutBinding>(activity) {

    private val notificationActionAdapter: NotificationActionAdapter

    init {
        // Empty lambda means clicks on notification rows do nothing here.
        notificationActionAdapter = NotificationActionAdapter(activity) {}
        v.rvNotification.setNestedScrollingEnabled(false)
        // Declares that adapter changes will not resize the RecyclerView itself.
        v.rvNotification.setHasFixedSize(true)
        v.rvNotification.layoutManager = LinearLayoutManager(activity)
        v.rvNotification.addItemDecoration(DividerItemDecoration(activity))
        v.rvNotification.adapter = notificationActionAdapter
    }

    fun updateNotifications(notificationList: List<Notification>) {
        // On an empty list the adapter keeps its previous data; the views are only hidden with
        // invisible, so they still hold their layout space.
        if (notificationList.isNotEmpty()) {
            notificationActionAdapter.notificationList = notificationList
            notificationActionAdapter.notifyDataSetChanged()
            Views.visible(v.rvNotification)
            Views.invisible(v.tvNoNotification)
        } else {
            Views.invisible(v.rvNotification)
            Views.visible(v.tvNoNotification)
        }
    }

    override fun createViewBinding(content: View): NotificationActionLayoutBinding {
        return NotificationActionLayoutBinding.bind(content)
    }

    /**
     * Draws the divider on top of the rows, spanning the padded width, once per attached child
     * including the last.
     */
    inner class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val mDivider: Drawable

        init {
            mDivider = context.resources.getDrawable(R.drawable.divider_setting)
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // Example: child bottom 100, bottomMargin 8, divider intrinsic height 2 gives a
                // divider from 108 to 110.
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight

                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }

}
