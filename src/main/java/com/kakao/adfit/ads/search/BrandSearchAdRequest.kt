/*
 * Immutable holder for the keyword of a brand search ad request, created only through the nested
 * Builder. BrandSearchAdLoader.load sends this keyword as the ukeyword parameter.
 */
package com.kakao.adfit.ads.search

import com.kakao.adfit.n.PublicApi

/**
 * 브랜드 검색 광고를 요청하기 위한 정보를 가지고 있습니다.
 */
@PublicApi
public class BrandSearchAdRequest
{
    public val keyword: String

    private constructor(keyword: String) : super()
    {
        this.keyword = keyword
    }

    @PublicApi
    public class Builder( keyword: String )
    {
        var keyword: String = keyword
            private set

        public fun setKeyword(keyword: String): Builder
        {
            this.keyword = keyword
            return this
        }

        /**
         * Each build copies the current keyword, so later setKeyword calls do not change requests
         * that were already built.
         */
        public fun build(): BrandSearchAdRequest
        {
            return BrandSearchAdRequest(keyword)
        }

    }
}
