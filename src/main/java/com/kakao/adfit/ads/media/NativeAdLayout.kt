package com.kakao.adfit.ads.media

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.ApiVisibility

/**
 * 자유 형식의 광고를 화면에 표시하기 위한 레이아웃입니다.
 *
 * @property containerView 광고 컨테이너 뷰
 * @property containerViewClickable 광고 컨테이너 뷰 클릭 이벤트 사용 여부
 * @property titleView 광고 제목 뷰
 * @property titleViewClickable 광고 제목 뷰의 클릭 이벤트 사용 여부
 * @property bodyView 광고 설명 뷰
 * @property bodyViewClickable 광고 설명 뷰의 클릭 이벤트 사용 여부
 * @property callToActionButton 행동 유도 버튼
 * @property adInfoIconView AdFit 광고 정보 아이콘 뷰
 * @property adInfoIconResIds AdFit 광고 정보 아이콘 리소스 ID
 * @property profileIconView 광고주 프로필 아이콘 뷰
 * @property profileIconViewClickable 광고주 프로필 아이콘 뷰의 클릭 이벤트 사용 여부
 * @property profileIconResIds 광고주 프로필 아이콘 리소스 ID
 * @property profileNameView 광고주 이름 뷰
 * @property profileNameViewClickable 광고주 이름 뷰의 클릭 이벤트 사용 여부
 * @property mediaAdView 미디어 광고 뷰
 * @property mediaAdViewClickable 미디어 광고 뷰의 클릭 이벤트 사용 여부
 * @property mediaAdImageResIds 미디어 이미지 뷰에 기본 이미지 또는 오류 이미지로 표시할 리소스 ID
 * @property catalogAdView 카탈로그 광고 뷰
 */
@ApiVisibility
class NativeAdLayout(
    val containerView: ViewGroup,
    val containerViewClickable: Boolean = false,
    val titleView: TextView? = null,
    val titleViewClickable: Boolean = true,
    val bodyView: TextView? = null,
    val bodyViewClickable: Boolean = true,
    val callToActionButton: Button? = null,
    val adInfoIconView: ImageView? = null,
    adInfoIconResIds: ImageResIds? = null,
    val profileIconView: ImageView? = null,
    val profileIconViewClickable: Boolean = true,
    profileIconResIds: ImageResIds? = null,
    val profileNameView: TextView? = null,
    val profileNameViewClickable: Boolean = true,
    val mediaAdView: MediaAdView? = null,
    val mediaAdViewClickable: Boolean = true,
    mediaAdImageResIds: ImageResIds? = null,
    val catalogAdView: CatalogAdView? = null
) {
    /**
     * AdFit 광고 정보 아이콘 리소스 ID
     */
    val adInfoIconResIds: ImageResIds? =
        resolveImageResIds(view = adInfoIconView, resIds = adInfoIconResIds, defaultResId = R.drawable.adfit_icon_ad_info)

    /**
     * 광고주 프로필 아이콘 리소스 ID
     */
    val profileIconResIds: ImageResIds? =
        resolveImageResIds(view = profileIconView, resIds = profileIconResIds, defaultResId = R.drawable.adfit_inapp_error_icon_reload)

    /**
     * 미디어 이미지 뷰에 기본 이미지 또는 오류 이미지로 표시할 리소스 ID
     */
    val mediaAdImageResIds: ImageResIds? =
        resolveImageResIds(view = mediaAdView?.mainImageView, resIds = mediaAdImageResIds, defaultResId = R.drawable.adfit_error_bg)

    /**
     * The name is rebuilt only when the id actually changes. The field is assigned first so that
     * the template reads the new id. With id "abc" the name becomes NativeAdLayout("abc")@
     * followed by the container hash, and setting null puts "unknown" in the quotes.
     */
    internal var adUnitId: String? = null
        set(value) {
            if (field != value) {
                field = value
                name = "NativeAdLayout(\"${adUnitId ?: "unknown"}\")@${containerView.hashCode()}"
            }
        }

    /**
     * The name starts without an id part and can only change through adUnitId.
     */
    internal var name: String = "NativeAdLayout@${containerView.hashCode()}"
        private set

    /**
     * The binder lives in a tag on the container view, not in this object. Every layout built on
     * the same container therefore shares it, and a tag of any other type reads as null.
     */
    var binder: NativeAdBinder?
        get() = containerView.getTag(R.id.adfit_binder) as? NativeAdBinder
        internal set(value) = containerView.setTag(R.id.adfit_binder, value)

    /**
     * Image ids are kept only when there is a view to show them, so the result is null without a
     * view even if ids were passed. A view without ids gets the given default, with errorResId
     * left at 0.
     */
    private fun resolveImageResIds(view: View?, resIds: ImageResIds?, defaultResId: Int): ImageResIds? =
        when {
            view == null -> null
            resIds == null -> ImageResIds(defaultResId = defaultResId)
            else -> resIds
        }

    /**
     * At least one part must react to the user: a title, body, profile icon, profile name or media
     * view that is present and left clickable, a call-to-action button, or a catalog view. The
     * container and the ad info icon never count, even when the container is clickable. For
     * example, a layout with only a title view and setTitleViewClickable(false) fails here.
     */
    init {
        if ((titleView == null || !titleViewClickable) &&
            (bodyView == null || !bodyViewClickable) &&
            callToActionButton == null &&
            (profileIconView == null || !profileIconViewClickable) &&
            (profileNameView == null || !profileNameViewClickable) &&
            (mediaAdView == null || !mediaAdViewClickable) &&
            catalogAdView == null
        ) {
            // This is thrown from the constructor, so Builder.build() throws the same exception
            // for an empty layout.
            throw IllegalArgumentException("NativeAdLayout is empty")
        }
    }

    /**
     * 네이티브 광고 레이아웃에서 사용할 수 있는 이미지 리소스 ID를 포함합니다.
     *
     * @property defaultResId 기본 이미지로 사용할 리소스 ID
     * @property errorResId 이미지 로딩 실패 시 대체할 오류 이미지 리소스 ID
     */
    @ApiVisibility
    class ImageResIds(defaultResId: Int, errorResId: Int = 0) {
        /**
         * Both values are fixed at construction, and errorResId is 0 when not given.
         */
        val defaultResId: Int = defaultResId
        val errorResId: Int = errorResId
    }

    /**
     * 주어진 컨테이너를 기반으로 광고 레이아웃을 구성하는 Builder 클래스입니다.
     *
     * 사용자는 이 클래스를 사용하여 다양한 뷰 요소(광고 제목, 광고 설명, 광고주 프로필 아이콘, 광고주 이름, CTA 버튼 등)를
     * 지정하고, 각 요소의 클릭 가능 여부를 설정할 수 있습니다. 설정이 완료되면 `build()` 메서드를 통해 신규 NativeAdLayout을 생성할 수 있습니다.
     *
     * 클릭 가능한 구성 요소, 행동 유도 버튼, 카탈로그 광고 뷰가 모두 없는 상태에서 `build()`를 호출하면 예외가 발생합니다.
     *
     * @param containerView 광고 레이아웃의 컨테이너뷰
     */
    @ApiVisibility
    class Builder(private val containerView: ViewGroup) {
        /**
         * These defaults match the constructor's. An untouched builder therefore has no views set,
         * and build() throws as empty.
         */
        private var containerViewClickable: Boolean = false
        private var titleView: TextView? = null
        private var titleViewClickable: Boolean = true
        private var bodyView: TextView? = null
        private var bodyViewClickable: Boolean = true
        private var callToActionButton: Button? = null
        private var adInfoIconView: ImageView? = null
        private var adInfoIconResIds: ImageResIds? = null
        private var profileIconView: ImageView? = null
        private var profileIconViewClickable: Boolean = true
        private var profileIconResIds: ImageResIds? = null
        private var profileNameView: TextView? = null
        private var profileNameViewClickable: Boolean = true
        private var mediaAdView: MediaAdView? = null
        private var mediaAdViewClickable: Boolean = true
        private var mediaAdImageResIds: ImageResIds? = null
        private var catalogAdView: CatalogAdView? = null

        /**
         * NativeAdLayout을 생성합니다.
         *
         * @return 이 빌더에 구성된 내용을 포함하는 NativeAdLayout 인스턴스를 반환합니다.
         */
        fun build(): NativeAdLayout =
            NativeAdLayout(
                containerView = containerView,
                containerViewClickable = containerViewClickable,
                titleView = titleView,
                titleViewClickable = titleViewClickable,
                bodyView = bodyView,
                bodyViewClickable = bodyViewClickable,
                callToActionButton = callToActionButton,
                adInfoIconView = adInfoIconView,
                adInfoIconResIds = adInfoIconResIds,
                profileIconView = profileIconView,
                profileIconViewClickable = profileIconViewClickable,
                profileIconResIds = profileIconResIds,
                profileNameView = profileNameView,
                profileNameViewClickable = profileNameViewClickable,
                mediaAdView = mediaAdView,
                mediaAdViewClickable = mediaAdViewClickable,
                mediaAdImageResIds = mediaAdImageResIds,
                catalogAdView = catalogAdView
            )

        /**
         * AdFit 광고 정보 아이콘 뷰(AdInfo)를 설정합니다.
         *
         * @param view ImageView 대상 AdInfo 이미지 뷰
         * @param resIds 기본 AdInfo 이미지 및 오류 이미지 리소스 ID
         * @see setProfileIconView 광고주 프로필 아이콘 뷰 설정
         */
        fun setAdInfoIconView(view: ImageView?, resIds: ImageResIds? = null) =
            apply {
                // A null view drops the icon, and the built layout then also discards resIds.
                this.adInfoIconView = view
                this.adInfoIconResIds = resIds
            }

        /**
         * 광고 설명 뷰를 설정합니다.
         *
         * @param view 광고 설명을 표시할 TextView
         */
        fun setBodyView(view: TextView) =
            apply {
                this.bodyView = view
            }

        /**
         * 광고 설명 뷰의 클릭 이벤트 사용 여부를 설정합니다.
         *
         * @param clickable 클릭 이벤트를 사용하면 `true`, 그렇지 않으면 `false`
         * @see bodyViewClickable 광고 설명 뷰의 클릭 이벤트 사용 여부
         */
        fun setBodyViewClickable(clickable: Boolean) =
            apply {
                this.bodyViewClickable = clickable
            }

        /**
         * 행동 유도 버튼(CTA, Call to Action)을 설정합니다.
         *
         * @param button CTA 버튼으로 사용할 Button
         */
        fun setCallToActionButton(button: Button) =
            apply {
                // The button has no clickable flag and always counts toward the non-empty check.
                this.callToActionButton = button
            }

        /**
         * 카탈로그 광고 뷰를 설정합니다.
         *
         * @param view CatalogAdView 인스턴스 또는 삭제 시 null
         * @see catalogAdView 카탈로그 광고 뷰
         */
        fun setCatalogAdView(view: CatalogAdView?) =
            apply {
                this.catalogAdView = view
            }

        /**
         * 광고 컨테이너 뷰의 클릭 이벤트 사용 여부를 설정합니다.
         *
         * @param clickable 클릭 이벤트를 사용하면 `true`, 그렇지 않으면 `false`
         * @see containerViewClickable 광고 컨테이너 뷰의 클릭 이벤트 사용 여부
         */
        fun setContainerViewClickable(clickable: Boolean) =
            apply {
                // This flag never satisfies the non-empty check on its own.
                this.containerViewClickable = clickable
            }

        /**
         * 미디어 광고 뷰와 대체 이미지를 설정합니다.
         *
         * @param view 미디어 광고 뷰를 표시할 MediaAdView
         * @param resIds 대체 이미지로 사용할 이미지 리소스 ID
         * @see mediaAdView 미디어 광고 뷰
         * @see mediaAdImageResIds 미디어 이미지 뷰에 표시할 대체 이미지 또는 오류 이미지 리소스 ID
         */
        fun setMediaAdView(view: MediaAdView?, resIds: ImageResIds? = null) =
            apply {
                // resIds are resolved against the media view's mainImageView, so they are
                // discarded when either of them is null.
                this.mediaAdView = view
                this.mediaAdImageResIds = resIds
            }

        /**
         * 미디어 광고 뷰의 클릭 이벤트 사용 여부를 설정합니다.
         *
         * @param clickable 클릭 이벤트를 사용하면 `true`, 그렇지 않으면 `false`
         * @see mediaAdViewClickable 미디어 광고 뷰의 클릭 이벤트 사용 여부
         */
        fun setMediaAdViewClickable(clickable: Boolean) =
            apply {
                this.mediaAdViewClickable = clickable
            }

        /**
         * 광고주 프로필 아이콘 뷰와 광고 로딩에 실패했을 때 표시할 이미지를 설정합니다.
         *
         * @param view 프로필 아이콘을 표시할 ImageView
         * @param resIds 대체 이미지로 사용할 이미지 리소스 ID
         * @see profileIconView 광고주 프로필 아이콘 뷰
         * @see setAdInfoIconView AdInfo 아이콘 뷰 설정
         */
        fun setProfileIconView(view: ImageView, resIds: ImageResIds? = null) =
            apply {
                // The view parameter is not nullable, so once set, the profile icon cannot be
                // cleared on this builder. The same holds for the title, body, profile name and
                // call-to-action setters.
                this.profileIconView = view
                this.profileIconResIds = resIds
            }

        /**
         * 광고주 프로필 아이콘 뷰의 클릭 이벤트 사용 여부를 설정합니다.
         *
         * @param clickable 클릭 이벤트를 사용하면 `true`, 그렇지 않으면 `false`
         * @see profileIconViewClickable 광고주 프로필 아이콘 뷰의 클릭 이벤트 사용 여부
         */
        fun setProfileIconViewClickable(clickable: Boolean) =
            apply {
                this.profileIconViewClickable = clickable
            }

        /**
         * 광고주 이름 뷰를 설정합니다.
         *
         * @param view 광고주 이름을 표시할 TextView
         */
        fun setProfileNameView(view: TextView) =
            apply {
                this.profileNameView = view
            }

        /**
         * 광고주 이름 뷰의 클릭 이벤트 사용 여부를 설정합니다.
         *
         * @param clickable 클릭 이벤트를 사용하면 `true`, 그렇지 않으면 `false`
         * @see profileNameViewClickable 광고주 이름 뷰의 클릭 이벤트 사용 여부
         */
        fun setProfileNameViewClickable(clickable: Boolean) =
            apply {
                this.profileNameViewClickable = clickable
            }

        /**
         * 광고 제목 뷰를 설정합니다.
         *
         * @param view 광고 제목을 표시할 TextView
         * @see titleView 광고 제목 뷰
         */
        fun setTitleView(view: TextView) =
            apply {
                this.titleView = view
            }

        /**
         * 광고 제목 뷰의 클릭 이벤트 사용 여부를 설정합니다.
         *
         * @param clickable 클릭 이벤트를 사용하면 `true`, 그렇지 않으면 `false`
         * @see titleViewClickable 광고 제목 뷰의 클릭 이벤트 사용 여부
         */
        fun setTitleViewClickable(clickable: Boolean) =
            apply {
                this.titleViewClickable = clickable
            }
    }
}
