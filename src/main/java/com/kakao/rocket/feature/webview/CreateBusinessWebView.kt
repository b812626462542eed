package com.kakao.rocket.feature.webview

import android.content.Context
import android.content.Intent
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.BizSpaceSelectionRules

object CreateBusinessWebView {

    /**
     * serviceCode stays null for referers tied to no service; withEntryParams then adds no
     * serviceCode parameter.
     */
    enum class Referer(val value: String, val serviceCode: String? = null) {
        COLD_START_CREATE("cold_start_create"),
        COLD_START_AUTO("cold_start_auto"),
        BIZ_LIST_EMPTY_CREATE("bizlist_empty_create"),
        BIZ_LIST_EMPTY_PLUS("bizlist_empty_plus"),
        BIZ_LIST_CREATE("bizlist_create"),
        BIZ_LIST_PLUS("bizlist_plus"),
        ALL_MENU_NEWS("allmenu_news", "TALK_CHANNEL"),
        ALL_MENU_COUPON("allmenu_coupon", "TALK_CHANNEL"),
        ALL_MENU_STORE("allmenu_store", "MYSTORE"),
        ALL_MENU_STAT("allmenu_stat", "TALK_CHANNEL"),
        ALL_MENU_EZAD_CHANNEL("allmenu_ezad_channel", "TALK_CHANNEL"),
        SEARCH_NEWS("search_news", "TALK_CHANNEL"),
        SEARCH_COUPON("search_coupon", "TALK_CHANNEL"),
        SEARCH_STAT("search_stat", "TALK_CHANNEL"),
        SEARCH_STORE("search_store", "MYSTORE"),
        SEARCH_EZAD_CHANNEL("search_ezad_channel", "TALK_CHANNEL"),
        SEARCH_CREATE("search_create"),
        CHAT_TAB("chat_tab", "TALK_CHANNEL"),
        MESSAGE_TAB("message_tab", "TALK_CHANNEL"),
        BIZ_INFO_REVIEW("bizinfo_review"),
        BIZ_INFO_CREATE_STORE("bizinfo_create_store"),
        BIZ_INFO_CREATE_CHANNEL("bizinfo_create_channel")
    }

    private const val TALK_CHANNEL = "TALK_CHANNEL"
    private const val MYSTORE = "MYSTORE"

    /**
     * 비즈니스 생성 위저드로 들어가는 Intent 를 만든다.
     *
     * 규칙:
     * - 현재 비즈스페이스가 없으면 → 비즈니스 생성 URL, serviceCode 포함
     * - 현재 비즈스페이스가 있으면 → 해당 스페이스에 채널 추가 URL, serviceCode 미설정
     */
    fun newIntent(context: Context, referer: Referer? = null): Intent {
        // serviceCode is sent only on the create-business path; the add-channel path formats the
        // current space id into the URL and omits it.
        val uri = if (!BizSpaceManager.hasCurrentBizSpace()) {
            PhaseConfig.CREATE_BUSINESS_URL.withEntryParams(referer, true)
        } else {
            String.format(PhaseConfig.ADD_CHANNEL_URL, BizSpaceManager.currentBizSpaceId)
                .withEntryParams(referer, false)
        }
        return CreateBusinessWebViewActivity.newIntent(context, uri)
    }

    /**
     * Same branching as newIntent, but an existing space gets ADD_STORE_URL instead of
     * ADD_CHANNEL_URL.
     */
    fun newStoreIntent(context: Context, referer: Referer?): Intent =
        CreateBusinessWebViewActivity.newIntent(context,
            if (BizSpaceManager.hasCurrentBizSpace()) {
                String.format(PhaseConfig.ADD_STORE_URL, BizSpaceManager.currentBizSpaceId)
                    .withEntryParams(referer, false)
            } else {
                PhaseConfig.CREATE_BUSINESS_URL.withEntryParams(referer, true)
            })

    /**
     * 비즈니스 생성 URL 에 referer 를 붙여 여는 Intent 를 만든다.
     */
    fun newBusinessIntent(context: Context, referer: Referer): Intent =
        CreateBusinessWebViewActivity.newIntent(context, PhaseConfig.CREATE_BUSINESS_URL.withEntryParams(referer, false))

    /**
     * 비즈스페이스 개수와 + 버튼 여부로 referer 를 결정한다.
     *
     * 모드 결정은 [BizSpaceSelectionRules.isColdStart] 와 [isPlusButton] 두 값으로 네 갈래:
     *
     * | isColdStart | isPlusButton | referer |
     * | --- | --- | --- |
     * | false | false | BIZ_LIST_CREATE |
     * | false | true  | BIZ_LIST_PLUS |
     * | true  | false | BIZ_LIST_EMPTY_CREATE |
     * | true  | true  | BIZ_LIST_EMPTY_PLUS |
     *
     * - [totalBizSpaceCount] 가 null 이면 null 을 반환한다.
     */
    internal fun bizListReferer(totalBizSpaceCount: Int?, isPlusButton: Boolean): Referer? {
        if (totalBizSpaceCount == null) return null
        // The count is widened to Long to match isColdStart's parameter.
        val isColdStart = BizSpaceSelectionRules.isColdStart(totalBizSpaceCount.toLong())
        return when {
            // The combined case must come first, or the single-flag branches below would catch it.
            isColdStart && isPlusButton -> Referer.BIZ_LIST_EMPTY_PLUS
            isColdStart -> Referer.BIZ_LIST_EMPTY_CREATE
            isPlusButton -> Referer.BIZ_LIST_PLUS
            else -> Referer.BIZ_LIST_CREATE
        }
    }

    /**
     * URL 쿼리를 구성한다.
     * - referer 가 있으면 referer 값을 붙인다.
     * - [includeServiceCode] 가 true 이고 referer.serviceCode 가 있을 때만 serviceCode 를 붙인다.
     * - caller 는 항상 붙인다.
     */
    internal fun String.withEntryParams(referer: Referer?, includeServiceCode: Boolean = false): String {
        // With no referer the URL comes back unchanged, with no caller parameter either.
        if (referer == null) return this
        val serviceCode = referer.serviceCode.takeIf { includeServiceCode }?.let { "serviceCode=$it&" }.orEmpty()
        // Any '?' already in the string means a query exists, so the new parameters join it with
        // '&'.
        val delimiter = if (contains('?')) '&' else '?'
        return "$this${delimiter}${serviceCode}referer=${referer.value}&caller=TALKCHANNEL"
    }
}
