package com.kakao.rocket.tracker

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Rules of the event helpers in ActionKt and of the events built on them. */
class ActionRulesTest {

    @Test
    fun statusBannerPropsKeepsOnlyNonBlankValues() {
        assertEquals(mapOf("status" to "on"), statusBannerProps("on", null))
        assertEquals(mapOf("label" to "new"), statusBannerProps(" ", "new"))
        assertEquals(emptyMap<String, String>(), statusBannerProps(null, null))
    }

    @Test
    fun notificationChannelMetaSetsIdOnlyForNonBlankEncodedId() {
        assertEquals(mapOf("id" to "_abc", "type" to "채널"), notificationChannelMeta("_abc").fields)
        assertEquals(mapOf("type" to "채널"), notificationChannelMeta("  ").fields)
        assertEquals(mapOf("type" to "채널"), notificationChannelMeta(null).fields)
    }

    @Test
    fun channelProviderMetasCarryTheProfileIdAsText() {
        assertEquals("42", buildChannelProviderMeta(42L).fields["channelProviderId"])
        assertEquals("42", marketingPopUpEventMeta(42L).fields["channelProviderId"])
    }

    @Test
    fun eventWithFilterLabelSendsItAsClickCopy() {
        val event = MyChannelListEvent18("비즈니스")
        assertEquals("서비스타입필터_클릭", event.actionName)
        assertEquals(listOf("서브탭"), event.clickLayers)
        assertEquals("비즈니스", event.clickCopy)
        assertNull(event.eventMeta)
    }
}
