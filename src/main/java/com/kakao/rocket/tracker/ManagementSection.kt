/*
 * Singleton section that supplies the section name string ManagementPage refers to.
 */
package com.kakao.rocket.tracker

data object ManagementSection : Section {
    override val section: String = "채널_관리"
}
