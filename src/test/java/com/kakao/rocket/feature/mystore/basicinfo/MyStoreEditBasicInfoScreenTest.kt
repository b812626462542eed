package com.kakao.rocket.feature.mystore.basicinfo

import android.content.Context
import android.view.Menu
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.feature.mystore.basicinfo.edit.ui.MyStoreEditBasicInfoActivity
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The store's basic info edit screen as the my-store screen opens it. Loading the stored info is a service call
 * (it fails here), so the fields start empty: saving then stops at the screen's own check of the store name.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreEditBasicInfoScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun emptyStoreNameStopsTheSaveWithTheCodesMessages() {
        val activity = open(MyStoreEditBasicInfoActivity::class.java, MyStoreEditBasicInfoActivity.getIntent(context)).get()
        clickMenu(activity, Menu.NONE)

        dialogShowing(context.getString(R.string.mystore_edit_basic_info_check_essential_info_alert_message))
        val name = activity.findViewById<TextField>(R.id.tf_store_name)
        assertTrue(name.isShowingError)
        assertEquals(context.getString(R.string.mystore_edit_basic_info_store_name_empty_error), name.helpText)
    }
}
