package com.kakao.rocket.coupon

import android.content.Context
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.coupon.presentation.ui.CouponShareAndImpressionActivity
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The coupon's display and share choice as the coupon writer opens it (a new coupon: not shown, not shared). The
 * choice made there comes back to the writer, which shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CouponShareAndImpressionScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun shownInTalkAndSharedComesBackToTheWriter() {
        val writer = open(CouponWriteActivity::class.java, CouponWriteActivity.getIntent(context, profileId = 7L)).get()
        val status = writer.findViewById<TextView>(R.id.tv_display_service_allow_status)
        status.performClick()
        idle()
        val asked = shadowOf(writer).nextStartedActivityForResult
        assertEquals(CouponShareAndImpressionActivity::class.java.name, asked.intent.component?.className)

        val choice = open(CouponShareAndImpressionActivity::class.java, asked.intent).get()
        choice.findViewById<RadioButton>(R.id.rb_display_talk).isChecked = true
        choice.findViewById<RadioButton>(R.id.rb_share_allow).isChecked = true
        clickMenu(choice, 0)
        shadowOf(writer).receiveResult(asked.intent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        idle()

        val shown = context.getString(
            R.string.coupon_write_display_service_text_middle,
            context.getString(R.string.coupon_write_display_service_text_prefix_talk),
            context.getString(R.string.coupon_write_display_service_text_suffix_allow),
        )
        assertEquals(shown, status.text.toString())
        assertEquals(context.getString(R.string.coupon_write_display_share_apply_msg), ShadowToast.getTextOfLatestToast())
    }
}
