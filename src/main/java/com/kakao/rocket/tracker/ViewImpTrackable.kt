/*
 * Implementers supply page, id, names and props; contentId defaults to id as text (id 42 gives
 * "42") and fixedImpId to null.
 */
package com.kakao.rocket.tracker

interface ViewImpTrackable {
    val page: Page

    val fixedImpId: String?
        get() = null

    val id: Int

    val contentId: String?
        get() = id.toString()

    val impProvider: String?

    val name: String

    val type: String

    val customProps: Map<String, String>?

    val impId: Long?

    val layer: String
}
