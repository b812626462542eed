package com.kakao.rocket.model

import android.util.Pair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyWithTreeMapTest {

    private class Descending : KeyWithTreeMap<Long, String>() {
        override fun getComparator(): Comparator<Long> = Comparator { lh, rh -> rh.compareTo(lh) }
    }

    @Test
    fun entriesAreFoundByKeyAloneAndOrderedBySortKey() {
        val map = Descending()
        map[Pair(1L, 10L)] = "one"
        map[Pair(2L, 30L)] = "two"
        map[Pair(3L, 20L)] = "three"

        assertEquals(listOf("two", "three", "one"), map.values.toList())
        assertEquals("one", map[Pair(1L, 0L)])
    }

    @Test
    fun puttingAHeldKeyAgainMovesItAndRemoveUsesTheKeyAlone() {
        val map = Descending()
        map[Pair(1L, 10L)] = "one"
        map[Pair(2L, 30L)] = "two"
        map[Pair(1L, 40L)] = "one again"

        assertEquals(2, map.size)
        assertEquals(listOf("one again", "two"), map.values.toList())

        assertEquals("two", map.remove(Pair(2L, 0L)))
        assertNull(map[Pair(2L, 30L)])
        assertEquals(1, map.size)
    }
}
