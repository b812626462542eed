/*
 * Turns hashes from HashUtil into the numbers that place a user in an experiment. The group number
 * depends only on the user id, so it is the same in every experiment. The variation and deploy
 * numbers split one six-digit value taken from the user id plus the experiment key.
 */
package com.kakao.tiara.ab.bucket

import com.kakao.tiara.ab.util.HashUtil

internal object BucketNumberFactory {

    fun createBucketNumber(userId: String,
                           experimentKey: String): BucketNumber =
        BucketNumber(
            generateGroupNumber(userId),
            generateVariationNumber(userId, experimentKey),
            generateDeployNumber(userId, experimentKey)
        )

    private fun generateNumberByHash(data: String,
                                     digit: Int): Int =
        HashUtil.convertToDecimal(HashUtil.hash(data), digit)

    private fun generateGroupNumber(userId: String): Int =
        generateNumberByHash(userId, 2)

    private fun generateDeployNumber(userId: String,
                                     experimentKey: String): Int =
        generateNumberByHash("$userId$experimentKey", 6) % 100

    private fun generateVariationNumber(userId: String,
                                        experimentKey: String): Int =
        generateNumberByHash("$userId$experimentKey", 6) / 100
}
