package com.kakao.rocket.tracker

import com.kakao.tiara.data.TrafficSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** Events carry their values into the Action fields the tracker reads. */
class ActionRulesTest {

    @Test
    fun eventWithFilterLabelSendsItAsClickCopy() {
        val event = MyChannelListEvent18("비즈니스")
        assertEquals("서비스타입필터_클릭", event.actionName)
        assertEquals(listOf("서브탭"), event.clickLayers)
        assertEquals("비즈니스", event.clickCopy)
        assertNull(event.eventMeta)
    }

    @Test
    fun businessCardEventDropsTheCommonSpaceKey() {
        val event = MyChannelListEvent9(7L)
        assertEquals(mapOf("target_space_id" to "7"), event.customProps)
        assertEquals(setOf("space_id"), event.omitCommonKeys)
        assertNull(event.clickLayers)
    }

    @Test
    fun appSchemeEventCarriesSchemeAndReferrer() {
        val referrer = TrafficSource.Builder().source("push").build()
        val event = AppSchemeEvent("app://home", referrer)
        assertEquals("앱스킴_실행", event.actionName)
        assertEquals(mapOf("scheme" to "app://home"), event.customProps)
        assertSame(referrer, event.trafficSource)
        assertNull(AppSchemeEvent("app://home").trafficSource)
    }
}
