package com.kakao.rocket.ui.activity

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.model.Mystore
import com.kakao.rocket.ui.fragment.StoreIntroFragment
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The my store screen of a master, as channel management opens it, once its linked store is known (loading it is a
 * service call, so the test hands the view model the store that call would post): the store's detail is shown;
 * with no linked store (the null that call posts on its 404), the store intro, whose button opens the store link.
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun noLinkedStoreShowsTheIntro() {
        val activity = open(MyStoreActivity::class.java, MyStoreActivity.getIntent(context, 7L, true)).get()
        val viewModel = activity.viewModel as MyStoreViewModel
        viewModel.post(viewModel.linkedStoreData, null)
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is StoreIntroFragment)

        touch(activity.findViewById(R.id.link_store_button))

        assertEquals(StoreLinkActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
