package com.kakao.rocket.scheme

import android.net.Uri
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.MainTabFragment.TabType
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * App-scheme links become their Landing: the links the app builds itself (Landing.createUri, Landing.dashboardUri)
 * parse back to their destination, anything else is an Error. The scheme's name is one of the hidden strings (empty
 * here), so only links built by the app carry it.
 */
@RunWith(RobolectricTestRunner::class)
class PfSchemeTest {

    @Test
    fun mainTabLinkLandsOnItsTabThroughTheMainScreen() {
        val uri = Landing.createUri(1001L, TabType.Chat)

        val landing = PfScheme.parse(uri.toString()) as Landing.MainTab

        assertEquals(1001L, landing.profileId)
        assertEquals(TabType.Chat, landing.landingTab())
        assertEquals(MainActivity::class.java.name, landing.directIntent()!!.component!!.className)
    }

    @Test
    fun dashboardLinkNeedsAPositiveSpaceId() {
        val dashboard = PfScheme.parse(Landing.dashboardUri(7L)) as Landing.BizSpaceDashboard
        assertEquals(7L, dashboard.bizSpaceId)
        assertEquals(TabType.DashBoard, dashboard.landingTab())

        val invalid = PfScheme.parse(Landing.dashboardUri(0L))
        assertTrue(invalid is Landing.InvalidAssetId)
        assertEquals(TabType.Intro, invalid.landingTab())
    }

    @Test
    fun profilesHostWithoutPathIsTheProfileList() {
        val profiles = Uri.Builder().scheme(PfScheme.SCHEME).authority("profiles").build()
        assertTrue(PfScheme.parse(profiles) is Landing.Profiles)
    }

    @Test
    fun unknownTabGivesNoTab() {
        val uri = Uri.Builder().scheme(PfScheme.SCHEME).authority("Profiles").appendPath("5").appendPath("Feed").build()
        val landing = PfScheme.parse(uri) as Landing.MainTab
        assertEquals(5L, landing.profileId)
        assertNull(landing.landingTab())
    }

    @Test
    fun otherLinksAreErrors() {
        val badProfile = Uri.Builder().scheme(PfScheme.SCHEME).authority("Profiles").appendPath("abc").build()
        assertTrue(PfScheme.parse(badProfile) is Landing.Error)
        assertTrue(PfScheme.parse(Uri.Builder().scheme(PfScheme.SCHEME).authority("Coupons").build()) is Landing.Error)
        assertTrue(PfScheme.parse("https://Profiles/1001/Chat") is Landing.Error)
        assertNull(PfScheme.talkSchemeConvert(Uri.parse("https://Profiles/1001/Chat")))
        assertNull(PfScheme.parse("https://Profiles").directIntent())
    }

    @Test
    fun linksToAnotherSpaceAskForASwitch() {
        val channel = BizSpaceAsset(BizSpaceAssetType.TALK_CHANNEL, "1001", "_enc", "ACTIVE")
        BizSpaceManager.select(BizSpace(2001L, null, "Space", null, listOf(channel)))
        try {
            assertFalse(PfScheme.parse(Landing.createUri(1001L, TabType.Chat)).needsSpaceSwitch())
            assertTrue(PfScheme.parse(Landing.createUri(2002L, TabType.Chat)).needsSpaceSwitch())
            assertFalse(PfScheme.parse(Landing.dashboardUri(2001L)).needsSpaceSwitch())
            assertTrue(PfScheme.parse(Landing.dashboardUri(7L)).needsSpaceSwitch())
            assertEquals(2001L, (Landing.homeFallback() as Landing.BizSpaceDashboard).bizSpaceId)
        } finally {
            BizSpaceManager.clear()
        }
    }
}
