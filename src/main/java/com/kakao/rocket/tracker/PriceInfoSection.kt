/*
 * Section for price information; internal, so it is visible only within this module.
 */
package com.kakao.rocket.tracker

internal data object PriceInfoSection : Section {
    override val section = "가격정보"
}
