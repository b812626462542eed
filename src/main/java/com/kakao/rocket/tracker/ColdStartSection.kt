/*
 * Declares the Section object that ColdStartPage references, which exposes a single section label.
 */
package com.kakao.rocket.tracker

data object ColdStartSection : Section {
    override val section: String = "대시보드"
}
