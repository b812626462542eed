package com.kakao.adfit.ads.focus

import android.graphics.Bitmap

import com.kakao.adfit.exposure.ApiVisibility

/**
 * 광고의 정보를 가지고 있는 클래스.
 */
@ApiVisibility
public abstract class FocusAd {

    /**
     * Implementations supply all three values; this abstract class holds no state of its own.
     */
    public abstract val content: String
    public abstract val icon: Icon
    public abstract val adUniqueKey: String

    /**
     * 광고에 포함된 아이콘 정보를 저장하고 있는 클래스.
     *
     * @property image 아이콘 이미지
     * @property name 아이콘 구분 텍스트
     */
    @ApiVisibility
    public class Icon(public val image: Bitmap, public val name: String)
}
