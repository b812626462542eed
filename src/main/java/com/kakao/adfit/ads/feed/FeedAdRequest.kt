/*
 * Holds an optional list position and optional session info for a feed ad request. The constructor
 * is private, so requests are made only through Builder.
 */
package com.kakao.adfit.ads.feed

import com.kakao.adfit.exposure.ApiVisibility

@ApiVisibility
class FeedAdRequest private constructor(
    val position: Int?,
    val sessionInfo: FeedAdSessionInfo?
) {

    @ApiVisibility
    class Builder {

        /**
         * Both fields default to null, so build() with no setters yields a request with no
         * position and no session info.
         */
        private var position: Int? = null
        private var sessionInfo: FeedAdSessionInfo? = null

        fun getPosition(): Int? {
            return this.position
        }

        fun setPosition(position: Int?): Builder {
            this.position = position
            return this
        }

        fun setSessionInfo(sessionInfo: FeedAdSessionInfo?): Builder {
            this.sessionInfo = sessionInfo
            return this
        }

        /**
         * Each call makes a new request from the current fields, so later setter calls don't
         * change requests already built.
         */
        fun build(): FeedAdRequest {
            return FeedAdRequest(
                position = position,
                sessionInfo = sessionInfo
            )
        }
    }
}
