/*
 * Section that groups the message detail and post selection pages.
 */
package com.kakao.rocket.tracker

data object MessageSection : Section {
    override val section: String
        get() = "메시지"
}
