/*
 * Holds the three hash-derived numbers that decide one user's experiment assignment.
 */
package com.kakao.tiara.ab.bucket

internal data class BucketNumber(
    val groupNumber: Int,
    val variationNumber: Int,
    val deployNumber: Int
)
