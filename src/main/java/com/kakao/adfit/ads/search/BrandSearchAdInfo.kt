/*
 * Read-only data of one brand search ad, held as abstract properties: text fields, an optional
 * profile image and a list of call-to-action buttons, each modeled by nested abstract classes.
 * BrandSearchAdBinder exposes an instance through its info property.
 */
package com.kakao.adfit.ads.search

import com.kakao.adfit.n.PublicApi

/**
 * 브랜드 검색 광고의 data 정보를 common interface로 제공
 */
@PublicApi
public abstract class BrandSearchAdInfo
{
    @PublicApi
    public abstract class Button
    {
        public abstract val text: String?
        public abstract val type: String?
    }

    @PublicApi
    public abstract class Image
    {
        public abstract val url: String?
        public abstract val width: Int
        public abstract val height: Int
    }

    public abstract val title: String?
    public abstract val body: String?
    public abstract val profileIcon: Image?
    public abstract val profileName: String?
    public abstract val plusFriendId: String?
    public abstract val callToActions: List<Button>
    public abstract val talkChannelId: String?
    public abstract val reviewId: String?
}
