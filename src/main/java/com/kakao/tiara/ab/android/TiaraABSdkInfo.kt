/*
 * Reports SDK metadata by key; "version" is the only key, and other keys return null.
 */
package com.kakao.tiara.ab.android

import com.kakao.tiara.SdkInfo

class TiaraABSdkInfo : SdkInfo {
    private val infoMap: Map<String, String> = mapOf("version" to "2.0.0")

    override fun getInfo(key: String): String? =
            infoMap[key]
}
