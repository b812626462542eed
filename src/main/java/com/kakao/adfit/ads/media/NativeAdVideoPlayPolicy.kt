package com.kakao.adfit.ads.media

import com.kakao.adfit.config.AdFitConfig

/**
 * 네이티브 광고 비디오의 자동 재생에 관한 정책을 설정한다.
 *
 * [AdFitConfig.videoAutoPlayPolicy] 값에 따라 영상 자동 재생 정책의 기본값은 다음과 같이 설정된다.
 *
 * |videoAutoPlayPolicy|autoPlayEnabled|wifiAutoPlayEnabled|
 * |-----|-----|-----|
 * |ALWAYS|true|false|
 * |WIFI_ONLY|false|true|
 * |NEVER|false|false|
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
public class NativeAdVideoPlayPolicy {
    /**
     * 노출 조건을 무시하고 동영상 자동 재생을 허용할지 여부를 나타낸다.
     */
    public var ignoreViewableCondition: Boolean = false

    /**
     * 자동 재생 여부를 나타낸다.
     *
     * [AdFitConfig.videoAutoPlayPolicy]에 따른 기본값을 설정한다.
     */
    public var autoPlayEnabled: Boolean

    /**
     * Wi-Fi 네트워크에서의 자동 재생 여부를 나타낸다.
     *
     * [AdFitConfig.videoAutoPlayPolicy]에 따른 기본값을 설정한다.
     */
    public var wifiAutoPlayEnabled: Boolean

    init {
        val config = AdFitConfig.instance
        // Both flags are read once, when the policy is created, so a later change to the config's
        // policy does not affect an existing instance. NEVER leaves both flags false.
        this.autoPlayEnabled = config.videoAutoPlayPolicy == AdFitVideoAutoPlayPolicy.ALWAYS
        this.wifiAutoPlayEnabled = config.videoAutoPlayPolicy == AdFitVideoAutoPlayPolicy.WIFI_ONLY
    }
}
