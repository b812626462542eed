package com.kakao.rocket.db.yellowid

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The legacy database names its index (INDEXED BY) only on SQLite versions that know the clause. */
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
}
