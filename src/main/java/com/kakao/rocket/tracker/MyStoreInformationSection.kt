/*
 * Tracking section whose name string groups the store link page.
 */
package com.kakao.rocket.tracker

// 매장정보
internal data object MyStoreInformationSection:
    Section {
    override val section: String = "매장정보"
}
