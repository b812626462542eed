/*
 * Parses a feed ad response from JSON by delegating entirely to AdDataFactory.create and passing
 * along its nullable result.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.core.BaseParser
import org.json.JSONObject

internal class FeedAdParser : BaseParser() {

    override fun parse(src: JSONObject): FeedAdResponse? {
        return AdDataFactory.create(src)
    }
}
