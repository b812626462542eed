/*
 * Singleton section descriptor, which DashBoardPage returns as its section.
 */
package com.kakao.rocket.tracker

data object DashBoardSection : Section {
    override val section: String
        get() = "대시보드"
}
