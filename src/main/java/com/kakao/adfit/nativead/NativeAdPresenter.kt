/*
 * Binds one native ad's assets onto the views of a NativeAdLayout and later tears those bindings
 * down. The init block builds one binding per view the layout provides, plus a click binding where
 * that view is marked clickable, and collects them all in a list that dispose() releases in one
 * pass. The container binding is created first because its exposure tracker drives video autoplay.
 * Every click path shares one ClickTimestamp and one landing-page handler that routes URLs to the
 * binder's listeners, and an ON_DESTROY from the given lifecycle unbinds the binder.
 */
package com.kakao.adfit.nativead

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.kakao.adfit.ad.AdEvent
import com.kakao.adfit.ad.ViewableCondition
import com.kakao.adfit.ad.AdHost
import com.kakao.adfit.ads.media.CatalogAd
import com.kakao.adfit.ads.media.CatalogAdItemView
import com.kakao.adfit.ads.media.CatalogAdView
import com.kakao.adfit.ads.media.MediaAdView
import com.kakao.adfit.ads.media.NativeAdBinder
import com.kakao.adfit.ads.media.NativeAdLayout
import com.kakao.adfit.ads.media.NativeAdVideoPlayPolicy
import com.kakao.adfit.catalog.AdClickHandler
import com.kakao.adfit.common.lifecycle.LifecycleBinder
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.LifecycleCallback
import com.kakao.adfit.exposure.ViewExposureTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * imageContainer is a plain constructor parameter rather than a property, so it is only reachable
 * while init builds the image, media and catalog bindings.
 */
internal class NativeAdPresenter(
    val binder: NativeAdBinder,
    val layout: NativeAdLayout,
    private val lifecycle: Lifecycle,
    private val ad: NativeAdInfo,
    imageContainer: ImageContainer,
) {
    /**
     * Holds every binding made in init, in creation order; dispose() releases each one and empties
     * the list.
     */
    private val bindings = ArrayList<BaseDescriptionBinder>()
    /**
     * A single instance handed to every click, info-click and catalog-item handler, so all of them
     * consult the same click state.
     */
    private val clickCondition = ClickTimestamp()

    /**
     * Returns true when the private event listener is set and its call yields a non-null value;
     * only otherwise is the landing URL listener asked, and it counts only if it returns true.
     * With no listeners set the result is false.
     */
    private val handleOpenLandingPage: (String) -> Boolean = { url ->
        binder.privateAdEventListener?.onPrivateAdEvent(url) != null ||
            binder.landingUrlLoadListener?.onLandingUrlOpen(url) == true
    }

    /**
     * Ignores the clicked view and reports the whole binder to the click listener; does nothing
     * when no listener is set.
     */
    private val notifyOnClick: (View) -> Unit = {
        binder.adClickListener?.onAdClicked(binder)
    }

    /**
     * Property initializers run before init in declaration order, so this subscription is already
     * live while the bindings are built. Only ON_DESTROY has an effect, and it unbinds the binder;
     * dispose() cancels the subscription.
     */
    private val lifecycleDisposable: Disposable = LifecycleBinder.bind(
        lifecycle,
        object : LifecycleCallback<Lifecycle.Event> {
            override fun onNext(next: Lifecycle.Event) {
                if (next == Lifecycle.Event.ON_DESTROY) {
                    binder.unbind()
                }
            }
        }
    )
    /**
     * Assigned in init from the container binding; it must be set before createMediaVideoBinding
     * reads it.
     */
    private val viewableTracker: ViewExposureTracker

    init {
        // NativeAdContainer
        viewableTracker = createContainerBinding(layout.containerView).also { bindings.add(it) }.tracker
        if (layout.containerViewClickable) {
            bindings.add(createClickBinding(layout.containerView))
        }
        // The text binding is added whenever the view exists, even if the ad's asset is null,
        // because createTextBinding passes the null asset along.
        layout.titleView?.also { view ->
            bindings.add(createTextBinding(view, ad.headline))
            if (layout.titleViewClickable) {
                bindings.add(createClickBinding(view))
            }
        }
        layout.bodyView?.also { view ->
            bindings.add(createTextBinding(view, ad.description))
            if (layout.bodyViewClickable) {
                bindings.add(createClickBinding(view))
            }
        }
        layout.callToActionButton?.also { view ->
            bindings.add(createTextBinding(view, ad.body))
            bindings.add(createClickBinding(view))
        }
        layout.adInfoIconView?.also { view ->
            if (ad.isVerified) {
                bindings.add(
                    createBitmapImageBinding(
                        view,
                        ad.profileImage,
                        layout.adInfoIconResIds!!,
                        imageContainer
                    )
                )
            }
            // For auto-play ads the icon opens the info landing (brand name) through the
            // info-click handler instead of firing the regular ad click.
            if (ad.isAutoPlay) {
                bindings.add(createInfoClickBinding(view))
            } else {
                bindings.add(createClickBinding(view))
            }
        }
        // profileIconResIds must be non-null whenever the layout has a profile icon view, or the
        // !! throws.
        layout.profileIconView?.also { view ->
            bindings.add(
                createImageBinding(
                    view,
                    ad.icon,
                    layout.profileIconResIds!!,
                    imageContainer
                )
            )
            if (layout.profileIconViewClickable) {
                bindings.add(createClickBinding(view))
            }
        }
        layout.profileNameView?.also { view ->
            bindings.add(createTextBinding(view, ad.callToAction))
            if (layout.profileNameViewClickable) {
                bindings.add(createClickBinding(view))
            }
        }
        // The when covers the Image and Video media types; only the image branch honours
        // mediaAdViewClickable, and a video never gets an ad click binding here.
        layout.mediaAdView?.also { view ->
            when (ad.media) {
                is NativeAdInfo.Image -> {
                    bindings.add(
                        createMediaImageBinding(
                            view,
                            ad.media,
                            imageContainer
                        )
                    )
                    if (layout.mediaAdViewClickable) {
                        bindings.add(createClickBinding(view))
                    }
                }

                is NativeAdInfo.Video -> {
                    bindings.add(
                        createMediaVideoBinding(
                            view,
                            ad.media,
                            imageContainer,
                        )
                    )
                }
            }
            // 미디어 광고에 해당하는 광고 정보 위치가 설정될 수 있도록 함
            view.adInfoPosition = ad.clickArea
            // Visibility is read right after adInfoPosition is assigned; the info click handler is
            // attached only when that position view is shown.
            if (view.adInfoPositionView.visibility == View.VISIBLE) {
                bindings.add(createInfoClickBinding(view.adInfoPositionView))
            }
        }
        // A catalog is bound only when the ad carries an item list.
        layout.catalogAdView?.also { view ->
            ad.items?.also { items ->
                bindings.add(createCatalogBinding(view, items, imageContainer))
            }
        }
    }

    /**
     * Cancels the lifecycle subscription before releasing bindings. Clearing the list means a
     * repeated call finds no bindings left to dispose.
     */
    fun dispose() {
        lifecycleDisposable.dispose()
        bindings.forEach { binding ->
            binding.dispose()
        }
        bindings.clear()
    }

    // region [ BINDER ]
    private fun createTextBinding(
        view: TextView,
        text: NativeAdInfo.TextAsset?,
    ): BaseDescriptionBinder {
        return DescriptionBinderView(view, text)
    }

    private fun createImageBinding(
        view: ImageView,
        image: NativeAdInfo.Image?,
        ids: NativeAdLayout.ImageResIds,
        imageContainer: ImageContainer,
    ): BaseDescriptionBinder {
        return AdImageLoader(
            view,
            image,
            ids.defaultResId,
            ids.errorResId,
            imageContainer
        )
    }

    private fun createBitmapImageBinding(
        view: ImageView,
        image: NativeAdInfo.Image?,
        ids: NativeAdLayout.ImageResIds,
        imageContainer: ImageContainer,
    ): BaseDescriptionBinder {
        return ImageAdBinder(
            view,
            image,
            ids.defaultResId,
            ids.errorResId,
            imageContainer
        )
    }

    private fun createClickBinding(
        view: View,
    ): BaseDescriptionBinder {
        // Every click binding gets the same container view, landing URL, click event and click
        // tracking, so whichever clickable view is tapped reports the same ad click.
        return ClickBinder(
            view,
            layout.containerView,
            ad.landingUrl,
            ad.clickEvent,
            ad.clickEvent.click().tracking(),
            clickCondition,
            handleOpenLandingPage,
            notifyOnClick
        )
    }

    private fun createInfoClickBinding(
        view: View,
    ): BaseDescriptionBinder {
        // Info clicks open ad.brandName instead of ad.landingUrl, yet still go through the shared
        // click state and landing handler.
        return LandingPageClickListener(
            view,
            ad.brandName,
            clickCondition,
            handleOpenLandingPage
        )
    }

    private fun createMediaImageBinding(
        view: MediaAdView,
        image: NativeAdInfo.Image,
        imageContainer: ImageContainer,
    ): BaseDescriptionBinder {
        return MediaImageBinder(
            view,
            image,
            ad.advertiser,
            imageContainer
        )
    }

    private fun createMediaVideoBinding(
        view: MediaAdView,
        video: NativeAdInfo.Video,
        imageContainer: ImageContainer,
    ): BaseDescriptionBinder {
        // videoPlayPolicy is required for video media; a binder without one makes the !! throw
        // during init.
        return MediaVideoBinder(
            view,
            video,
            ad.advertiser,
            binder.videoPlayPolicy!!,
            ad.clickEvent,
            viewableTracker,
            imageContainer,
        )
    }

    /**
     * Returns the concrete ImpressionTracker type rather than BaseDescriptionBinder so init can
     * read its tracker as well as store it as a binding.
     */
    private fun createContainerBinding(
        view: View,
    ): ImpressionTracker {
        return ImpressionTracker(
            view,
            layout.name,
            lifecycle,
            ad.clickEvent,
            ad.viewableCondition,
            ad.isEnabled
        )
    }

    private fun createCatalogBinding(
        view: CatalogAdView,
        catalog: NativeAdInfo.ItemList,
        imageContainer: ImageContainer,
    ): BaseDescriptionBinder {
        // The catalog title comes from the callToAction asset's text and is null when that asset
        // is absent.
        return CatalogAdBinder(
            view,
            catalog,
            ad.callToAction?.text,
            ad.viewableCondition,
            clickCondition,
            handleOpenLandingPage,
            notifyOnClick
        )
    }
    // endregion

    private class CatalogAdBinder(
        view: CatalogAdView,
        catalog: NativeAdInfo.ItemList,
        title: String?,
        options: ViewableCondition?,
        clickCondition: ClickTimestamp,
        handleOpenLandingPage: (String) -> Boolean,
        notifyOnClick: (View) -> Unit
    ) : BaseDescriptionBinder() {

        /**
         * Non-null from init until the first release(); release nulls it so the item handlers are
         * disposed through this path only once.
         */
        private var disposable: Disposable? = null

        init {
            // Shared by the item factories and the disposable below; handlers join it whenever the
            // catalog view binds an item, which can be long after init.
            val list = ArrayList<AdClickHandler>()
            val listId = catalog.listId
            // Each catalog item is wrapped by createItemBinding, which captures this binder so a
            // later bind can check whether it is still active.
            view.catalogAd = CatalogAd(
                id = listId,
                title = title,
                items = catalog.map { item ->
                    createItemBinding(
                        options,
                        clickCondition,
                        handleOpenLandingPage,
                        notifyOnClick,
                        this,
                        list,
                        item
                    )
                }
            )
            // 아이템 클릭 핸들러들을 한 번만 해제하도록 함
            disposable = object : Disposable {
                // Guards against a second dispose, which would otherwise iterate the list again.
                private var disposed = false

                override fun isDisposed(): Boolean = disposed

                override fun dispose() {
                    if (isDisposed()) {
                        return
                    }
                    disposed = true
                    list.forEach {
                        it.dispose()
                    }
                    list.clear()
                }
            }
        }

        override fun release() {
            disposable?.dispose()
            disposable = null
        }

        companion object {

            /**
             * Declared in the companion object, so the item object captures only its arguments;
             * the owning binder is passed in explicitly.
             */
            private fun createItemBinding(
                options: ViewableCondition?,
                clickCondition: ClickTimestamp,
                handleOpenLandingPage: (String) -> Boolean,
                notifyOnClick: (View) -> Unit,
                binder: CatalogAdBinder,
                list: ArrayList<AdClickHandler>,
                item: NativeAdInfo.ItemList.Item
            ) = object : CatalogAd.CatalogAdItem(
                item
            ) {
                override fun bind(
                    v: CatalogAdItemView,
                    viewDelegate: AdHost,
                ): Disposable {
                    return AdClickHandler(
                        v,
                        viewDelegate,
                        item,
                        options,
                        clickCondition,
                        handleOpenLandingPage,
                        notifyOnClick
                    ).also { handler ->
                        binder.apply {
                            // A handler created after this binder is no longer active is disposed
                            // at once instead of being added to a list that nothing will clear
                            // again.
                            if (isActive()) {
                                list.add(handler)
                            } else {
                                handler.dispose()
                            }
                        }
                    }
                }
            }
        }
    }

    private class MediaImageBinder(
        private val view: MediaAdView,
        image: NativeAdInfo.Image,
        description: String?,
        imageContainer: ImageContainer
    ) : BaseDescriptionBinder() {
        private val viewModel: ImageAdDrawableState

        init {
            // The view model is created before any image load because Dispatchers.Main.immediate
            // can run setImage synchronously when init executes on the main thread.
            viewModel = ImageAdDrawableState(view, image)
            val url = image.url
            // A bitmap already held by the container is shown immediately; otherwise the load runs
            // in a coroutine.
            imageContainer.getBitmap(url)?.also { bitmap ->
                setImage(bitmap)
            } ?: run {
                // 화면에 표시할 이미지가 없는 경우
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                scope.launch {
                    imageContainer.loadBitmap(url)?.also { bitmap ->
                        if (isActive()) {
                            setImage(bitmap)
                        }
                    }
                }
            }
            view.mediaModel = viewModel
            view.contentDescription = description
        }

        fun setImage(image: Bitmap) {
            viewModel.drawable = BitmapDrawable(view.resources, image)
        }

        /**
         * Detaching the model from the view is all the release this binder needs; it holds no
         * subscription.
         */
        override fun release() {
            view.mediaModel = null
        }
    }

    private class MediaVideoBinder(
        private val view: MediaAdView,
        video: NativeAdInfo.Video,
        description: String?,
        policy: NativeAdVideoPlayPolicy,
        event: AdEvent,
        viewableTracker: ViewExposureTracker,
        imageContainer: ImageContainer,
    ) : BaseDescriptionBinder(), View.OnClickListener {
        private var viewModel: VideoViewModel
        private var disposable: Disposable? = null

        init {
            val context = view.context
            viewModel = VideoViewModel(
                context = context,
                view = view,
                mediaData = video,
                videoPlayPolicy = policy
            )
            // Without a thumbnail URL no placeholder image is loaded; otherwise the same
            // cache-then-coroutine path as MediaImageBinder is used.
            video.thumbnail?.url?.also { url ->
                imageContainer.getBitmap(url)?.also { bitmap ->
                    setImage(bitmap)
                } ?: run {
                    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                    scope.launch {
                        imageContainer.loadBitmap(url)?.also { bitmap ->
                            if (isActive()) {
                                setImage(bitmap)
                            }
                        }
                    }
                }
            }
            view.mediaModel = viewModel
            // Registering this binder as the listener replaces any click listener previously set
            // on the media view.
            view.setOnClickListener(this)
            view.contentDescription = description

            // When the viewability policy applies, each exposure ratio toggles autoplay: with a
            // threshold of 0.5, a ratio of 0.7 enables it and 0.3 disables it. clickOnPlay is
            // re-read from the viewable event on every update.
            if (!policy.ignoreViewableCondition) {
                // Video 노출 정책에 의한 경우
                disposable = viewableTracker.subscribe { ratio ->
                    if (ratio >= viewableTracker.ratioThreshold) {
                        viewModel.updateState(
                            enableAutoPlay = true,
                            clickOnPlay = event.viewable().isDone()
                        )
                    } else {
                        viewModel.updateState(
                            enableAutoPlay = false,
                            clickOnPlay = event.viewable().isDone()
                        )
                    }
                }
            } else {
                // Video play policy 를 무시하는 경우
                if (!event.viewable().isDone()) {
                    // The policy is ignored, so autoplay is enabled on every update; the
                    // subscription exists only to refresh clickOnPlay until the viewable event
                    // completes.
                    disposable = viewableTracker.subscribe { _ ->
                        viewModel.updateState(
                            enableAutoPlay = true,
                            clickOnPlay = event.viewable().isDone()
                        )
                        // Once viewability has been recorded, further exposure updates cannot
                        // change the state, so the subscription is dropped.
                        if (event.viewable().isDone()) {
                            disposable?.dispose()
                            disposable = null
                        }
                    }
                } else {
                    // Viewability was already recorded, so no tracker subscription is needed and
                    // the final state is set once.
                    viewModel.updateState(
                        enableAutoPlay = true,
                        clickOnPlay = true
                    )
                }
            }
        }

        /**
         * Detaches the model, releases the player state and ends any tracker subscription; nulling
         * disposable makes a repeated release skip the dispose.
         */
        override fun release() {
            view.mediaModel = null
            viewModel.release()
            disposable?.dispose()
            disposable = null
        }

        fun setImage(image: Bitmap) {
            viewModel.drawable = BitmapDrawable(view.resources, image)
        }

        override fun onClick(v: View) {
            // NOTE 비디오 영역 클릭시 광고 클릭처리를 하지 않는다
        }
    }
}
