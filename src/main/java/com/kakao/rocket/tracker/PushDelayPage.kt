/*
 * Push page tied to the push delay section.
 */
package com.kakao.rocket.tracker

data object PushDelayPage: Page {
    /**
     * The inferred type is PushDelaySection, which still satisfies the Section override.
     */
    override val section = PushDelaySection
    override val page = "앱푸시"
    override val pageView = ""
}
