package com.kakao.rocket.coupon

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.coupon.presentation.ui.CouponDetailActivity
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponGuideBottomSheet
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponImmediateEndBottomSheet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponDetailViewModel
import com.kakao.rocket.extension._lastClickedTime
import com.kakao.rocket.model.Coupon
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A coupon's detail as the coupon list opens it. The coupon is a service call, which fails here and leaves the
 * error view; the test then hands the screen's view model the coupon the call would bring.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The app's views take one click in 500 ms (wall clock), the last one anywhere in the JVM: none for long here.
    @Before
    fun noRecentClick() { _lastClickedTime = 0L }

    private fun openWith(coupon: Coupon): CouponDetailActivity {
        val activity = open(CouponDetailActivity::class.java, CouponDetailActivity.getIntent(context, coupon.id, profileId = 7L)).get()
        awaitUntil("the failed load's error view") { activity.findViewById<View>(R.id.empty_view).isShown }
        idle(1000)
        val viewModel = CouponDetailActivity::class.java.getMethod("getViewModel").invoke(activity)
        @Suppress("UNCHECKED_CAST")
        (CouponDetailViewModel::class.java.getDeclaredField("_coupon").apply { isAccessible = true }.get(viewModel) as MutableStateFlow<Coupon>).value = coupon
        idle()
        return activity
    }

    @Test
    fun aFingerOnEndNowOpensTheEndSheet() {
        val activity = openWith(Coupon(id = 5L, title = "Coupon", statusCode = "done"))
        activity.findViewById<NestedScrollView>(R.id.scroll).fullScroll(View.FOCUS_DOWN)
        idle()
        touch(activity.findViewById(R.id.rb_immediate))

        assertTrue(activity.supportFragmentManager.fragments.any { it is CouponImmediateEndBottomSheet && it.dialog!!.isShowing })
    }

    @Test
    fun aLongGuideScrollsInItsSheet() {
        val guide = (1..40).joinToString("\n") { "Guide line $it" }
        val activity = openWith(Coupon(id = 5L, title = "Coupon", content = guide, statusCode = "done"))
        touch(activity.findViewById<View>(R.id.inc_guide).findViewById(R.id.tv_value))

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CouponGuideBottomSheet>().single()
        val scroll = sheet.dialog!!.findViewById<NestedScrollView>(R.id.coupon_guide_scroll_view)
        assertTrue(scroll.canScrollVertically(1))
    }
}
