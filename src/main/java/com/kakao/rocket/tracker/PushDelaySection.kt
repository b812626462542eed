/*
 * Section object that PushDelayPage points to.
 */
package com.kakao.rocket.tracker

data object PushDelaySection: Section {
    override val section = "푸시_지연"

}
