/*
 * Section object that AppSchemePage reports as its tracking section.
 */
package com.kakao.rocket.tracker

data object AppSchemeSection : Section {
    override val section: String = ""
}
