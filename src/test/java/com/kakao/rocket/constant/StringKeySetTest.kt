package com.kakao.rocket.constant

import com.kakao.rocket.util.SimpleEncryptor
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The hidden strings are not part of the tree and are not decoded: every key is empty, and jobs that
 * need one (the encrypted preferences) stop there.
 */
@RunWith(RobolectricTestRunner::class)
class StringKeySetTest {

    @Test(expected = IllegalStateException::class)
    fun encryptionStopsWithoutTheAlgorithmNames() {
        SimpleEncryptor("device".toByteArray()).encrypt("token")
    }

    @Test
    fun decryptionAnswersNull() {
        assertNull(SimpleEncryptor("device".toByteArray()).decrypt("AAAA"))
    }
}
