/*
 * Holds the views that a brand search ad is drawn into, and can be built directly or through the
 * nested Builder. The constructor normalizes its optional inputs and rejects a layout that has no
 * content view. The bound binder is not kept in a field: it is stored as a tag on the container
 * view, so the container view holds the link. BrandSearchAdBinder.bind sets both that tag and
 * adUnitId, and setting adUnitId rebuilds the log name.
 */
package com.kakao.adfit.ads.search

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.kakao.adfit.ads.R
import com.kakao.adfit.n.PublicApi

/**
 * 브랜드 검색 광고를 렌더링할 view들을 담는 class
 *
 * NativeAd 광고를 표현하기 위한 belows view 들을 포함(null 허용)하고 있습니다.
 * titleView, bodyView, profileIconView, profileNameView, callToActionButtons
 */
@PublicApi
public class BrandSearchAdLayout
{
    public val containerView: ViewGroup
    public val containerViewClickable: Boolean
    public val titleView: TextView?
    public val bodyView: TextView?
    public val profileIconView: ImageView?
    public val profileIconResIds: ImageResIds?
    public val profileNameView: TextView?
    public val plusFriendButton: View?
    public val callToActionButtons: List<Button>?
    internal var name: String
        private set

    internal var adUnitId: String? = null
        set(value)
        {
            // The name is rebuilt only when the id changes, and a null id shows as unknown. For
            // example, id "abc" gives BrandSearchAdLayout("abc") followed by @ and the container
            // hash.
            if (field != value)
            {
                field = value
                name = "BrandSearchAdLayout(\"${value ?: "unknown"}\")@${containerView.hashCode()}"
            }
        }

    // The binder lives in the container view's tag, so two layouts that wrap the same container
    // see the same binder. The getter returns null when the tag is missing or holds another type.
    public var binder: BrandSearchAdBinder?
        get() = containerView.getTag(R.id.adfit_binder) as? BrandSearchAdBinder
        internal set(value) = containerView.setTag(R.id.adfit_binder, value)

    public constructor(
        containerView: ViewGroup,
        containerViewClickable: Boolean = false,
        titleView: TextView? = null,
        bodyView: TextView? = null,
        profileIconView: ImageView? = null,
        profileIconResIds: ImageResIds? = null,
        profileNameView: TextView? = null,
        plusFriendButton: View? = null,
        callToActionButtons: List<Button>? = null
    ) : super()
    {
        this.containerView = containerView
        this.containerViewClickable = containerViewClickable
        this.titleView = titleView
        this.bodyView = bodyView
        this.profileIconView = profileIconView
        // Resource ids are dropped when there is no icon view to apply them to.
        this.profileIconResIds = if (profileIconView == null) null else profileIconResIds
        this.profileNameView = profileNameView
        this.plusFriendButton = plusFriendButton
        // An empty list is stored as null, so code that reads this field only needs to check for
        // null.
        this.callToActionButtons = if (callToActionButtons.isNullOrEmpty()) null else callToActionButtons
        this.name = "BrandSearchAdLayout@${containerView.hashCode()}"

        // plusFriendButton and containerViewClickable do not count as content. A layout that holds
        // only those still throws. The check uses the normalized button list, so an empty list
        // counts as absent.
        if (titleView == null
            && bodyView == null
            && profileIconView == null
            && profileNameView == null
            && this.callToActionButtons == null
        )
        {
            throw IllegalArgumentException("BrandSearchAdLayout is empty")
        }
    }

    @PublicApi
    public class ImageResIds(
        val defaultResId: Int,
        val errorResId: Int = 0
    )

    /**
     * {@link BrandSearchAdLayout}를 생성할 Builder
     */
    @PublicApi
    public class Builder(private val containerView: ViewGroup)
    {
        /**
         * Each field starts at the same default as the matching constructor parameter, so a field
         * left unset acts like an omitted argument.
         */
        private var containerViewClickable = false
        private var titleView: TextView? = null
        private var bodyView: TextView? = null
        private var profileIconView: ImageView? = null
        private var profileIconResIds: ImageResIds? = null
        private var profileNameView: TextView? = null
        private var plusFriendButton: View? = null
        private var callToActionButtons: List<Button>? = null

        public fun setContainerViewClickable(clickable: Boolean): Builder
        {
            containerViewClickable = clickable
            return this
        }

        public fun setTitleView(view: TextView): Builder
        {
            this.titleView = view
            return this
        }

        public fun setBodyView(view: TextView): Builder
        {
            this.bodyView = view
            return this
        }

        /**
         * A new call replaces both the view and the resource ids. Leaving out resIds clears ids
         * set by an earlier call.
         */
        public fun setProfileIconView(view: ImageView, resIds: ImageResIds? = null): Builder
        {
            this.profileIconView = view
            this.profileIconResIds = resIds
            return this
        }

        public fun setProfileNameView(view: TextView): Builder
        {
            this.profileNameView = view
            return this
        }

        public fun setPlusFriendButton(view: View): Builder
        {
            this.plusFriendButton = view
            return this
        }

        public fun setCallToActionButtons(button: List<Button>): Builder
        {
            this.callToActionButtons = button
            return this
        }

        /**
         * {@link BrandSearchAdLayout} 생성
         */
        public fun build(): BrandSearchAdLayout
        {
            // Throws IllegalArgumentException from the constructor when no content view was set.
            // The Builder can be reused, and each call returns a new layout.
            return BrandSearchAdLayout(
                containerView,
                containerViewClickable,
                titleView,
                bodyView,
                profileIconView,
                profileIconResIds,
                profileNameView,
                plusFriendButton,
                callToActionButtons
            )
        }
    }
}
