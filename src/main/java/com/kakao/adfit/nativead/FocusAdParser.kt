/*
 * Meets the BaseParser contract by handing the JSON object to FocusAdJsonParser.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.common.BaseParser
import org.json.JSONObject

internal class FocusAdParser : BaseParser<FocusAd2>() {

    override fun parse(src: JSONObject): FocusAd2 {
        return FocusAdJsonParser.parse(src)
    }
}
