/*
 * Forwards click, page-view, usage and view-impression events, and UUID lookups, to one lazily
 * created external tracker. The tracker comes from the SDK's optional factory on first use. If the
 * factory or its result is null, every call here does nothing and getUUID returns null.
 */
package com.kakao.tv.player.utils

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.external.ExternalTiaraTracker

internal object TiaraUtils {

    /**
     * Evaluated at most once; a null result is kept too, so later calls do not retry the factory.
     */
    private val tracker: ExternalTiaraTracker? by lazy {
        KakaoTVSDK.externalTrackerFactory?.create("tv_sdk.m.app")
    }

    /*
    * Click Event 에 name, provider, providerType, id 추가
    * */
    fun click(section: String, pageName: String, actionName: String, layer1: String, layer2: String? = null, layer3: String? = null, ordNum: String? = null, customProps: Map<String, String>? = null, name: String? = null, provider: String? = null, providerType: String? = null, id: String? = null) {
        // Only non-null extras go into the event meta; if none are given, the map stays empty and
        // null is sent instead.
        val additionalMap = mutableMapOf<String, String>()
        name?.let { additionalMap["name"] = it }
        provider?.let { additionalMap["provider"] = it }
        providerType?.let { additionalMap["providerType"] = it }
        id?.let { additionalMap["id"] = it }

        tracker?.click(
            actionName = actionName,
            section = section,
            pageName = pageName,
            layer1 = layer1,
            layer2 = layer2 ?: "",
            layer3 = layer3 ?: "",
            ordNum = ordNum ?: "",
            customProps = customProps,
            eventMeta = additionalMap.ifEmpty { null }
        )
    }
    fun getUUID() : String? {
        return tracker?.getUUID()
    }
    fun pageView(section: String, pageName: String, actionName: String, customProps: Map<String, String>? = null) {
        tracker?.pageView(actionName = actionName, section = section, pageName = pageName, customProps = customProps)
    }

    fun usage(section: String, pageName: String, actionName: String, duration: String, customProps: Map<String, String>? = null) {
        tracker?.usage(section = section, pageName = pageName, actionName = actionName, duration = duration, customProps = customProps)
    }

    fun viewImp(section: String, pageName: String, actionName: String, viewImpContents: List<Map<String, String>>, customProps: Map<String, String>? = null) {
        tracker?.viewImp(section = section, pageName = pageName, actionName = actionName, viewImpContents = viewImpContents, customProps = customProps)
    }
}
