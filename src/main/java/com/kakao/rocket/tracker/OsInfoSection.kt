/*
 * The section that OsInfoPage belongs to; its section name is empty.
 */
package com.kakao.rocket.tracker

data object OsInfoSection : Section {
    override val section = ""
}
