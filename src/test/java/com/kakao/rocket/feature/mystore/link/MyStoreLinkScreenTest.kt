package com.kakao.rocket.feature.mystore.link

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.feature.mystore.link.ui.MyStoreLinkActivity
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The store's links as the my store menu opens them. The stored links and the saving are service calls; the check
 * of a typed link is the screen's own.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreLinkScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun linkWithoutHttpStopsTheSaveWithTheCodesMessages() {
        val activity = open(MyStoreLinkActivity::class.java, MyStoreLinkActivity.getIntent(context)).get()
        touch(activity.findViewById(R.id.btn_add_link))
        val list = activity.findViewById<RecyclerView>(R.id.rv_input_link)
        val field = list.getChildAt(0).findViewById<TextField>(R.id.tf_text)
        field.setText("ftp://shop.example")
        idle()
        clickMenu(activity, 0)

        dialogShowing(context.getString(R.string.mystore_link_essential_field_invalid_error))
        val row = list.getChildAt(0).findViewById<TextField>(R.id.tf_text)
        awaitUntil("the row showing its error") { row.isShowingError }
        assertTrue(row.isShowingError)
        assertEquals(context.getString(R.string.mystore_link_error_invalid_format), row.helpText)
    }
}
