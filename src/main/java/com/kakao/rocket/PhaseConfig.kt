/*
 * Resolves the server, web page and socket addresses the app uses for the build flavor chosen by
 * Flavor.current. The flavor is read once into flavor when the object first initializes. Each
 * when-backed val is computed then and stays fixed for the process, and the vals built by string
 * templates from them are computed in the same pass, top to bottom. Only BIZ_GATEWAY_HOST,
 * ROCKET_STOMP_OVER and SCHEME_APP have getters, so they are evaluated again on each access: the
 * first two let a local backend URL from DebugPreferences replace the flavor choice, and the third
 * reads a string resource. Many values are String.format templates whose %s and %d placeholders
 * callers fill in order.
 */
package com.kakao.rocket

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.debug.DebugPreferences
import com.kakao.rocket.util.Flavor

/**
 * None of the when expressions below has an else branch, so each must cover every Flavor value;
 * adding a flavor stops each one from compiling until it gets a branch.
 */
object PhaseConfig {
    /**
     * Captured once at object initialization, so a later change to Flavor.current reaches no val;
     * the getters run their when again, but against this same captured value.
     */
    val flavor = Flavor.current

    // BizGateway Host. A local backend (DebugPreferences.LOCAL_BACKEND_URL) replaces it, read on
    // every access.
    val BIZ_GATEWAY_HOST get() = DebugPreferences.localBackendUrl.ifEmpty { null } ?: when (flavor) {
        Flavor.Beta -> "https://crux-bizgateway-cbt.devel.vendor.example"
        Flavor.Sandbox -> "https://crux-bizgateway-sandbox.devel.vendor.example"
        Flavor.Prod -> "https://crux-bizgateway.vendor.example"
    }

    // Rocket
    val ROCKET_POLICY_TERMS = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/terms"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/terms"
        Flavor.Prod -> "https://center-pf.vendor.example/m/terms"
    }

    val ROCKET_POLICY_PRIVACY = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/privacy"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/privacy"
        Flavor.Prod -> "https://center-pf.vendor.example/m/privacy"
    }

    val ROCKET_POLICY_OPERATION = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/policy"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/policy"
        Flavor.Prod -> "https://center-pf.vendor.example/m/policy"
    }

    val ROCKET_AGE_GUIDE_POST = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/posts/age_guide"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/posts/age_guide"
        Flavor.Prod -> "https://center-pf.vendor.example/m/posts/age_guide"
    }

    val ROCKET_AGE_GUIDE_MESSAGE = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/messages/age_guide"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/messages/age_guide"
        Flavor.Prod -> "https://center-pf.vendor.example/m/messages/age_guide"
    }

    val ROCKET_CRUX_OPERATION_GUIDE = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/guide"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/guide"
        Flavor.Prod -> "https://center-pf.vendor.example/m/guide"
    }

    val ROCKET_POLICY_ENTRUSTMENT = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/entrustment"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/entrustment"
        Flavor.Prod -> "https://center-pf.vendor.example/m/entrustment"
    }

    // 서비스 공지사항
    val ROCKET_NOTICES = when (flavor) {
        // Beta and Prod share one board URL; only Sandbox resolves to a different host.
        Flavor.Beta, Flavor.Prod -> "https://lounge-board.vendor.example/bulletin/list?serviceType=VENDORBUSINESS&header=NONE"
        Flavor.Sandbox -> "https://lounge-board.devel.vendor.example/bulletin/list?serviceType=VENDORBUSINESS&header=NONE"
    }

    // 프로필별 통계 페이지
    val ROCKET_PROFILE_STATISTICS = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/statistics"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/statistics"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%d/statistics"
    }

    // 포스트 통계 페이지
    val ROCKET_POST_STATISTICS = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/statistics/posts/%s"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/statistics/posts/%s"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%d/statistics/posts/%d"
    }

    // 프로필별 친구 통계
    val ROCKET_FRIEND_STATISTICS = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/statistics/friend"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/statistics/friend"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%d/statistics/friend"
    }

    // 프로필별 채팅 통계
    val ROCKET_CHAT_STATISTICS = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/statistics/chat"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/statistics/chat"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%d/statistics/chat"
    }

    // WEB Login
    val WEB_LOGIN_HOST = when (flavor) {
        Flavor.Beta -> "https://beta-accounts.vendor.example/weblogin/token_login"
        Flavor.Sandbox -> "https://sandbox-accounts.vendor.example/weblogin/token_login"
        Flavor.Prod -> "https://accounts.vendor.example/weblogin/token_login"
    }

    // STOMP. A local backend's socket is ws(s)://<its host>/ws/stomp, read on every access.
    val ROCKET_STOMP_OVER get() = DebugPreferences.localBackendUrl.ifEmpty { null }?.let { "ws" + it.removePrefix("http") + "ws/stomp" } ?: when (flavor) {
        Flavor.Beta -> "wss://beta-pf-capi.devel.vendor.example/ws/stomp"
        Flavor.Sandbox -> "wss://sandbox-pf-capi.devel.vendor.example/ws/stomp"
        Flavor.Prod -> "wss://pf-capi.vendor.example/ws/stomp"
    }

    // 메시지 통계
    val MESSAGE_DETAIL_STATISTICS = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/statistics/messages/%s"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/statistics/messages/%s"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%s/statistics/messages/%s"
    }

    // 플러스 친구에서 친구 추가 정책
    val ROCKET_POLICY_ADD_PF_FRIEND = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/add_pf_friend"
        Flavor.Prod -> "https://center-pf.vendor.example/m/add_pf_friend"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/add_pf_friend"
    }

    // 법정대리인 동의창
    val GUARDIAN_AGE_AUTH_URL = when (flavor) {
        Flavor.Beta -> "https://beta-auth.vendor.example/ageauths/guardian"
        Flavor.Prod -> "https://auth.vendor.example/ageauths/guardian"
        Flavor.Sandbox -> "https://sandbox-auth.vendor.example/ageauths/guardian"
    }

    // Crux
    val CRUX_SIGN_UP_HOST = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/signup_dsp"
        Flavor.Prod -> "https://center-pf.vendor.example/m/signup_dsp"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/signup_dsp"
    }

    /**
     * Built once from CRUX_SIGN_UP_HOST, which has to stay declared above it because object
     * properties initialize in declaration order; formatting with "abc" gives the sign-up page
     * followed by "/abc".
     */
    val CRUX_SIGN_UP_HOST_WITH_PARAM = "$CRUX_SIGN_UP_HOST/%s"

    // 사업자 정보 등록
    val PLUSFRIEND_BUSINESS_INFO_REGISTER = when (flavor) {
        // The single %s fills the path segment in front of /verification/new.
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/verification/new?referer=channel_app"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/verification/new?referer=channel_app"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%s/verification/new?referer=channel_app"
    }

    // 매니지 콜 URL
    val MYSTORE_MANAGE_CALL = when (flavor) {
        Flavor.Beta -> "https://cbt-mystore.devel.vendor.example/m/webview/call"
        Flavor.Prod -> "https://mystore.vendor.example/m/webview/call"
        Flavor.Sandbox -> "https://sandbox-mystore.devel.vendor.example/m/webview/call"
    }

    // 스티커 API Host
    val STICKER_API_HOST = when (flavor) {
        // Unlike the other values these are bare host names with no scheme, so callers must add
        // one.
        Flavor.Beta -> "cbt-chat.vendor.example"
        Flavor.Prod -> "chat.vendor.example"
        Flavor.Sandbox -> "sandbox-chat.vendor.example"
    }

    // 채널 삭제
    val CHANNEL_LEAVE_URL = when (flavor) {
        // Beta shares the production page; only Sandbox differs.
        Flavor.Beta, Flavor.Prod -> "https://business.vendor.example/account/leave"
        Flavor.Sandbox -> "https://sandbox-alt-business.vendor.example/account/leave"
    }

    // My Store
    val MY_STORE_WEB_DOMAIN_NEW = when (flavor) {
        Flavor.Beta -> "https://cbt-business.vendor.example"
        Flavor.Prod -> "https://business.vendor.example"
        Flavor.Sandbox -> "https://sandbox-business.vendor.example"
    }

    /**
     * Filled by String.format in order with a %d and then a %s, so 12 and "abc" give
     * /m/space/12/channel/abc/partnership/verification/status under MY_STORE_WEB_DOMAIN_NEW; a
     * first argument that is not an integer makes format throw IllegalFormatConversionException.
     */
    val PREPARE_CHANNEL_STATUS = "$MY_STORE_WEB_DOMAIN_NEW/m/space/%d/channel/%s/partnership/verification/status"

    val AI_MANAGE_URL = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/ai_manager"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/ai_manager"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%s/ai_manager"
    }

    /**
     * Uses the same base domain and the same argument order as PREPARE_CHANNEL_STATUS: an integer
     * space segment, then a string channel segment.
     */
    val PROTECTED_CHANNEL_URL = "$MY_STORE_WEB_DOMAIN_NEW/m/space/%d/channel/%s/protection/disable?referer=channel_app"

    /**
     * Belongs to a different host family from MY_STORE_WEB_DOMAIN_NEW: the verify, store and
     * search URLs below build on this domain, while the space, wallet, channel-status and
     * protection URLs use the _NEW one.
     */
    val MY_STORE_WEB_DOMAIN = when (flavor) {
        Flavor.Beta -> "https://cbt-business-start.vendor.example"
        Flavor.Prod -> "https://business-start.vendor.example"
        Flavor.Sandbox -> "https://sandbox-business-start.vendor.example"
    }
    /**
     * The single %s fills the profileId query value.
     */
    val BUSINESS_MANAGER_URL = when (flavor) {
        Flavor.Beta -> "https://cbt-business.vendor.example/m/biz-manager?profileId=%s"
        Flavor.Prod -> "https://business.vendor.example/m/biz-manager?profileId=%s"
        Flavor.Sandbox -> "https://sandbox-business.vendor.example/m/biz-manager?profileId=%s"
    }

    val MY_STORE_CALL_DOMAIN = when (flavor) {
        Flavor.Beta -> "https://cbt-mystore.devel.vendor.example"
        Flavor.Prod -> "https://mystore.vendor.example"
        Flavor.Sandbox -> "https://sandbox-mystore.devel.vendor.example"
    }

    /**
     * These are derived once at initialization, so they follow the flavor of MY_STORE_WEB_DOMAIN
     * and never the debug backend override; ADD_CHANNEL_URL and ADD_STORE_URL each take one
     * integer for the spaceId query value.
     */
    val CREATE_BUSINESS_URL = "$MY_STORE_WEB_DOMAIN/verify"
    val ADD_CHANNEL_URL = "$MY_STORE_WEB_DOMAIN/verify?spaceId=%d"
    /**
     * The intro screen has no biz space yet, so its channel creation opens the create-business
     * page, as CreateBusinessWebView.newIntent does without a current space.
     */
    val CREATE_CHANNEL_URL = CREATE_BUSINESS_URL
    val ADD_STORE_URL = "$MY_STORE_WEB_DOMAIN/verify-store?spaceId=%d"
    /**
     * The %s fills the path segment after /verify, ahead of the fixed referrer query.
     */
    val BIZ_REGISTRATION_WEB_VIEW_URL = "$MY_STORE_WEB_DOMAIN/verify/%s?referrer=BOOKING"

    val KAKAO_MAP_PLACE_URL = when (flavor) {
        Flavor.Beta -> "https://placecbt.devel.vendor.example"
        Flavor.Prod -> "https://place.map.vendor.example"
        Flavor.Sandbox -> "https://place.devel.vendor.example"
    }

    val MY_STORE_SEARCH_ADDRESS = "$MY_STORE_WEB_DOMAIN/external/search-address"
    val MY_STORE_SEARCH_CATEGORY = "$MY_STORE_WEB_DOMAIN/external/industry-category"
    /**
     * Both wallet templates take two integers in order: the space segment, then the wallet
     * segment.
     */
    val SPACE_WALLET_REFUND_URL = "$MY_STORE_WEB_DOMAIN_NEW/m/space/%d/wallet/%d/refund"
    val SPACE_WALLET_CHARGE_URL = "$MY_STORE_WEB_DOMAIN_NEW/m/space/%d/wallet/%d/charge"

    val WALLET_CASH_CHARGE_URL = when (flavor) {
        Flavor.Beta -> "https://beta-center-pf.vendor.example/m/%s/wallets/charge"
        Flavor.Prod -> "https://center-pf.vendor.example/m/%s/wallets/charge"
        Flavor.Sandbox -> "https://rocket.devel.vendor.example/m/%s/wallets/charge"
    }

    val PARTNER_BOOKING_URL = when (flavor) {
        Flavor.Beta -> "https://cbt-partner-booking.vendor.example/mobile"
        Flavor.Prod -> "https://partner-booking.vendor.example/mobile"
        Flavor.Sandbox -> "https://sandbox-partner-booking.vendor.example/mobile"
    }

    /**
     * This matches PARTNER_BOOKING_URL for Beta and Prod; only Sandbox resolves to a different
     * host.
     */
    val PARTNER_BOOKING_URL_FOR_DEV = when (flavor) {
        Flavor.Beta -> "https://cbt-partner-booking.vendor.example/mobile"
        Flavor.Prod -> "https://partner-booking.vendor.example/mobile"
        Flavor.Sandbox -> "https://dev-partner-booking.vendor.example/mobile"
    }

    val KAKAOPAY_AGREEMENTS_URL = when (flavor) {
        Flavor.Beta -> "https://cbt-external-business.vendor.example/pay/agreements"
        Flavor.Prod -> "https://external-business.vendor.example/pay/agreements"
        Flavor.Sandbox -> "https://sandbox-external-business.vendor.example/pay/agreements"
    }

    val KAKAOPAY_WITHDRAWAL_URL = when (flavor) {
        Flavor.Beta -> "https://cbt-external-business.vendor.example/pay/withdrawal?referer=VENDOR_BUSINESS"
        Flavor.Prod -> "https://external-business.vendor.example/pay/withdrawal?referer=VENDOR_BUSINESS"
        Flavor.Sandbox -> "https://sandbox-external-business.vendor.example/pay/withdrawal?referer=VENDOR_BUSINESS"
    }

    val KAKAOPAY_LINK_URL = when (flavor) {
        Flavor.Beta -> "https://beta-link.pay.example/b/main&t_ch=home&t_obj=app_btn&t_src=vendorbusiness"
        Flavor.Prod -> "https://link.pay.example/b/main&t_ch=home&t_obj=app_btn&t_src=vendorbusiness"
        Flavor.Sandbox -> "https://sandbox-link.pay.example/b/main&t_ch=home&t_obj=app_btn&t_src=vendorbusiness"
    }

    /**
     * Looks up R.string.app_scheme through GlobalApplication.instance on every call, so the value
     * is not captured at object initialization and the application instance has to exist when this
     * runs.
     */
    fun getSCHEME_APP(): String {
        return GlobalApplication.instance.getString(R.string.app_scheme)
    }

    /**
     * Property form of getSCHEME_APP, read on every access as well.
     */
    val SCHEME_APP: String
        @JvmName("schemeApp") get() = getSCHEME_APP()

    val BUSINESS_SEMINAR = when (flavor) {
        Flavor.Beta, Flavor.Prod -> "https://bizseminar.vendor.example/?t_src=partnercenter_app&t_ch=all_menu&t_obj=biz_seminar_shortcut"
        Flavor.Sandbox -> "https://bs-user-fe.devel.vendor.example/?t_src=partnercenter_app&t_ch=all_menu&t_obj=biz_seminar_shortcut"
    }

    /**
     * This differs from BUSINESS_SEMINAR only in its t_ch tracking value.
     */
    val BUSINESS_SEMINAR_COLD_START = when (flavor) {
        Flavor.Beta, Flavor.Prod -> "https://bizseminar.vendor.example/?t_src=partnercenter_app&t_ch=cold_start&t_obj=biz_seminar_shortcut"
        Flavor.Sandbox -> "https://bs-user-fe.devel.vendor.example/?t_src=partnercenter_app&t_ch=cold_start&t_obj=biz_seminar_shortcut"
    }

    /**
     * These const vals are compile-time constants, inlined where they are used and identical for
     * every flavor.
     */
    const val POLICY_RIGHT_URL = "http://www.vendor.example/policy/right"
    const val ROCKET_CUSTOMER_CENTER_REQ = "https://cs.vendor.example/requests?locale=ko&service=247"
    const val ROCKET_CUSTOMER_CENTER_HELP = "https://cs.vendor.example/helps?locale=ko&service=247"
    const val ROCKET_ABOUT_US = "https://www.vendorcorp.example/main"
    const val ROCKET_CRUX_POLICY_TERMS = "https://business-policy.vendor.example/SERVICE/?redirect=false"
    const val ROCKET_CRUX_POLICY_OPERATION = "https://center-pf.vendor.example/m/channel_policy"
    const val ROCKET_CRUX_POLICY_PRIVACY = "https://business.vendor.example/policy/privacy/"
    const val ROCKET_LICENSE = "https://t1.vendorcdn.example/osa/notice/96/1wFOzlc8RY/NOTICE.html"

    /**
     * Beta and Prod resolve to the same page.
     */
    val MYSTORE_ADD_DOCUMENT_GUIDE = when (flavor) {
        Flavor.Beta -> "https://business.vendor.example/m/guide"
        Flavor.Prod -> "https://business.vendor.example/m/guide"
        Flavor.Sandbox -> "https://sandbox-business.vendor.example/m/guide"
    }

    const val MATRIX_ERROR_DEV_DSN = "https://DEV_DSN_KEY@aem-collector.onvendor.example/15897"
    const val MATRIX_ERROR_DSN = "https://DSN_KEY@aem-collector.onvendor.example/15896"
    const val VIDEOFARM_HOST = "https://videofarm.portal.example"

    /**
     * MAP_AD_WEB_DOMAIN and BIZ_MEMBERSHIP_WEB_DOMAIN hold the same hosts as
     * MY_STORE_WEB_DOMAIN_NEW but are separate vals, so editing one leaves the others unchanged.
     */
    val MAP_AD_WEB_DOMAIN = when (flavor) {
        Flavor.Beta -> "https://cbt-business.vendor.example"
        Flavor.Prod -> "https://business.vendor.example"
        Flavor.Sandbox -> "https://sandbox-business.vendor.example"
    }

    val EZAD_WEB_DOMAIN = when (flavor) {
        Flavor.Beta -> "https://ezad-cbt.vendor.example"
        Flavor.Prod -> "https://ezad.vendor.example"
        Flavor.Sandbox -> "https://ezad-sandbox.devel.vendor.example"
    }

    val BIZ_MEMBERSHIP_WEB_DOMAIN = when (flavor) {
        Flavor.Beta -> "https://cbt-business.vendor.example"
        Flavor.Prod -> "https://business.vendor.example"
        Flavor.Sandbox -> "https://sandbox-business.vendor.example"
    }

    const val KAKAO_POLICY_PRIVACY = "https://www.vendor.example/policy/privacy"
    const val KAKAO_CS_CENTER = "https://cs.vendor.example/requests?category=63&locale=ko&node=18266&service=41"
}
