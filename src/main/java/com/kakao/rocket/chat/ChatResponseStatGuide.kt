/*
 * Domain model of a titled guide and its lines of content.
 */
package com.kakao.rocket.chat

import com.kakao.rocket.v4.domain.model.BaseModel

data class ChatResponseStatGuide(
    val title: String,
    val contents: List<String>
) : BaseModel
