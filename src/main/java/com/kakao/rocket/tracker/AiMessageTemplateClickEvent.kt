package com.kakao.rocket.tracker

/**
 * templateId is sent unchanged, even when empty. "type" is always the same fixed value.
 */
data class AiMessageTemplateClickEvent(
    private val templateId: String,
) : Action(
    page = AiMessagePage,
    actionName = "템플릿_클릭",
    clickLayers = listOf("템플릿_영역"),
    customProps = mapOf("id" to templateId, "type" to "템플릿")
)
