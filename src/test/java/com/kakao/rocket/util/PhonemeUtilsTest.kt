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
}
