package com.kakao.rocket.coupon

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.Chip
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The coupon write screen as the coupon list opens it (a new coupon): its own input rules. Saving needs the
 * profile and the upload, both service calls, so the tests stop at the checks made before them.
 */
@RunWith(RobolectricTestRunner::class)
class CouponWriteScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun emptyNameAndGuideStopTheSaveWithTheCodesMessages() {
        val activity = open(CouponWriteActivity::class.java, CouponWriteActivity.getIntent(context, profileId = 7L)).get()
        val name = activity.findViewById<TextField>(R.id.coupon_name)
        name.setText("")
        activity.findViewById<android.view.View>(R.id.sb_complete).performClick()
        idle()

        assertEquals(context.getString(R.string.coupon_write_coupon_invalidate_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(name.isShowingError)
        val guide = activity.findViewById<TextField>(R.id.user_guide_edit)
        assertTrue(guide.isShowingError)
        assertEquals(context.getString(R.string.coupon_create_guide_input_error_message), guide.helpText)
    }

    @Test
    fun nameOverSeventeenLettersIsCut() {
        val activity = open(CouponWriteActivity::class.java, CouponWriteActivity.getIntent(context, profileId = 7L)).get()
        val name = activity.findViewById<TextField>(R.id.coupon_name)
        name.setText("가".repeat(20))
        idle()

        assertEquals("가".repeat(17), name.getText().toString())
    }

    @Test
    fun aFingerOnABenefitChipInTheChipRowChoosesIt() {
        val activity = open(CouponWriteActivity::class.java, CouponWriteActivity.getIntent(context, profileId = 7L)).get()
        val rate = activity.findViewById<Chip>(R.id.tab_benefit_type_discount_rate)
        touch(rate)

        assertTrue(rate.isChecked)
        assertFalse(activity.findViewById<Chip>(R.id.tab_benefit_type_discount).isChecked)
    }
}
