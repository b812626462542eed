package com.kakao.adfit.ads.feed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.kakao.adfit.common.AdHost
import com.kakao.adfit.common.AdHost.AdHostListener
import com.kakao.adfit.common.ViewableCondition
import com.kakao.adfit.common.ClickRequest.Request
import com.kakao.adfit.common.ClickRequest.TouchPoint
import com.kakao.adfit.ads.media.CollectionAd
import com.kakao.adfit.ads.media.CollectionAdItemView
import com.kakao.adfit.ads.media.CollectionAdView
import com.kakao.adfit.ads.media.ImageAdLoadingState
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.exposure.PublicApi
import com.kakao.adfit.nativead.FeedAdPresenter
import com.kakao.adfit.nativead.ImageAdFlowBinding
import com.kakao.adfit.nativead.ImageAdViewController
import com.kakao.adfit.nativead.ModelFeedAd
import com.kakao.adfit.nativead.NativeAdInfo
import com.kakao.adfit.nativead.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@PublicApi
open class FeedAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /** 제목을 보여주는 TextView */
    var titleView: TextView? = null

    /** 본문을 보여주는 TextView */
    var bodyView: TextView? = null

    /** 프로필 이미지를 보여주는 ImageView */
    var profileIconView: ImageView? = null

    /** 이미지 로딩 상태가 변경되었을 때 불려집니다. */
    var onProfileIconImageLoadingStateChanged: ((ImageAdLoadingState) -> Unit)? = null

    /** 프로필 이름을 보여주는 TextView */
    var profileNameView: TextView? = null

    /** 이미지 / 비디오 광고 영역을 보여주는 [FeedMediaAdView] */
    var mediaAdView: FeedMediaAdView? = null

    /** 이미지 로딩 상태가 변경되었을 때 불려집니다. */
    var onMediaImageLoadingStateChanged: ((ImageAdLoadingState) -> Unit)? = null

    /** 컬렉션 광고(복수 이미지) 묶음 광고 영역을 보여주는 [CollectionAdView] */
    var collectionAdView: CollectionAdView? = null

    /** 버튼(CallToAction)을 보여주는 TextView */
    var callToActionButton: TextView? = null

    /** 광고 이벤트 문자열을 전달받아 처리 여부를 반환하는 콜백입니다. */
    var onPrivateAdEvent: ((adLabel: String) -> Boolean)? = null

    /** 광고 전체를 클릭시에 호출 됩니다. */
    var onAdClickEvent: ((FeedAd) -> Unit)? = null

    /** 현재 연결된 [FeedAd] (없을 수 있음) */
    var feedAd: FeedAd? = null
        set(value) {
            // Assigning the same ad again is a no-op, so the presenter is not disposed and
            // rebuilt.
            if (field == value) {
                return
            }
            field = value
            // The old presenter is disposed before the new one replaces it.
            viewModel?.dispose()
            setViewModel(
                if (value is ModelFeedAd) {
                    if (Logger2.isEnabled()) {
                        Logger2.d("${host.name}.feedNativeAd = ${value.model.id}")
                    }
                    // The lambdas read onPrivateAdEvent and onAdClickEvent when invoked, so
                    // handlers set after the ad still apply; with no private handler the event
                    // counts as unhandled.
                    FeedAdPresenter(
                        this,
                        host,
                        value.model,
                        value.extra,
                        value.model.sessionInfo,
                        { onPrivateAdEvent?.invoke(it) ?: false },
                        { onAdClickEvent?.invoke(value) }
                    )
                } else {
                    if (Logger2.isEnabled()) {
                        Logger2.d("${host.name}.feedNativeAd = null")
                    }
                    null
                }
            )
        }

    /**
     * @property profileIconImageLoadingState return the loading state of the profile icon ([ImageAdLoadingState])
     */
    var profileIconImageLoadingState: ImageAdLoadingState = ImageAdLoadingState.Idle
        /**
         * Only a changed state is applied; a Success drawable is shown before the callback runs.
         */
        private set(value) {
            if (field != value) {
                field = value
                if (value is ImageAdLoadingState.Success) {
                    profileIconView?.setImageDrawable(value.drawable)
                }
                onProfileIconImageLoadingStateChanged?.invoke(value)
            }
        }

    /**
     * @property mediaImageLoadingState return the loading state of the media image ([ImageAdLoadingState])
     */
    var mediaImageLoadingState: ImageAdLoadingState = ImageAdLoadingState.Idle
        private set(value){
            if (field != value) {
                field = value
                onMediaImageLoadingStateChanged?.invoke(value)
            }
        }

    /**
     * @property scope CoroutineScope of this AdLayout connected to a Window.
     */
    private var scope: CoroutineScope? = null

    /**
     * @property job A job that cancels the scope if this view is still not attached to a window 500ms after the scope was created.
     */
    private var job: Job? = null

    /**
     * @property viewModel A view model for bridging data between UI and this view.
     */
    private var viewModel: FeedAdPresenter? = null

    /**
     * @property attached Returns `true` if this view is attached to a window.
     */
    private var attached = false

    private var touchDownEvent: TouchPoint? = null

    private var touchUpEvent: TouchPoint? = null

    /** 광고뷰와 관련하여 콜백을 받는 listener */
    private var viewCallback: AdHostListener? = null

    /** 제목 (titleView) 영역에서 클릭 이벤트 처리 여부 */
    var titleViewClickable: Boolean = true

    /** 본문 (bodyView) 영역에서 클릭 이벤트 처리 여부 */
    var bodyViewClickable: Boolean = true

    /** 프로필 아이콘 (profileIconView) 영역에서 클릭 이벤트 처리 여부 */
    var profileIconViewClickable: Boolean = true

    /** 프로필 이름 (profileNameView) 영역에서 클릭 이벤트 처리 여부 */
    var profileNameViewClickable: Boolean = true

    /**
     * A host object that provides the state of this view and the touch points used when creating a click request.
     */
    private val host = object : AdHost {
        // Fixed at construction from this layout's hash code, so the name stays the same for the
        // view's lifetime.
        private val viewName = "FeedNativeAdView@${this@FeedAdLayout.hashCode()}"

        override val name: String
            get() = viewName

        override val context: Context
            get() = this@FeedAdLayout.context

        override fun isWindowFocused(): Boolean {
            return hasWindowFocus()
        }

        override fun setListener(listener: AdHostListener) {
            viewCallback = listener
        }

        override fun isAttached(): Boolean {
            // Both must hold: attached follows this view's own attach callbacks,
            // isAttachedToWindow the framework state.
            return attached && isAttachedToWindow
        }

        override fun viewWidth(): Int {
            // Measured size, 0 before the first measure pass.
            return measuredWidth
        }

        override fun viewHeight(): Int {
            return measuredHeight
        }

        override fun isWindowVisible(): Boolean {
            return windowVisibility == View.VISIBLE
        }

        override fun createRequest(): Request {
            return Request.create(
                this@FeedAdLayout,
                this@FeedAdLayout,
                touchDownEvent,
                touchUpEvent
            )
        }

        override fun isVisible(): Boolean {
            return visibility == View.VISIBLE
        }
    }

    /**
     * CreateScope creates a new scope, sets it as this.scope, and launches a new job if the view is not
     * attached to a window.
     *
     * @return The CoroutineScope instance.
     */
    private fun createScope(): CoroutineScope {
        // SupervisorJob keeps one failing collector from cancelling the others; Main.immediate
        // runs collectors on the main thread without a re-dispatch when already there.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        // A previous scope would keep its collectors running, so it is cancelled first.
        scope?.cancel()
        scope = coroutineScope

        // Only one watchdog may exist; an older one would otherwise cancel the new scope.
        job?.cancel()
        // The scope is created while detached only if the view is still detached here; this
        // watchdog cancels it 500 ms later if no attach has happened. onAttachedToWindow cancels
        // the watchdog.
        job = if (!isAttachedToWindow) {
            coroutineScope.launch {
                try {
                    delay(500)

                    if (!isAttachedToWindow) {
                        cancelJobs()
                    }
                } catch (e: Exception) {
                    // Ignored
                }
            }
        } else {
            null
        }

        return coroutineScope
    }

    /**
     * Cancel the job and scope.
     */
    private fun cancelJobs() {
        job?.cancel()
        job = null

        scope?.cancel()
        scope = null
    }

    /**
     * Listener for click events.
     */
    protected val onAdViewClickListener: OnClickListener = OnClickListener { view ->
        onAdViewClick(view)
    }

    /**
     * 광고를 클릭 했을 때 처리 수행
     */
    private fun onAdViewClick(view: View) {
        // Clicks are ignored while no presenter is set.
        viewModel?.onAdClickEvent(view)
    }

    private fun bindText(view: TextView?, text: CharSequence?, isClickable: Boolean) {
        view?.let {
            it.text = text ?: ""
            // A false flag only skips attaching; a listener attached earlier stays on the view.
            // Null text becomes an empty string.
            if (isClickable) {
                it.setOnClickListener(onAdViewClickListener)
            }
        }
    }

    private fun observeViewModel(scope: CoroutineScope, model: FeedAdPresenter) {
        model.profileImage
            .onEach { profileIconImageLoadingState = it }
            .launchIn(scope)
        model.backgroundImage
            .onEach { mediaImageLoadingState = it }
            .launchIn(scope)
    }

    private fun setViewModel(value: FeedAdPresenter?) {
        // viewModel must be set before updateMedia, which reads this property rather than the
        // parameter.
        viewModel = value
        if (value == null) {
            // Cancelling the scope stops the profile image collector of the previous presenter.
            cancelJobs()
            mediaAdView?.setViewModel(null)
            profileIconImageLoadingState = ImageAdLoadingState.Idle
            // Both states end as Idle, since the profile state was just reset.
            mediaImageLoadingState = profileIconImageLoadingState
            return
        }
        // The subclass hook runs before observing and binding.
        this.onViewModelChanged(value)
        observeViewModel(createScope(), value)
        value.adModel.run {
            bindText(titleView, profileIcon?.text, titleViewClickable)
            bindText(bodyView, mainImage?.text, bodyViewClickable)
            bindText(profileNameView, iconImage?.text, profileNameViewClickable)
            // The call-to-action button always gets the click listener, whatever the clickable
            // flags say.
            bindText(callToActionButton, thumbnail?.text, true) // IMPORTANT: always set
            updateProfileIcon(profileIconView, profileIconViewClickable)
            updateMedia(mediaAdView, appInfo, value.description)
            updateCollection(collectionAdView, buttonInfo, sessionInfo, value::handleOpenLandingPage)
        }
    }

    /**
     * Updates the collection view with the given CollectionItems and ViewableCondition.
     *
     * @param view A nullable CollectionAdView that is the view to be updated.
     * @param collectionItems nullable NativeAdInfo.ThumbList that contains data about the items to be displayed in the collection.
     * @param viewableCondition nullable ViewableCondition that specifies the conditions under which views are counted.
     * @param handleOpenLandingPage a function that handles opening the landing page of the ad.
     */
    fun updateCollection(
        view: CollectionAdView?,
        collectionItems: NativeAdInfo.ThumbList?,
        viewableCondition: ViewableCondition?,
        handleOpenLandingPage: (view: View, destUrl: String) -> Unit,
    ) {
        if (view == null) return
        // Null items clear any collection shown earlier.
        view.collection = if (collectionItems != null) {
            CollectionAd(
                collectionItems.listId,
                collectionItems.map { item ->
                    object : CollectionAd.Item() {
                        // Each item builds its controller only when its item view is created.
                        override fun createView(
                            v: CollectionAdItemView,
                            viewDelegate: AdHost
                        ): ImageAdViewController {
                            return ImageAdViewController(
                                v,
                                viewDelegate,
                                item,
                                viewableCondition,
                                handleOpenLandingPage
                            )
                        }
                    }
                }
            )
        } else {
            null
        }
    }

    /**
     * Updates the media view with the given [view], [media] and [altText] parameters.
     *
     * @param view The FeedMediaAdView to be updated with new media viewModel.
     * @param media The NativeAdInfo.Media object containing the media information.
     * @param altText The alternate text to be set as content description for the view.
     */
    fun updateMedia(view: FeedMediaAdView?, media: NativeAdInfo.Media?, altText: String?) {
        // Nothing changes when no presenter is set; media that is neither Image nor Video clears
        // the media view model.
        view?.let { v ->
            viewModel?.let {
                v.setViewModel(
                    when (val m = media) {
                        is NativeAdInfo.Image -> ImageAdFlowBinding(
                            m.width,
                            m.height,
                            it.backgroundImage,
                            it::onAdClickEvent
                        )
                        is NativeAdInfo.Video -> VideoViewModel(context, m, it.backgroundImage, it::onAdClickEvent)
                        else -> null
                    }
                )
                v.contentDescription = altText
            }
        }
    }

    /**
     * Updates the ProfileIcon view with the given view.
     *
     * @param view The ImageView to update.
     * @param isClickable Whether a click on the view is handled as an ad click.
     */
    fun updateProfileIcon(view: ImageView?, isClickable: Boolean) {
        // Same rule as bindText: false does not remove an existing listener.
        if (!isClickable) return
        view?.setOnClickListener(onAdViewClickListener)
    }

    /**
     * If the view is attached to a window, and the scope is null, then create a new scope and observe the view model.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set before notifying, so the listener's isAttached() call already returns true.
        attached = true
        viewCallback?.onAttachStateChange()
        // The view is attached, so the 500 ms watchdog is no longer needed.
        job?.cancel()
        job = null
        viewModel?.run {
            // A detach or the watchdog leaves scope null; a new scope is created and the presenter
            // observed again. A scope that survived is reused.
            if (scope == null) {
                observeViewModel(createScope(), this)
            }
            // Images are refreshed on every attach while a presenter is set.
            refreshImages()
        }
    }

    /**
     * Cancel all jobs and set "attached" to false.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The scope is cancelled before attached is cleared; the listener is notified last, when
        // isAttached() already returns false.
        cancelJobs()
        attached = false
        viewCallback?.onAttachStateChange()
    }

    /**
     * After the view is laid out, notify the view callback.
     *
     * @param changed Whether the view has changed.
     * @param left The left edge of the child in pixels.
     * @param top The top of the child view.
     * @param right The right edge of the child in pixels.
     * @param bottom The bottom of the child view.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Layout changes are forwarded after super has positioned the children.
        viewCallback?.onLayoutChange()
    }

    /**
     * Handles the change of ViewModel.
     *
     * @param viewModel The new ViewModel instance.
     */
    internal open fun onViewModelChanged(viewModel: FeedAdPresenter) {

    }

    /**
     * When the visibility of the view changes, notify the view callback.
     *
     * @param changedView The view whose visibility changed. This may be
     *                    this view or an ancestor view.
     * @param visibility The new visibility, one of {@link #VISIBLE},
     *                   {@link #INVISIBLE} or {@link #GONE}.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        viewCallback?.onVisibilityChange()
    }

    /**
     * The focus of the window changed.
     *
     * @param hasWindowFocus Whether the window of this view hierarchy has focus.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        viewCallback?.onWindowFocusChange()
    }

    /**
     * The visibility of the window containing this view changed (also changes when window shown).
     *
     * @param visibility Returns the new visibility, one of {@link #VISIBLE},
     *                   {@link #INVISIBLE} or {@link #GONE}.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        viewCallback?.onWindowVisibilityChange()
    }

    /**
     * Dispatch TouchEvent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture clears the old up point, so a down is never paired with the up
                // from an earlier gesture.
                touchDownEvent = TouchPoint(ev.x, ev.y)
                touchUpEvent = null
            }

            MotionEvent.ACTION_UP -> {
                touchUpEvent = TouchPoint(ev.x, ev.y)
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture leaves no points, so a later click request is built with
                // both points null.
                touchDownEvent = null
                touchUpEvent = null
            }
        }
        // Touch points are recorded before super dispatches, so a click listener fired on
        // ACTION_UP inside super already sees the up point when createRequest runs.
        return super.dispatchTouchEvent(ev)
    }
}
