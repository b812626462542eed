package com.kakao.rocket.ui.activity

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.model.Mystore
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The my store screen of a master, as channel management opens it, once its linked store is known (loading it is a
 * service call, so the test hands the view model the store that call would post): the store's detail is shown.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun fingerOnTheLinkSwitchAsksToUnlinkTheStore() {
        val activity = open(MyStoreActivity::class.java, MyStoreActivity.getIntent(context, 7L, true)).get()
        val viewModel = activity.viewModel as MyStoreViewModel
        viewModel.set(viewModel.linkedStoreData, Mystore(placeName = "Bakery", connectedAt = Date(0)))
        idle()
        val linkSwitch = activity.findViewById<SwitchCompat>(R.id.link_switch)

        touch(linkSwitch)

        assertFalse(linkSwitch.isChecked)
        dialogShowing(context.getString(R.string.store_unlink_dialog_msg))
    }
}
