package com.kakao.rocket.debug

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.db.yellowid.writeOldDatabase
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity
import com.kakao.rocket.feature.webview.clickListRow
import com.kakao.rocket.ui.activity.SettingActivity
import com.kakao.testsupport.clickText
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The debug screens save their switches on the device: the debug menu's "a year since the marketing pop-up was
 * closed" switch back-dates the close, and the developer menu (from the settings) resets the store management badge.
 * The debug menu's catalog shows the design system's dialog, and its custom web view row opens the address typed
 * into its dialog.
 */
@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    // The preferences the debug menu is given (this application's); the developer menu reads PreferenceAccessor's.
    private val injected get() = EntryPoints.get(app, PreferenceAccessor.PreferenceAccessorEntryPoint::class.java).pfAppPreference
    private val prefs get() = PreferenceAccessor.pfAppPreference

    @Test
    fun marketingPopupSwitchBackDatesTheClose() {
        val debug = open(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).get()
        clickListRow(debug.findViewById(R.id.recycler_view)!!, app.getString(R.string.debug_marketing_popup_one_year_elapsed))

        val yearAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365)
        assertTrue(Math.abs(injected.marketingPopupClosedAt - yearAgo) < TimeUnit.MINUTES.toMillis(1))
        assertTrue(injected.isMarketingPopupIntervalPassed())
        assertEquals(app.getString(R.string.debug_marketing_popup_one_year_elapsed_on), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun developerMenuResetsTheStoreManagementBadge() {
        prefs.setSeenStoreManagement()
        val settings = open(SettingActivity::class.java, SettingActivity.getIntent(app)).get()
        settings.findViewById<View>(R.id.ll_develop_menu)!!.performClick()
        val develop = open(DevelopActivity::class.java, shadowOf(settings).nextStartedActivity).get()

        clickListRow(develop.findViewById<RecyclerView>(R.id.recycler_view)!!, "매장 관리")
        idle()

        assertFalse(prefs.seenStoreManagement)
        assertEquals("초기화 되었습니다.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun catalogShowsTheDesignSystemDialog() {
        val debug = open(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).get()
        clickListRow(debug.findViewById(R.id.recycler_view)!!, "Catalog")
        val catalog = open(DebugCatalogActivity::class.java, shadowOf(debug).nextStartedActivity).get()

        catalog.findViewById<View>(R.id.btn_dialog)!!.performClick()
        idle()

        assertTrue(latestDialogTexts().containsAll(listOf("타이틀", "서브타이틀입니다.", "설명 텍스트 블라블라", "확인", "취소")))
    }

    @Test
    fun customWebViewRowOpensTheTypedAddress() {
        val debug = open(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).get()
        clickListRow(debug.findViewById(R.id.recycler_view)!!, "커스텀 웹뷰 실행")
        val dialog = dialogShowing("웹 url을 입력해주세요.")

        dialog.findViewById<TextField>(R.id.text_field)!!.text = "http://localhost/page"
        clickText(dialog.window!!.decorView, app.getString(R.string.alert_dialog_positive))

        val web = shadowOf(debug).nextStartedActivity
        assertEquals(MyStoreWebViewActivity::class.java.name, web.component?.className)
        assertEquals("http://localhost/page", web.getStringExtra("url"))
    }

    /** The database viewer lists the old database's tables; a table opens with its rows. */
    @Test
    fun databaseViewerShowsATablesRows() {
        writeOldDatabase(app)
        val picker = open(DatabaseViewerActivity::class.java, Intent(app, DatabaseViewerActivity::class.java)).get()
        shadowOf(picker.findViewById<ListView>(R.id.list)).clickFirstItemContainingText("chat_rooms")
        val viewer = open(DatabaseViewerActivity::class.java, shadowOf(picker).nextStartedActivity).get()

        val rows = viewer.findViewById<ListView>(R.id.list)
        shadowOf(rows).populateItems()
        assertEquals("chat_rooms", viewer.title)
        assertTrue(texts(rows).toString(), texts(rows).single().contains("@@name ==> Old room"))
    }
}
