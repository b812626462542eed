/*
 * Pluggable analytics tracker: implementations send page-view, click, impression and usage events,
 * each with a nullable map of custom properties, and a Factory builds one per service domain
 * string.
 */
package com.kakao.tv.player.external

interface ExternalTiaraTracker {

    fun getUUID(): String

    /** 진입 로그 송신 이벤트 */
    fun pageView(actionName: String, section: String, pageName: String, customProps: Map<String, String>?)

    /** 클릭 로그 송신 이벤트 */
    fun click(
        actionName: String,
        section: String,
        pageName: String,
        layer1: String,
        layer2: String,
        layer3: String,
        ordNum: String,
        customProps: Map<String, String>?,
        eventMeta: Map<String, String>?
    )

    /** 노출 로그 송신 이벤트 */
    fun viewImp(
        section: String,
        pageName: String,
        actionName: String,
        viewImpContents: List<Map<String, String>>?,
        customProps: Map<String, String>?
    )

    /** 열람 로그 송신 이벤트 */
    fun usage(section: String, pageName: String, actionName: String, duration: String, customProps: Map<String, String>?)

    /**
     * The service domain is fixed when the tracker is created, so none of the event methods takes
     * it as an argument.
     */
    interface Factory {
        fun create(svcDomain: String): ExternalTiaraTracker
    }
}
