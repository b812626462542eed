package com.kakao.tv.player.player

import com.google.android.exoplayer2.l3_2
import com.kakao.tv.net.cookie.CdnCookie
import l3.a_2

interface PlayerManager {

    /**
     * Declared var, so callers may replace the renderer factory later.
     */
    var renderersFactory : l3_2

    val cookie: CdnCookie

    /**
     * 로컬 파일 caching
     */
    val cache: a_2
}
