package com.kakao.adfit.ads.media

import com.kakao.adfit.exposure.ApiVisibility

/**
 * 네이티브 광고를 요청할 때 사용하는 클래스입니다.
 *
 * @property adCount 요청할 광고 수
 * @property duplicateKey 중복 키
 * @property keyword 키워드
 * @property excludeKeyword 제외할 키워드
 * @property content 매체 정보
 * @property user 사용자 정보
 * @property regionId 지역 타겟 식별자
 */
@ApiVisibility
class NativeAdRequest private constructor(
    val adCount: Int,
    val duplicateKey: String?,
    val keyword: String?,
    val excludeKeyword: String?,
    val content: Content?,
    val user: User?,
    val regionId: String?) {
    /**
     * Every field starts unset, and the getters read back the current values before build(). One
     * builder can build several requests, each holding the values set at that moment.
     */
    @ApiVisibility
    class Builder {
        /**
         * One ad is requested unless setAdCount is called.
         */
        private var adCount: Int = 1
        private var duplicateKey: String? = null
        private var keyword: String? = null
        private var excludeKeyword: String? = null
        private var content: Content? = null
        private var user: User? = null
        private var regionId: String? = null

        /**
         * NativeAdRequest을 생성합니다.
         *
         * @return 이 빌더에 구성된 내용을 포함하는 NativeAdRequest 인스턴스를 반환합니다.
         */
        fun build(): NativeAdRequest =
            NativeAdRequest(
                adCount = adCount,
                duplicateKey = duplicateKey,
                keyword = keyword,
                excludeKeyword = excludeKeyword,
                content = content,
                user = user,
                regionId = regionId)

        /**
         * 요청할 광고 수를 반환합니다.
         *
         * @return 요청할 광고 수
         */
        fun getAdCount() = adCount

        /**
         * 매체 정보를 반환합니다.
         *
         * @return 매체 정보
         * @see Content 매체 정보 클래스
         */
        fun getContent() = content

        /**
         * 중복 키를 반환합니다.
         *
         * @return 중복 키
         */
        fun getDuplicateKey() = duplicateKey

        /**
         * 제외할 키워드를 반환합니다.
         *
         * @return 제외할 키워드
         */
        fun getExcludeKeyword() = excludeKeyword

        /**
         * 키워드를 반환합니다.
         *
         * @return 키워드
         */
        fun getKeyword() = keyword

        /**
         * 지역 타겟 식별자를 반환합니다.
         *
         * @return 지역 타겟 식별자
         */
        fun getRegionId() = regionId

        /**
         * 사용자 정보를 반환합니다.
         *
         * @return 사용자 정보
         * @see User 사용자 정보 클래스
         */
        fun getUser() = user

        /**
         * 요청할 광고 수를 설정합니다.
         * 설정하지 않는 경우에는 한 개의 광고(adCount=1)가 요청됩니다.
         *
         * @param count 요청할 광고 수
         */
        fun setAdCount(count: Int) =
            apply {
                // There is no range check, so zero or negative counts go into the request as
                // given.
                this.adCount = count
            }

        /**
         * 매체 정보를 설정합니다.
         *
         * @param content 매체 정보 클래스
         * @see Content 매체 정보 클래스
         */
        fun setContent(content: Content) =
            apply {
                // The parameter is not nullable, so content cannot be reset to null once set on
                // this builder. The same holds for setUser.
                this.content = content
            }

        /**
         * 중복 키를 설정합니다.
         *
         * @param duplicateKey 중복 키
         */
        fun setDuplicateKey(duplicateKey: String?) =
            apply {
                // Unlike content and user, the string fields accept null, which clears an earlier
                // value.
                this.duplicateKey = duplicateKey
            }

        /**
         * 제외할 키워드를 설정합니다.
         *
         * @param keyword 제외할 키워드
         */
        fun setExcludeKeyword(keyword: String?) =
            apply {
                this.excludeKeyword = keyword
            }

        /**
         * 키워드를 설정합니다.
         *
         * @param keyword 키워드
         */
        fun setKeyword(keyword: String?) =
            apply {
                this.keyword = keyword
            }

        /**
         * 지역 타겟 식별자를 설정합니다.
         *
         * @param regionId 지역 타겟 식별자
         */
        fun setRegionId(regionId: String?) =
            apply {
                this.regionId = regionId
            }

        /**
         * 사용자 정보를 설정합니다.
         *
         * @param user 사용자 정보 클래스
         * @see User 사용자 정보 클래스
         */
        fun setUser(user: User) =
            apply {
                this.user = user
            }
    }

    /**
     * 매체 정보를 포함하는 클래스입니다.
     *
     * @property id 매체 식별자
     * @property url 컨텐츠 URL
     * @property title 컨텐츠 제목
     * @property searchKeyword 검색어
     * @property keywords 키워드
     * @property categoryTaxonomies 카테고리 Taxonomies
     * @property categories 카테고리
     * @property sectionCategories 섹션 카테고리
     */
    @ApiVisibility
    class Content private constructor(
        val id: String?,
        val url: String?,
        val title: String?,
        val searchKeyword: String?,
        val keywords: List<String>?,
        val categoryTaxonomies: Int?,
        val categories: List<String>?,
        val sectionCategories: List<String>?) {
        /**
         * Lists set through the List overloads are stored as the same reference the caller passed,
         * so later changes to a mutable list also show up in the built Content. The vararg
         * overloads store a new list instead.
         */
        @ApiVisibility
        class Builder {
            private var id: String? = null
            private var url: String? = null
            private var title: String? = null
            private var searchKeyword: String? = null
            private var keywords: List<String>? = null
            private var categoryTaxonomies: Int? = null
            private var categories: List<String>? = null
            private var sectionCategories: List<String>? = null

            /**
             * 카테고리를 설정합니다.
             *
             * @param categories 카테고리
             */
            fun setCategories(categories: List<String>?) =
                apply {
                    this.categories = categories
                }

            /**
             * 키워드를 설정합니다.
             *
             * @param keywords 키워드
             */
            fun setKeywords(keywords: List<String>?) =
                apply {
                    this.keywords = keywords
                }

            /**
             * 섹션 카테고리를 설정합니다.
             *
             * @param sectionCategories 섹션 카테고리
             */
            fun setSectionCategories(sectionCategories: List<String>?) =
                apply {
                    this.sectionCategories = sectionCategories
                }

            /**
             * 카테고리를 설정합니다.
             *
             * @param categories 카테고리
             */
            fun setCategories(vararg categories: String) =
                apply {
                    // The vararg is turned into a new list, so changing the passed array
                    // afterwards has no effect here. Calling this with no arguments stores an
                    // empty list, not null; pass null to the List overload to clear the value.
                    this.categories = categories.toList()
                }

            /**
             * 키워드를 설정합니다.
             *
             * @param keywords 키워드
             */
            fun setKeywords(vararg keywords: String) =
                apply {
                    this.keywords = keywords.toList()
                }

            /**
             * 섹션 카테고리를 설정합니다.
             *
             * @param sectionCategories 섹션 카테고리
             */
            fun setSectionCategories(vararg sectionCategories: String) =
                apply {
                    this.sectionCategories = sectionCategories.toList()
                }

            /**
             * Content를 생성합니다.
             *
             * @return 이 빌더로 구성된 내용을 포함하는 Content 인스턴스를 반환합니다.
             */
            fun build(): Content =
                Content(id = id,
                    url = url,
                    title = title,
                    searchKeyword = searchKeyword,
                    keywords = keywords,
                    categoryTaxonomies = categoryTaxonomies,
                    categories = categories,
                    sectionCategories = sectionCategories)

            /**
             * 카테고리를 반환합니다.
             *
             * @return 카테고리
             */
            fun getCategories() = categories

            /**
             * 카테고리 Taxonomies를 반환합니다.
             *
             * @return 카테고리 Taxonomies
             */
            fun getCategoryTaxonomies() = categoryTaxonomies

            /**
             * 매체 식별자를 반환합니다.
             *
             * @return 매체 식별자
             */
            fun getId() = id

            /**
             * 키워드를 반환합니다.
             *
             * @return 키워드
             */
            fun getKeywords() = keywords

            /**
             * 검색어를 반환합니다.
             *
             * @return 검색어
             */
            fun getSearchKeyword() = searchKeyword

            /**
             * 섹션 카테고리를 반환합니다.
             *
             * @return 섹션 카테고리
             */
            fun getSectionCategories() = sectionCategories

            /**
             * 컨텐츠 제목을 반환합니다.
             *
             * @return 컨텐츠 제목
             */
            fun getTitle() = title

            /**
             * 컨텐츠 URL을 반환합니다.
             *
             * @return 컨텐츠 URL
             */
            fun getUrl() = url

            /**
             * 카테고리 Taxonomies를 설정합니다.
             *
             * @param value 카테고리 Taxonomies
             */
            fun setCategoryTaxonomies(value: Int?) =
                apply {
                    // Passing null clears the value, and no range is enforced on the number.
                    this.categoryTaxonomies = value
                }

            /**
             * 매체 식별자를 설정합니다.
             *
             * @param id 매체 식별자
             */
            fun setId(id: String?) =
                apply {
                    this.id = id
                }

            /**
             * 검색어를 설정합니다.
             *
             * @param keyword 검색어
             */
            fun setSearchKeyword(keyword: String) =
                apply {
                    // Only this setter takes a non-null String, so the search keyword cannot be
                    // cleared once set on this builder.
                    this.searchKeyword = keyword
                }

            /**
             * 컨텐츠 제목을 설정합니다.
             *
             * @param title 컨텐츠 제목
             */
            fun setTitle(title: String?) =
                apply {
                    this.title = title
                }

            /**
             * 컨텐츠 URL을 설정합니다.
             *
             * @param url 컨텐츠 URL
             */
            fun setUrl(url: String?) =
                apply {
                    this.url = url
                }
        }
    }

    /**
     * 사용자의 정보를 포함하는 클래스입니다.
     *
     * @property keywords 키워드 목록
     */
    @ApiVisibility
    class User private constructor(
        val keywords: List<String>?) {
        /**
         * The same rules apply as in the Content builder: the List overload keeps the caller's
         * list, and the vararg overload makes a new one.
         */
        @ApiVisibility
        class Builder {
            private var keywords: List<String>? = null

            /**
             * 키워드 목록을 설정합니다.
             *
             * @param keywords 키워드 목록
             */
            fun setKeywords(keywords: List<String>?) =
                apply {
                    this.keywords = keywords
                }

            /**
             * 키워드 목록을 설정합니다.
             *
             * @param keywords 키워드 목록
             */
            fun setKeywords(vararg keywords: String) =
                apply {
                    // With no arguments this stores an empty list rather than null.
                    this.keywords = keywords.toList()
                }

            /**
             * User를 생성합니다.
             *
             * @return 이 빌더로 구성된 내용을 포함하는 User 인스턴스를 반환합니다.
             */
            fun build(): User =
                User(keywords = keywords)

            /**
             * 키워드 목록을 반환합니다.
             *
             * @return 키워드 목록
             */
            fun getKeywords() = keywords
        }
    }
}
