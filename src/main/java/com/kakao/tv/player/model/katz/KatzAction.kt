/*
 * An action record in which every property has a default, so JSON may omit any of them.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KatzAction(
        val id: Long = 0,
        val contentType: String? = null,
        val actionButton: KatzActionButton? = null
)
