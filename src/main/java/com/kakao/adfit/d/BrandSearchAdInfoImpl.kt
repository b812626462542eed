package com.kakao.adfit.d

import com.kakao.adfit.ads.search.BrandSearchAdInfo

/**
 * The brand search ad's data as the public BrandSearchAdInfo.
 */
internal class BrandSearchAdInfoImpl(nativeAd: NativeAd) : BrandSearchAdInfo() {
    private class ButtonImpl(override val text: String?, override val type: String?) : BrandSearchAdInfo.Button()

    private class ImageImpl(override val url: String?, override val width: Int, override val height: Int) :
        BrandSearchAdInfo.Image()

    override val title: String? = nativeAd.title
    override val body: String? = nativeAd.body
    override val profileIcon: BrandSearchAdInfo.Image? =
        nativeAd.profileIcon?.let { ImageImpl(it.url, it.width, it.height) }
    override val profileName: String? = nativeAd.profileName
    override val plusFriendId: String? = nativeAd.plusFriendId
    override val callToActions: List<BrandSearchAdInfo.Button> =
        nativeAd.callToActions.map { ButtonImpl(it.text, it.type) }
    override val talkChannelId: String? = nativeAd.talkChannelId
    override val reviewId: String? = nativeAd.reviewId
}
