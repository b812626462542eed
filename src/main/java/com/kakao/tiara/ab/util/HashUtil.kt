/*
 * Hashes strings with MurmurHash3 using seed 1, and scales a hash into a fixed number of decimal
 * digits.
 */
package com.kakao.tiara.ab.util

object HashUtil {

    private val powerOfTwo32: Double = Math.pow(2.0, 32.0)

    fun hash(data: String): Int {
        return data.let {
            MurmurHash3.murmurhash3_x86_32(data, 0, data.length, 1)
        }
    }

    fun convertToDecimal(hashCode: Int, digit: Int): Int {
        if (digit < 1) {
            throw IllegalArgumentException("digit must be positive")
        }

        if (digit > 9) {
            throw IllegalArgumentException("digit can not greater then 10")
        }

        val unsigned: Long = hashCode.toLong() and 4294967295
        // Maps the unsigned hash into [0, 10^digit). For example, hashCode -1 with digit 2 gives
        // 4294967295 / 2^32 × 100 ≈ 99.99, which truncates to 99.
        return (unsigned.toDouble() / powerOfTwo32 * Math.pow(10.0, digit.toDouble())).toInt()
    }
}
