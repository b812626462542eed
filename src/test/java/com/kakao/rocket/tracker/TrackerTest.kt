package com.kakao.rocket.tracker

import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.tiara.TiaraTracker
import com.kakao.tiara.data.TrafficSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Actions as the screens send them (Tracker.track): what reaches the analytics SDK, whose stand-in keeps what it is
 * handed. The selected space's common props go with each action, less the keys the action leaves out.
 */
@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    @After
    fun clearSpace() = BizSpaceManager.clear()

    private fun sent(action: Action): TiaraTracker.Packet {
        Tracker.track(action)
        return TiaraTracker.sentLogs().last { it.name == action.actionName }
    }

    @Test
    fun filterClickGoesOutWithItsLayerAndLabel() {
        val sent = sent(MyChannelListServiceTypeFilterClickEvent("비즈니스"))

        assertEquals(MyChannelListPage.page, sent.page)
        assertEquals("서브탭", sent.click.layer1)
        assertEquals("비즈니스", sent.click.copy)
    }

    @Test
    fun businessCardLeavesOutTheSelectedSpaceButKeepsItsOtherCommonProps() {
        val store = BizSpaceAsset(BizSpaceAssetType.MYSTORE, "301", null, "ACTIVE")
        val booking = BizSpaceAsset(BizSpaceAssetType.BOOKING, "401", null, "ACTIVE")
        BizSpaceManager.select(BizSpace(2001L, null, "Space", null, listOf(store, booking)))

        val sent = sent(MyChannelListBusinessCardClickEvent(7L))

        assertEquals(mapOf("own_place_id" to "301", "booking_id" to "401", "target_space_id" to "7"), sent.customProps)
        assertNull(sent.click)
    }

    @Test
    fun appSchemeLaunchCarriesTheSchemeAndItsReferrer() {
        val referrer = TrafficSource.Builder().source("push").build()

        val sent = sent(AppSchemeEvent("app://home", referrer))

        assertEquals(mapOf("scheme" to "app://home"), sent.customProps)
        assertSame(referrer, sent.trafficSource)
    }
}
