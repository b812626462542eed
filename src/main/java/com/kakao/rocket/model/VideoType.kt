/*
 * Two-value video kind: VOD has ordinal zero and LIVE has ordinal one.
 */
package com.kakao.rocket.model

enum class VideoType {
    VOD,
    LIVE
}
