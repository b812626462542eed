package com.kakao.rocket.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PhonemeUtilsTest {

    @Test
    fun initialConsonantsLineUpWithTheName() {
        assertEquals("ㅋㅋㅇ a1", PhonemeUtils.getHangulFirstPhoneme("카카오 a1"))
    }

    @Test
    fun keywordFoundByInitialsGivesThatPartOfTheName() {
        assertEquals("카오", PhonemeUtils.searchFirstKeyword("카카오톡", "ㅋㅇ"))
    }

    @Test
    fun plainKeywordMatchesIgnoringCaseAndMissIsNull() {
        assertEquals("shop", PhonemeUtils.searchFirstKeyword("My Shop", "shop"))
        assertNull(PhonemeUtils.searchFirstKeyword("My Shop", "ㄱ"))
    }

    @Test
    fun scriptGroupsFollowTheSortOrders() {
        assertEquals(PhonemeUtils.GROUP_KOREAN, PhonemeUtils.startsWith(PhonemeUtils.getFirstPhoneme("한글")))
        assertEquals(PhonemeUtils.GROUP_ALPHABET, PhonemeUtils.startsWith('b'.code))
        assertEquals(PhonemeUtils.GROUP_JAPANESE, PhonemeUtils.startsWith('か'.code))
        assertEquals(PhonemeUtils.GROUP_DIGIT, PhonemeUtils.startsWith('7'.code))
        assertEquals(PhonemeUtils.GROUP_UNKNOWN, PhonemeUtils.startsWith('#'.code))
    }
}
