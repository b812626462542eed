/*
 * Gives player code one source for its renderer factory, CDN cookie and local cache; only
 * renderersFactory can be reassigned.
 */
package com.kakao.tv.player.player

import com.google.android.exoplayer2.RenderersFactory
import com.kakao.tv.net.cookie.CdnCookie
import com.google.android.exoplayer2.upstream.cache.Cache

interface PlayerManager {

    var renderersFactory : RenderersFactory

    val cookie: CdnCookie

    /**
     * 로컬 파일 caching
     */
    val cache: Cache
}
