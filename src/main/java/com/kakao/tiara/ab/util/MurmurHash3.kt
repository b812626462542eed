/*
 * Computes the 32-bit x86 MurmurHash3 of a char range as the hash of its UTF-8 bytes, without
 * building a byte array. Each char becomes up to four UTF-8 bytes, packed low byte first in vl and
 * appended to the bit buffer rv at offset n. Every full 32-bit block is mixed into seed, and the
 * finish step folds in the leftover bytes and totalBytes.
 */
package com.kakao.tiara.ab.util

class MurmurHash3 {
    companion object {
        fun murmurhash3_x86_32(data: CharSequence, start: Int, len: Int, seedValue: Int): Int {
            var i = start
            val end = i + len
            var seed = seedValue
            var n = 0
            var rv = 0
            var itSize = 0
            // number of UTF-8 bytes hashed so far
            var totalBytes = 0

            while (i < end) {
                val ch = data.get(i++).toInt()
                var vl: Int
                if (ch < 128) {
                    vl = ch
                    itSize = 8
                } else if (ch < 2048) {
                    vl = ch.and(63).or(128).shl(8)
                            .or(ch.shr(6).or(192))
                    itSize = 16
                } else if (ch >= 55296 && ch <= 57343 && i < end) {
                    val unit = data.get(i++).toInt()
                    val pt = ch - 55232 shl 10 or (unit and 1023)
                    vl = 240.or(pt.shr(18))
                            .and(255)
                            .or(pt.shr(12).and(63).or(128).shl(8))
                            .or(pt.shr(6).and(63).or(128).shl(16))
                            .or(pt.and(63).or(128).shl(24))
                    itSize = 32
                } else {
                    vl = 224.or(ch.shr(12))
                            .or(ch.shr(6).and(63).or(128).shl(8))
                            .or(ch.and(63).or(128).shl(16))
                    itSize = 24
                }

                rv = rv.or(vl.shl(n))
                n += itSize
                if (n >= 32) {
                    var k1 = rv.times(-862048943)
                    k1 = k1.shl(15).or(k1.ushr(17))
                    k1 = k1.times(461845907)

                    seed = seed.xor(k1)
                    seed = seed.shl(13).or(seed.ushr(19))

                    seed = seed.times(5).plus(-430675100)
                    n -= 32
                    // Keeps the bytes of vl that did not fit. With n=24 and a 2-byte vl, the block
                    // takes vl's low byte, n becomes 8, and rv starts again with vl's high byte.
                    rv = if (n != 0) vl.ushr(itSize - n) else 0

                    totalBytes += 4
                }
            }

            if (n > 0) {
                // Adds the leftover bytes to the count; for example, 16 pending bits count as 2
                // bytes.
                totalBytes += n shr 3
                seed = seed.xor(rv.times(-862048943)
                        .shl(15).or(rv.times(-862048943).ushr(17)).times(461845907))
            }

            val m = seed.xor(totalBytes)
            val m2 = m.xor(m.ushr(16)).times(-2048144789)
            val m3 = m2.xor(m2.ushr(13)).times(-1028477387)
            return m3.xor(m3.ushr(16))
        }
    }
}
