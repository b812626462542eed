/*
 * Tracking section whose name string groups the basic store info page.
 */
package com.kakao.rocket.tracker

// 매장관리
internal data object MyStoreManagementSection :
    Section {
    override val section: String = "매장관리"
}
