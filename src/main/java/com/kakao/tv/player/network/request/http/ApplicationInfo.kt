package com.kakao.tv.player.network.request.http

import android.content.Context
import com.kakao.tv.player.KakaoTVSDK

/**
 * Http API 호출 시 함께 보내야 하는 Application 정보를 가지고 있는 객체.
 */
internal object ApplicationInfo {
    private val context: Context get() = KakaoTVSDK.applicationContext

    /**
     * 연결된 Application의 버전 정보.
     */
    val appVersion: String
        get() = runCatching {
            // A lookup failure or a null versionName yields an empty string instead of throwing.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""

    /**
     * 연결된 Application의 종류를 반환.
     * 연결된 packageName에 따라 kakaotalk, kakaostory, 기타 앱으로 반환됨.
     *
     * @return packageName에 따른 Application 종류("talk", "story", "app")
     */
    val from: String
        get() {
            val packageName = context.applicationInfo.packageName
            // Prefix match, so any package name that merely begins with these strings gets the
            // same tag.
            return when {
                packageName.startsWith("com.kakao.talk") -> "talk"
                packageName.startsWith("com.kakao.story") -> "story"
                else -> "app"
            }
        }
}
