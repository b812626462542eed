package com.kakao.rocket.debug

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.feature.webview.clickListRow
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import dagger.hilt.EntryPoints
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug menu's search migration screen shows whether the chat search index still waits for its migration. */
@RunWith(RobolectricTestRunner::class)
class SearchMigrationDebugScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun showsTheMigrationState() {
        EntryPoints.get(app, PreferenceAccessor.PreferenceAccessorEntryPoint::class.java).pfAppPreference.setIsNeedSearchDatabaseMigration(true)
        val debug = open(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).get()
        clickListRow(debug.findViewById(R.id.recycler_view)!!, "챗로그 검색 마이그레이션 테스트")
        val screen = open(SearchMigrationDebugActivity::class.java, shadowOf(debug).nextStartedActivity).get()

        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("마이그레이션 상태", "마이그레이션 이전")))
    }
}
