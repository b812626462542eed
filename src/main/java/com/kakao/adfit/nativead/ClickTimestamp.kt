/*
 * Mutable time of the last accepted click, which LandingPageClickListener reads and updates to
 * ignore repeated clicks.
 */
package com.kakao.adfit.nativead

internal class ClickTimestamp {
    var timestamp = 0L

    companion object
}
