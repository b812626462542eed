/*
 * Immutable value holding one view impression's id, page, type and name, with optional props,
 * layer and impression metadata, exposed through ViewImpTrackable.
 */
package com.kakao.rocket.tracker

data class NotificationViewImpContent(
    override val id: Int,
    override val page: Page,
    override val type: String,
    override val name: String,
    override val customProps: Map<String, String>? = null,
    override val layer: String = "",
    override val impId: Long? = null,
    override val impProvider: String? = null
) : ViewImpTrackable
