package com.kakao.rocket.tracker

/**
 * customProps holds strings only, so the flag is sent as the text "true" or "false".
 */
data class AiMessagePostCouponAttachClickEvent(
    private val isAttached: Boolean
) : Action(
  page = AiMessagePage,
  actionName = "소식쿠폰_첨부_클릭",
  clickLayers = listOf("템플릿_영역"),
  customProps = mapOf("소식쿠폰_첨부_여부" to if(isAttached) { "true" } else { "false" })
)
