/*
 * Singleton tracking section whose only member is one constant section label.
 */
package com.kakao.rocket.tracker

data object GatherFriendSection : Section {
    override val section: String
        get() = "링크_공유"
}
