package com.kakao.rocket.core.optic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LensTest {
    private data class Week(val days: List<String>)
    private data class Shop(val name: String, val week: Week)

    private val shopToWeek = Lens<Shop, Week>(get = { it.week }, set = { s, a -> s.copy(week = a) })

    private fun weekToDay(index: Int) = Lens<Week, String?>(
        get = { it.days.getOrNull(index) },
        set = { s, a -> s.copy(days = s.days.mapIndexed { i, old -> if (i == index && a != null) a else old }) }
    )

    @Test
    fun updateReplacesOnlyTheFocusedPart() {
        val shop = Shop("a", Week(listOf("mon")))
        val updated = shopToWeek.update(shop) { it.copy(days = it.days + "tue") }
        assertEquals(Shop("a", Week(listOf("mon", "tue"))), updated)
    }

    @Test
    fun composedLensReadsAndWritesThroughBothAndMissesGiveNull() {
        val shop = Shop("a", Week(listOf("mon", "tue")))
        val second = shopToWeek.nullableCompose(weekToDay(1))
        assertEquals("tue", second.get(shop))
        assertEquals(Shop("a", Week(listOf("mon", "wed"))), second.set(shop, "wed"))
        assertNull(shopToWeek.nullableCompose(weekToDay(5)).get(shop))
    }
}
