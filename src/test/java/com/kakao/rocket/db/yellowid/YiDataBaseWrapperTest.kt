package com.kakao.rocket.db.yellowid

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.constant.RocketConstant
import com.kakao.rocket.db.yellowid.model.YiProfile
import com.kakao.rocket.db.yellowid.model.YiProfileDAO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The legacy database names its index (INDEXED BY) only on SQLite versions that know the clause; a profile stored in
 * it reads back with its image URLs.
 */
@RunWith(RobolectricTestRunner::class)
class YiDataBaseWrapperTest {

    private fun supports(version: String?) = YiDataBaseWrapper(null, version).supportsIndexedBy()

    @Test
    fun indexedByFromSqlite364On() {
        assertTrue(supports("3.6.4"))
        assertTrue(supports("3.7"))
        assertTrue(supports("3.22.0"))
        assertTrue(supports("4.0.0"))
        assertFalse(supports("3.6.3"))
        assertFalse(supports("3.5.9"))
    }

    @Test
    fun unknownVersionIsTakenAsTooOld() {
        assertFalse(supports(null))
        assertFalse(supports("abc"))
    }

    @Test
    fun aStoredProfileReadsBackItsImageUrls() {
        // A fresh database: an earlier test's open one is closed first, so getInstance creates this one.
        YiDatabaseAdapter.getInstance()?.getDB()?.close()
        ApplicationProvider.getApplicationContext<Context>().deleteDatabase(RocketConstant.DB_NAME_YI)
        YiProfileDAO.instance().insertOrUpdate(YiProfile().apply {
            profileId = 7; name = "Bakery"; profileImageUrl = "s.png"; fullProfileImageUrl = "f.png"; originalProfileImageUrl = "o.png"
        })

        val stored = YiProfileDAO.instance().getProfile(7).blockingGet()
        assertEquals(listOf("s.png", "f.png", "o.png"), listOf(stored.profileImageUrl, stored.fullProfileImageUrl, stored.originalProfileImageUrl))
    }
}
