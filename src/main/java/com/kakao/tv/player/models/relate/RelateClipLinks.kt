/*
 * Pairs an optional list of clip links with a flag saying whether more exist.
 */
package com.kakao.tv.player.models.relate

import com.kakao.tv.player.model.impression.ClipLink

data class RelateClipLinks(val list: List<ClipLink>? = null,
                           val isHasMore: Boolean = false)
