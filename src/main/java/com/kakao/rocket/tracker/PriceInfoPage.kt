/*
 * Names the price information page and its section for tracking.
 */
package com.kakao.rocket.tracker

/**
 * 가격 정보
 */
data object PriceInfoPage : Page {
    /**
     * The explicit Section type is required, since a public property cannot expose the internal
     * PriceInfoSection type.
     */
    override val section: Section = PriceInfoSection
    override val page = "가격_정보"
    override val pageView = "가격_정보_조회"
}
