package com.kakao.rocket.settings

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.ui.activity.SettingActivity
import com.kakao.rocket.ui.activity.SettingCSWebViewActivity
import com.kakao.rocket.ui.activity.SettingCustomerCenterActivity
import com.kakao.rocket.ui.activity.SettingManagerInvitationActivity
import com.kakao.rocket.ui.activity.SettingMyAccountInfoActivity
import com.kakao.rocket.ui.activity.SettingTermsActivity
import com.kakao.rocket.ui.activity.SettingVersionInfoActivity
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.SettingAdapter
import com.kakao.rocket.ui.settings.SettingViewType
import com.kakao.rocket.ui.settings.common.items.ExpandableItem
import com.kakao.rocket.ui.settings.common.items.OneTextSwitchItem
import com.kakao.rocket.ui.settings.common.items.SettingItem
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older settings screen's rows (no caller opens it now), each opening the screen its code names. */
@RunWith(RobolectricTestRunner::class)
class SettingRowsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachRowOpensItsScreen() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = open(SettingActivity::class.java, SettingActivity.getIntent(context)).get()
        val rows = mapOf(
            R.id.ll_my_account_box to SettingMyAccountInfoActivity::class.java,
            R.id.ll_notification_settings to NotificationSettingActivity::class.java,
            R.id.ll_manager_invitation_list_box to SettingManagerInvitationActivity::class.java,
            R.id.ll_customer_center_box to SettingCustomerCenterActivity::class.java,
            R.id.ll_terms_box to SettingTermsActivity::class.java,
            R.id.ll_license_info_box to SettingCSWebViewActivity::class.java,
            R.id.ll_version_info_box to SettingVersionInfoActivity::class.java,
        )
        for ((row, screen) in rows) {
            activity.findViewById<View>(row).performClick()
            idle()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }

    /** A switch row (the channel tabs' screen) bound to one tab, then, scrolled out, to another that is on. */
    @Test
    fun aSwitchRowBoundToAnotherTabLeavesTheFirstOneOff() {
        @Suppress("UNCHECKED_CAST")
        val row = SettingViewType.createVH(context, FrameLayout(context), SettingViewType.ONE_TEXT_SWITCH) as BaseSettingVH<OneTextSwitchItem>
        val first = OneTextSwitchItem(0, "Posts (post)", false)
        row.onBind(first)
        row.onBind(OneTextSwitchItem(1, "Coupons (coupon)", true))

        assertFalse(first.checked)
    }

    /** A switch row turned on, then off again before the list is rebuilt, leaves the tab off. */
    @Test
    fun aSwitchRowTurnedOnAndOffAgainLeavesItOff() {
        @Suppress("UNCHECKED_CAST")
        val row = SettingViewType.createVH(context, FrameLayout(context), SettingViewType.ONE_TEXT_SWITCH) as BaseSettingVH<OneTextSwitchItem>
        val tab = OneTextSwitchItem(0, "Posts (post)", false)
        row.onBind(tab)
        val switch = row.itemView.findViewById<SwitchCompat>(R.id.switch_btn)
        switch.performClick()
        switch.performClick()

        assertFalse(tab.checked)
    }

    /** A hidden, collapsed group takes no row: the row after it is the list's only row. */
    @Test
    fun aHiddenCollapsedGroupTakesNoRow() {
        val group = ExpandableItem(OneTextSwitchItem(0, "Group", false), listOf<SettingItem>(OneTextSwitchItem(1, "Child", false)), false)
        group.setIsVisible(false)
        val adapter = SettingAdapter(context).apply { setItems(listOf(group, group.childItems[0], OneTextSwitchItem(2, "After", false))) }

        // The count, the row's item and the item's row.
        assertEquals(listOf(1, 2, 0), listOf(adapter.itemCount, adapter.getVisiblePosToItemPos(0), adapter.getItemPosToVisiblePos(2)))
    }
}
