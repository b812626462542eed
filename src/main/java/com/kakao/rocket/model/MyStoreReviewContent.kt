/*
 * Groups the review statistics and review list for a dashboard section.
 */
package com.kakao.rocket.model

import com.kakao.rocket.util.Strings

data class MyStoreReviewContent(
    val feedback: String? = null,
    val verify: String? = null,
    val statistics: MyStoreStatistics? = null,
    val reviewList: List<MyStoreReview>? = null
) : DashBoardContent() {

    /**
     * Compares verify with "Y", ignoring case.
     */
    val isVerify: Boolean
        get() = Strings.equalsIgnoreCase("Y", verify)

}
