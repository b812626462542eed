package com.kakao.rocket.feature.mystore.phonenum

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumActivity
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The store's phone numbers as the my store menu opens them. The stored numbers, the number check and the saving
 * are service calls; the same number typed twice is stopped by the screen itself before them.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreEditPhoneNumScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun sameNumberTwiceStopsTheSaveWithTheCodesMessage() {
        val activity = open(MyStoreEditPhoneNumActivity::class.java, MyStoreEditPhoneNumActivity.getIntent(context)).get()
        activity.findViewById<TextField>(R.id.tf_representation_phone_num).setText("02-123-4567")
        activity.findViewById<View>(R.id.btn_add_phone_num).performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_phone_nums)
        list.getChildAt(0).findViewById<TextField>(R.id.tf_text).setText("021234567")
        clickMenu(activity, 0)

        dialogShowing(context.getString(R.string.mystore_edit_phone_dublicated_number_error_message))
    }
}
