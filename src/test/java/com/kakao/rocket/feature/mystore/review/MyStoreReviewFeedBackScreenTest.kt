package com.kakao.rocket.feature.mystore.review

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewActivity
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewFeedBackActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The review feedback setting as the store's review list opens it. The reviews and the setting's change are
 * service calls; the policy link on the setting screen opens the policy page in the app's web view.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreReviewFeedBackScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun reviewListOpensTheSettingWhosePolicyLinkOpensThePolicyPage() {
        val reviews = open(MyStoreReviewActivity::class.java, MyStoreReviewActivity.getIntent(context, 7L)).get()
        reviews.findViewById<View>(R.id.ll_feedback_setting).performClick()
        idle()
        val asked = shadowOf(reviews).nextStartedActivityForResult
        assertEquals(MyStoreReviewFeedBackActivity::class.java.name, asked.intent.component?.className)

        val setting = open(MyStoreReviewFeedBackActivity::class.java, asked.intent).get()
        val policy = setting.findViewById<TextView>(R.id.tv_feedback_policy_desc2)
        val link = (policy.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        link.onClick(policy)

        val page = shadowOf(setting).nextStartedActivity
        assertEquals(PlusFriendWebViewActivity::class.java.name, page.component?.className)
        assertEquals("http://www.vendor.example/policy/right", page.getStringExtra("url"))
        assertEquals(context.getString(R.string.mystore_review_feedback_policy_desc2_point), page.getStringExtra("webViewTitle"))
    }
}
