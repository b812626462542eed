/*
 * Shows a banner ad inside a RelativeLayout by loading the ad page into a web view. Requests go
 * through AdManager, which calls back onBannerReady; showBanner then builds a web view through
 * WebViewHolder, sizes it from the banner's spec and loads the page with the banner token. When
 * the page loads, the web view is kept, the placeholder media layout is removed, the banner is
 * bound for exposure tracking and video playback follows the volumeMonitor's visible ratio.
 * Window, visibility, focus and layout overrides forward each change to AdManager once the
 * initialized flag is set, and touch points recorded in dispatchTouchEvent feed click requests.
 */
package com.kakao.adfit.ads.talk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.kakao.adfit.ad.AdHost.Callback as AdHostListener
import com.kakao.adfit.a.AdWebView
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.OnPrivateAdEventListener
import com.kakao.adfit.ads.R
import com.kakao.adfit.ads.ba.BannerAd
import com.kakao.adfit.ads.ba.BannerSpec
import com.kakao.adfit.ads.media.widget.FrameMediaLayout
import com.kakao.adfit.b.AdManagerCallback
import com.kakao.adfit.b.WebViewHolder
import com.kakao.adfit.bizboard.AdManager
import com.kakao.adfit.exposure.AdFitHelper
import com.kakao.adfit.exposure.AdFitSdk
import com.kakao.adfit.exposure.AspectRatioHelper
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.exposure.ExposureConfig
import com.kakao.adfit.exposure.Logger2
import com.kakao.adfit.exposure.ViewExposureTracker
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Talk 배너 광고를 보여줄때 사용하는 뷰입니다.
 */
class TalkBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {

    /**
     * Built from the class name and identity hash; setAdUnitId replaces it, but volumeMonitor and
     * the AdManager callback read it only once, at construction, so they keep this first value.
     */
    private var logTag = "${TalkBannerAdView::class.simpleName}@${hashCode()}"

    // 광고를 그리는 웹뷰 관리
    private var webViewHolder = WebViewHolder(this)

    /**
     * Exposure tracker over this view, shared with AdManager and subscribed to in onPageLoaded, so
     * one ratio source drives both exposure and video playback.
     */
    private val volumeMonitor = ViewExposureTracker(logTag, this)

    // 뷰를 통해 광고 컨트롤 담당
    private val adManager = AdManager(object : AdManagerCallback {
        // 생성 시점의 이름을 유지합니다.
        private val name = logTag

        override fun getName(): String = name
        override fun getContext(): Context = this@TalkBannerAdView.context
        override fun isVisibleToUser(): Boolean = visibility == View.VISIBLE
        override fun isWindowVisible(): Boolean = windowVisibility == View.VISIBLE
        override fun isWindowFocused(): Boolean = hasWindowFocus()
        // Requires both the view's own attached flag and the framework's attach state, so exposure
        // counts only after onAttachedToWindow has run past its initialized guard.
        override fun isAttachedForExposure(): Boolean = attached && isAttachedToWindow
        override fun measuredWidth(): Int = measuredWidth
        override fun measuredHeight(): Int = measuredHeight
        // Uses the last recorded touch points; either may be null if no touch happened or the
        // gesture was cancelled.
        override fun createClickRequest(): ClickRequest.Data =
            ClickRequest.Data.create(this@TalkBannerAdView, this@TalkBannerAdView, touchDown, touchUp)

        override fun onBannerReady(bannerAd: BannerAd) {
            // Stored before drawing so onRenderProcessGone can tell whether a crashed page still
            // belongs to the current banner.
            currentBannerAd = bannerAd
            showBanner(bannerAd)
        }

        override fun createExposureConfig(
            bannerAd: BannerAd,
            onExposed: () -> Unit,
            onViewable: () -> Unit
        ): ExposureConfig {
            // For a fixed-size spec, the height is derived from width and ratio in float before
            // rounding: width 300 with ratio 16:9 gives 300 * 9 / 16 = 168.75 dp, converted to px
            // and then rounded, so the fraction is not lost to integer division.
            return ExposureConfig.Builder(getName(), this@TalkBannerAdView).apply {
                when (val bannerSize = bannerAd.size) {
                    is BannerSpec.FixedSize -> {
                        setWidth(DensityUtils.dpToPx(context, bannerSize.width))
                        setHeight(
                            DensityUtils.dpToPx(
                                context,
                                bannerSize.width * bannerSize.ratioHeight / bannerSize.ratioWidth.toFloat()
                            ).roundToInt()
                        )
                    }

                    is BannerSpec.Size2 -> {
                        setWidth(DensityUtils.dpToPx(context, bannerSize.width))
                        setHeight(DensityUtils.dpToPx(context, bannerSize.height))
                    }
                }
                // The exposure ratio threshold comes from the banner itself, not from the view.
                setRatioThreshold(bannerAd.exposureRatio)
                setOnExposed(onExposed)
                setOnViewable(onViewable)
            }.build()
        }

        override fun releaseWebView() {
            // AdManager decides when the web views are released; the view only delegates to the
            // holder.
            webViewHolder.release()
        }

        override fun onHostListener(listener: AdHostListener) {
            // Nothing to do
        }
    }, volumeMonitor = volumeMonitor)

    /**
     * Holds the max-size limits set through setAdContentMax* and rewrites measure specs in
     * onMeasure.
     */
    private val sizeConstraint = AspectRatioHelper(this, -1f)
    /**
     * Stays false while the RelativeLayout constructor runs, because Kotlin initializers run after
     * the super constructor; overrides such as setTag or the visibility callbacks can be called
     * from there before webViewHolder and adManager exist, and they check this flag.
     */
    private var initialized = false
    private var mediaLayout: FrameMediaLayout? = null
    private var muteSubscription: Disposable? = null
    private var currentBannerAd: BannerAd? = null
    private var touchDown: ClickRequest.TouchPoint? = null
    private var touchUp: ClickRequest.TouchPoint? = null

    /**
     * Set and cleared only in the attach and detach callbacks, and read by isAttachedForExposure.
     */
    private var attached = false

    init {
        // Set first so overrides called later in this block or after it see a fully built object.
        initialized = true
        isFocusable = true
        isFocusableInTouchMode = true
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        background = null
        setPadding(0, 0, 0, 0)

        // In the layout editor only a coloured placeholder label is added; the SDK is not
        // initialized and no ad unit is read.
        if (isInEditMode) {
            val textView = TextView(context).apply {
                text = "AdFit Ad Area"
                textSize = DensityUtils.dpToPx(context, 25f)
                applyTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                applyBackgroundColor(Color.argb(0xff, 0x00, 0x99, 0xcc))
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                    addRule(CENTER_IN_PARENT)
                }
            }
            addView(textView)
        } else {
            // Any non-Activity context throws IllegalArgumentException here, before the SDK is
            // initialized.
            require(context is Activity) { "Context must be Activity context!" }

            // SDK를 초기화합니다.
            AdFitSdk.initialize(context)

            // xml layout일때 AdUnitId셋팅
            attrs?.getAttributeValue(null, "adUnitId")?.also {
                // The adUnitId attribute is read with no namespace; blank values are ignored, so
                // the id then must be set in code.
                if (it.isNotBlank()) {
                    setAdUnitId(it)
                }
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("$logTag is created.")
        }
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)
        // A listener set as the plain tag is also stored under the private key, which goes through
        // the keyed overload below and reaches the web views.
        if (tag is OnPrivateAdEventListener) {
            setTag(R.id.adfit_private, tag)
        }
    }

    override fun setTag(key: Int, tag: Any?) {
        super.setTag(key, tag)
        // The initialized check skips forwarding while the super constructor runs, when
        // webViewHolder is not yet assigned; the tag is still stored and showBanner applies it
        // later.
        if (initialized && key == R.id.adfit_private) {
            if (tag is OnPrivateAdEventListener) {
                // Both existing web views get the listener; web views created later read it from
                // the tag in showBanner.
                webViewHolder.primary()?.setOnPrivateAdEventListener(tag)
                webViewHolder.secondary()?.setOnPrivateAdEventListener(tag)
            }
        }
    }

    // 2.Banner광고 노출
    private fun showBanner(bannerAd: BannerAd) {
        // Once the holder is released nothing is drawn; only onRenderProcessGone puts a fresh
        // holder in place.
        if (webViewHolder.isReleased()) return
        val webView = try {
            webViewHolder.create(context)
        } catch (e: Throwable) {
            // A creation failure is logged and reported to AdManager as FAIL_TO_DRAW for this
            // banner, and the view stays empty.
            val message = "Failed to create a WebView: $e"
            Logger2.error(message)
            adManager.reportError(bannerAd, AdError.FAIL_TO_DRAW, message)
            return
        }
        when (val bannerSize = bannerAd.size) {
            is BannerSpec.FixedSize -> {
                // Fixed-size banners keep their aspect ratio; minimum sizes are set only for a
                // positive width, using the same float height as the exposure config.
                webView.setRatio(bannerSize.ratioWidth, bannerSize.ratioHeight)
                if (bannerSize.width > 0) {
                    webView.minimumWidth = DensityUtils.dpToPx(context, bannerSize.width)
                    webView.minimumHeight = DensityUtils.dpToPx(
                        context,
                        bannerSize.width * bannerSize.ratioHeight / bannerSize.ratioWidth.toFloat()
                    ).roundToInt()
                }
                webView.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        .apply { addRule(CENTER_IN_PARENT) }
            }

            is BannerSpec.Size2 -> {
                // A width of exactly 320 dp fills the parent, so 320x50 spans the parent at 50 dp
                // high, while 300x250 gets a fixed pixel width.
                val width =
                    if (bannerSize.width == 320) LayoutParams.MATCH_PARENT
                    else DensityUtils.dpToPx(context, bannerSize.width)
                val height = DensityUtils.dpToPx(context, bannerSize.height)
                webView.layoutParams =
                    LayoutParams(width, height).apply { addRule(CENTER_IN_PARENT) }
            }
        }

        (getTag(R.id.adfit_private) as? OnPrivateAdEventListener)?.also {
            webView.setOnPrivateAdEventListener(it)
        }

        // The page callbacks are extensions on AdWebView, where this is the web view, so the view
        // is passed in explicitly.
        val self = this
        webView.setSpecialLandingLauncher(LandingUrlHandler(self))
        webView.setOnPageLoadListener { webView.onPageLoaded(self, bannerAd, it) }
        webView.setOnPageErrorListener { webView.onPageError(self, bannerAd, it) }
        webView.setOnNewPageOpenListener { webView.onNewPageOpen(self, bannerAd, it) }
        webView.setOnRenderProcessGoneListener { webView.onRenderProcessGone(self, bannerAd) }

        //webView url로딩
        val baseUrl = adManager.getBaseUrl().let { url ->
            if (url.isBlank() || url.startsWith("https://display.ad.example/")) {
                "https://display.ad.example/"
            } else {
                try {
                    Uri.parse(url).let { uri ->
                        Uri.Builder().scheme(uri.scheme).authority(uri.authority).build().toString()
                    }
                } catch (e: Exception) {
                    "https://display.ad.example/"
                }
            }
        }
        // The banner token is loaded against the base URL; page load, error and open events arrive
        // through the listeners set above.
        webView.loadPage(baseUrl, bannerAd.token)
    }

    /**
     * 광고를 종료하고 리소스를 해제합니다.
     */
    fun destroy() {
        // Only AdManager is told; web view release goes through the releaseWebView callback.
        adManager.onDestroy()
        Logger2.info("Terminated AdFit Ad")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Coordinates are relative to this view; the event is always passed on, so child views
        // still get it.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDown = ClickRequest.TouchPoint(ev.x, ev.y)
                // A new press clears the old release point, so a stale up is never paired with a
                // new down.
                touchUp = null
            }

            MotionEvent.ACTION_UP -> touchUp = ClickRequest.TouchPoint(ev.x, ev.y)
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture leaves no touch points, so a later click request carries
                // nulls.
                touchDown = null
                touchUp = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 광고 요청과 관련한 [Bundle]객체를 반환합니다.
     */
    fun getExtras(): Bundle? {
        return adManager.getExtras()
    }

    /**
     * 로드한 광고가 동영상 광고인지 확인 합니다.
     *
     * @return 동영상 광고: true, 그 외: false
     */
    fun isVideoAd(): Boolean {
        return adManager.isVideoAd()
    }

    /**
     * 광고를 설정에 맞춰 로딩 합니다.
     */
    fun loadAd() {
        adManager.loadAd()
    }

    /**
     * 동영상 광고가 음소거되도록 하는 함수 입니다.
     */
    fun muteVideoAd() {
        // Only the secondary web view gets the mute message; without one nothing happens.
        webViewHolder.secondary()?.sendMessage("adfit:muteVideo")
    }

    override fun onAttachedToWindow() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("$logTag#onAttachedToWindow()")
        }
        super.onAttachedToWindow()
        if (!initialized) return
        // Set before notifying AdManager so isAttachedForExposure already reflects the new state.
        attached = true
        adManager.onAttachStateChanged()
    }

    override fun onDetachedFromWindow() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("$logTag#onDetachedFromWindow()")
        }
        super.onDetachedFromWindow()
        if (!initialized) return
        attached = false
        adManager.onAttachStateChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (Logger2.isDebugEnabled()) {
            val width = right - left
            val height = bottom - top
            // A zero or negative density falls back to 1 to avoid dividing by zero; 720 px at
            // density 2 logs as 360.0 dp.
            val density = context.resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
            val dpWidth = "%.1f".format(width / density)
            val dpHeight = "%.1f".format(height / density)
            Logger2.debug(
                "$logTag#onLayout(): [px = $width x $height] [dp = $dpWidth x $dpHeight] [density = $density]"
            )
        }
        super.onLayout(changed, left, top, right, bottom)
        if (!initialized) return
        adManager.onLayoutChanged()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        sizeConstraint.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The helper's results are passed to RelativeLayout as the measure specs, so the max-size
        // limits bound every child.
        super.onMeasure(sizeConstraint.getMeasuredWidth(), sizeConstraint.getMeasuredHeight())
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("$logTag#onVisibilityChanged(): $visibility")
        }
        super.onVisibilityChanged(changedView, visibility)
        if (!initialized) return
        adManager.onVisibilityChanged()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("$logTag#onWindowFocusChanged(): $hasWindowFocus")
        }
        super.onWindowFocusChanged(hasWindowFocus)
        if (!initialized) return
        adManager.onWindowFocusChanged()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("$logTag#onWindowVisibilityChanged(): $visibility")
        }
        super.onWindowVisibilityChanged(visibility)
        if (!initialized) return
        // Window visibility changes are sent to the same AdManager hook as view visibility, since
        // the callbacks expose both states.
        adManager.onVisibilityChanged()
    }

    /**
     * 광고를 일시정지합니다.
     */
    fun pause() {
        // AdManager is paused first, then each web view that exists.
        adManager.onPause()
        webViewHolder.primary()?.onPause()
        webViewHolder.secondary()?.onPause()
    }

    /**
     * name, value 쌍의 추가 정보를 설정합니다.
     */
    fun putExtra(name: String?, value: String?) {
        adManager.putExtra(name, value)
    }

    /**
     * 일시정지 되었던 광고를 재개합니다.
     */
    fun resume() {
        adManager.onResume()
        webViewHolder.primary()?.onResume()
        webViewHolder.secondary()?.onResume()
    }

    /**
     * 광고 콘텐츠의 최대 높이를 설정합니다.
     */
    fun setAdContentMaxHeight(height: Int) {
        sizeConstraint.setMaxHeight(height)
    }

    /**
     * 광고 콘텐츠의 최대 크기를 설정합니다.
     */
    fun setAdContentMaxSize(width: Int, height: Int) {
        sizeConstraint.setMaxSize(width, height)
    }

    /**
     * 광고 콘텐츠의 최대 폭을 설정합니다.
     */
    fun setAdContentMaxWidth(width: Int) {
        sizeConstraint.setMaxWidth(width)
    }

    /**
     * 광고 콘텐츠의 크기(dp)를 설정합니다.
     */
    fun setAdContentSize(width: Int, height: Int) {
        adManager.getAdSize().also {
            // The ad size is replaced only when width or height differs, so repeating the same
            // size does not call setAdSize again.
            if (it.width != width || it.height != height) {
                adManager.setAdSize(BannerSpec.Size2(width, height))
            }
        }

        // A placeholder media layout is sized only while there is no secondary web view; the same
        // instance is reused across calls.
        if (webViewHolder.secondary() == null) {
            (mediaLayout ?: FrameMediaLayout(context).also {
                mediaLayout = it
            }).let {
                // 320x100 is sized by its 3.2 ratio (320 / 100) with wrap content; other sizes
                // clear the ratio and use explicit sizes, with width 320 again filling the parent.
                if (width == 320 && height == 100) {
                    // 320x100은 비율로 크기를 맞춥니다.
                    it.aspectRatio = 3.2f
                    it.layoutParams =
                        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                            .apply { addRule(CENTER_IN_PARENT) }
                } else {
                    it.aspectRatio = 0f
                    val w =
                        if (width == 320) LayoutParams.MATCH_PARENT
                        else DensityUtils.dpToPx(context, width)
                    val h = DensityUtils.dpToPx(context, height)
                    it.layoutParams = LayoutParams(w, h).apply { addRule(CENTER_IN_PARENT) }
                }
                // Added only once; calling addView again with a child that already has a parent
                // throws in Android.
                if (it.parent == null) {
                    addView(it)
                }
            }
        }
    }

    /**
     * 광고 리스너를 설정합니다.
     */
    fun setAdListener(listener: AdListener?) {
        adManager.setAdListener(listener)
    }

    /**
     * 광고요청에 사용되는 Ad Unit Id를 설정 합니다.
     */
    fun setAdUnitId(id: String?) {
        // Nothing changes for the same id; otherwise the log tag is rebuilt with the id, or
        // unknown for null.
        if (adManager.getAdUnitId() != id) {
            logTag = "${TalkBannerAdView::class.simpleName}(\"${id ?: "unknown"}\")@${hashCode()}"
            adManager.setAdUnitId(id)
        }
    }

    /**
     * 광고 요청에 사용되는 국가 코드를 설정합니다.
     */
    fun setCountryCode(code: String?) {
        adManager.setCountryCode(code)
    }

    /**
     * 테스트 모드를 설정합니다.
     */
    fun setTestMode(enabled: Boolean) {
        adManager.setTestMode(enabled)
    }

    /**
     * 광고 요청의 타임아웃(millisecond)을 설정합니다.
     */
    fun setTimeout(ms: Int) {
        adManager.setTimeout(ms)
    }

    private fun AdWebView.onRenderProcessGone(
        self: TalkBannerAdView,
        bannerAd: BannerAd
    ) {
        // A destroyed web view is ignored, and the holder is replaced because showBanner returns
        // at once on a released holder.
        if (isDestroyed()) return
        // 웹뷰를 새로 만들고, 같은 광고일 때만 다시 그립니다.
        self.webViewHolder.release()
        self.webViewHolder = WebViewHolder(self)
        if (self.currentBannerAd == bannerAd) {
            self.showBanner(bannerAd)
        }
    }

    private fun AdWebView.onPageLoaded(
        self: TalkBannerAdView,
        bannerAd: BannerAd,
        url: String,
    ) {
        // Late callbacks from a destroyed web view are dropped.
        if (isDestroyed()) return

        // retain webView instance
        self.webViewHolder.retain(this)

        // free mediaLayout
        self.mediaLayout?.also {
            // Removal errors are ignored; the field is cleared anyway so the placeholder is
            // dropped once.
            try {
                self.removeView(it)
            } catch (e: Exception) {
            }
            self.mediaLayout = null
        }

        // start exposure check
        self.adManager.bindBanner(bannerAd)

        // volume control
        self.muteSubscription?.dispose()
        // Any previous subscription was disposed above, so one view has at most one. For video,
        // messages go out only when the ratio crosses the tracker threshold: with threshold 0.5,
        // going from 0.3 to 0.6 sends mute then play, and falling back to 0.3 sends pause.
        self.muteSubscription = if (bannerAd.hasVideo()) {
            (self.volumeMonitor).let { tracker ->
                var muted = false
                tracker.subscribe { ratio ->
                    val m = ratio >= tracker.ratioThreshold
                    if (muted != m) {
                        muted = m
                        if (m) {
                            sendMessage("adfit:muteVideo")
                            sendMessage("adfit:playVideo")
                        } else {
                            sendMessage("adfit:pauseVideo")
                        }
                    }
                }
            }
        } else {
            null
        }
    }

    private fun AdWebView.onPageError(
        self: TalkBannerAdView,
        bannerAd: BannerAd,
        message: String,
    ) {
        // Load failures are logged and reported to AdManager as FAIL_TO_DRAW against the banner
        // that was drawing.
        if (isDestroyed()) return
        val msg = "Failed to load a page: $message"
        Logger2.error(msg)
        self.adManager.reportError(bannerAd, AdError.FAIL_TO_DRAW, msg)
    }

    private fun AdWebView.onNewPageOpen(
        self: TalkBannerAdView,
        bannerAd: BannerAd,
        url: String,
    ) {
        if (isDestroyed()) return
        // Tells AdManager that this banner opened a new page.
        self.adManager.notifyOpened(bannerAd)
    }

    /**
     * The web view asks isAllowed first; allowed landing URLs open in an external browser through
     * the helper, which returns whether that worked.
     */
    private class LandingUrlHandler(private val view: TalkBannerAdView) :
        AdWebView.SpecialLandingLauncher {
        override fun launchExternal(url: String): Boolean {
            return AdFitHelper.openBrowserForUrl(view.context, url)
        }

        override fun isAllowed(url: String): Boolean {
            return isAllowedUrl(url)
        }
    }

    internal companion object {

        private val allowedHosts = listOf("amzn.to", "amazon.com", "amazon.ca")

        internal fun isAllowedUrl(url: String): Boolean {
            return runCatching {
                Uri.parse(url).let { uri ->
                    uri.scheme?.takeIf {
                        it.isNotBlank() && listOf("http", "https").contains(
                            it.lowercase(Locale.ROOT)
                        )
                    }?.let {
                        uri.host?.takeIf { it.isNotBlank() }
                    }
                }?.let { host ->
                    allowedHosts.any { o ->
                        host.equals(o, ignoreCase = true)
                                || host.endsWith(".$o", ignoreCase = true)
                    }
                } ?: false
            }.getOrDefault(false)
        }

        /**
         * Used by the edit-mode placeholder label in init.
         */
        internal fun TextView.applyTextColor(color: Int) {
            setTextColor(color)
        }

        internal fun View.applyBackgroundColor(color: Int) {
            setBackgroundColor(color)
        }
    }

}
