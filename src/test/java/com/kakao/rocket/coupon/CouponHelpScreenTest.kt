package com.kakao.rocket.coupon

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponHelpBottomSheet
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The coupon writer's help on where a coupon is shown and shared: a sheet with the code's three notes, the last
 * one holding the link to the profile's privacy setting (which the profile's setting, a service call, opens).
 */
@RunWith(RobolectricTestRunner::class)
class CouponHelpScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun displayAndShareTitleOpensTheHelpSheet() {
        val writer = open(CouponWriteActivity::class.java, CouponWriteActivity.getIntent(context, profileId = 7L)).get()
        writer.findViewById<View>(R.id.display_share_title).performClick()
        idle()

        val sheet = writer.supportFragmentManager.fragments.filterIsInstance<CouponHelpBottomSheet>().single()
        val shown = texts(sheet.dialog!!.window!!.decorView)
        for (id in listOf(
            R.string.coupon_write_display_share_help_popup_title, R.string.coupon_write_display_share_desc1,
            R.string.coupon_write_display_share_desc2, R.string.coupon_write_display_share_desc3,
        )) assertTrue(shown.toString(), context.getString(id) in shown)
    }
}
