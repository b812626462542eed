/*
 * Names the business asset a search function needs, and uses BizSpaceManager to decide whether it
 * exists and whether the function is shown.
 */
package com.kakao.rocket.search

import com.kakao.rocket.manager.BizSpaceManager

enum class RequiredAsset {
    NONE, CHANNEL, STORE, BOOKING;

    fun hasAsset(): Boolean {
        return when (this) {
            NONE -> true
            CHANNEL -> BizSpaceManager.hasChannel()
            STORE -> BizSpaceManager.hasCompletedStore()
            BOOKING -> BizSpaceManager.hasBooking()
        }
    }

    fun isChannelFeature(): Boolean = this == CHANNEL

    fun isExposed(): Boolean {
        return if (this.isChannelFeature()) {
            // A missing channel still exposes the function so it can lead to channel creation.
            !hasAsset() || BizSpaceManager.isChannelConfirmedUsable()
        } else {
            hasAsset()
        }
    }
}
