package com.kakao.rocket.channelmanagement

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.ui.ChannelManagementActivity
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Channel management as the menu tab opens it for the chosen space with a channel: its list shows the channel's rows,
 * built from the chosen space before the space's own data loads (a service call).
 */
@RunWith(RobolectricTestRunner::class)
class ChannelManagementScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun clearSpace() = BizSpaceManager.clear()

    @Test
    fun listShowsTheChannelsRows() {
        val channel = BizSpaceAsset(BizSpaceAssetType.TALK_CHANNEL, "1001", "_enc", "ACTIVE")
        BizSpaceManager.select(BizSpace(2001L, null, "Space", null, listOf(channel)))
        val activity = open(ChannelManagementActivity::class.java, ChannelManagementActivity.getIntent(context, 1001L)).get()

        val shown = texts(activity.findViewById(R.id.rv_channel_management))
        val rows = listOf(R.string.channel_management_profile_info, R.string.channel_management_public_setting).map(context::getString)
        assertTrue(shown.toString(), shown.containsAll(rows))
    }
}
