/*
 * Declares each A/B experiment with its key, the user id type to send, and the variations it can
 * resolve to.
 */
package com.kakao.rocket.tracker.ab

import com.kakao.tiara.ab.config.IdType

enum class ABExperiment(
        val experimentKey: String,
        val idType: IdType,
        vararg val variation: ABVariation
) {
    AB_SAMPLE_TEST("plusfriend_android_sandbox", IdType.ACCOUNT_ID, ABVariation.GroupA("icon_a"), ABVariation.GroupB("icon_b"));
}
