/*
 * Holds an app key, template id and template arguments for JSON binding by Moshi.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KTVKakaoLinkData(val appKey: String,
                       val templateId: String,
                       val templateArgs: Map<String, String>)
