/*
 * Drives the filter strip and intensity slider of a media picker and reports the user's choices to
 * a MediaFilterDelegator. The constructor binds the views and, if the image-filter library is
 * usable, sets up the slider, the horizontal filter list and the starting filter id and intensity.
 * Filter clicks and slider releases update the private filterId and filterIntensity and then
 * notify the delegator. Thumbnail refreshes go through a debounced processor, so a burst of calls
 * redraws the list once. When the library is unusable, the list is hidden and the adapter is never
 * created, so the public entry points check canUseImageFilter before they touch it.
 */
package com.kakao.rocket.ui.picker.filter

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import com.kakao.rocket.ui.picker.utils.dispose
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import net.daum.mf.imagefilter.MobileImageFilterLibrary
import net.daum.mf.imagefilter.loader.MTFilter

class MediaFilterController(
    val context: Context,
    val rootView: View,
    val initializeFilterId: String,
    val initializeFilterIntensity: Float,
    val delegator: MediaFilterDelegator
) : MediaFilterListAdapter.OnClickListener {

    var filterListContainer: LinearLayout
    var filterIntensitySeekbar: SeekBar

    var filterListView: RecyclerView
    var filterIntensityContainer: View
    var filterIntensityCancelButton: ImageView
    var filterIntensityOkButton: ImageView

    private var uri: String = ""

    /**
     * Starts as "ORIGINAL", the id that setFilterIntensityVisibility treats as having no intensity
     * panel.
     */
    private var filterId: String = "ORIGINAL"
    private var filterIntensity = 1.0f

    /**
     * When false, filterListAdapter stays uninitialised, so showFilterView and
     * updateFilterThumbnails must return before using it.
     */
    private var canUseImageFilter = true

    /**
     * Intensity to return to when the user cancels the panel; it is refreshed whenever the panel
     * opens or closes and when the list is shown.
     */
    private var lastUpdatedFilterIntensity = 1.0f

    private var thumbnailUpdateDisposable: Disposable? = null

    /**
     * Lazy, so the debounced subscription only starts on the first deferred updateFilterThumbnails
     * call; if several URIs arrive within 500 ms, only the last one reaches
     * updateFilterListAdapterThumbnails, on the asyncMainThread() scheduler.
     */
    private val thumbnailUpdateProcessor: PublishProcessor<String> by lazy {
        PublishProcessor.create<String>().also {
            thumbnailUpdateDisposable = it.debounce(500, TimeUnit.MILLISECONDS).observeOn(asyncMainThread())
                .subscribe { uri -> updateFilterListAdapterThumbnails(uri) }

        }
    }

    private lateinit var filterListAdapter: MediaFilterListAdapter

    init {
        // The views must be bound before initializeFilters, which reads them.
        filterListContainer = rootView.findViewById(R.id.filter_list_container)
        filterIntensitySeekbar = rootView.findViewById(R.id.filter_intensity_seekbar)

        filterListView = rootView.findViewById(R.id.filter_list_view)
        filterIntensityContainer = rootView.findViewById(R.id.filter_intensity_container)
        filterIntensityCancelButton = rootView.findViewById(R.id.filter_intensity_cancel)
        filterIntensityOkButton = rootView.findViewById(R.id.filter_intensity_ok)

        initializeFilters()

        // Cancel rolls both the state and the slider back to the value saved when the panel
        // opened; OK keeps the current value, and hiding saves it as the new baseline.
        filterIntensityCancelButton.setOnClickListener {
            restoreFilterIntensity()
            hideFilterIntensityControlView()
        }

        filterIntensityOkButton.setOnClickListener {
            hideFilterIntensityControlView()
        }
    }

    fun setFilter(filterId: String) {
        setFilter(FilterHelper.filters[FilterHelper.retrievePositionByFilterId(filterId)])
    }

    fun setFilter(filter: MTFilter) {
        filter.id.let { setAndNotifyFilter(it) }
    }

    /**
     * Shifts slider progress, which starts at 0, back into the 30..100 range; progress 20 gives
     * 50.
     */
    private fun getConvertedFilterIntensity(progress: Int): Int {
        return progress + FILTER_INTENSITY_MIN_VALUE
    }

    /**
     * Picks a scroll target one step past the selected item when it sits at either edge of the
     * visible range, so a neighbour stays in view. With items 3..7 visible, position 4 gives 3,
     * position 6 gives 7 (capped at the last index) and position 5 stays 5. Without a
     * LinearLayoutManager it returns 0.
     */
    private fun getProperPosition(position: Int): Int {
        val layoutManager = filterListView.layoutManager as? LinearLayoutManager ?: return 0
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // findFirstVisibleItemPosition returns -1 when nothing is laid out, so that case skips the
        // edge adjustment.
        if (firstVisible > -1 && position <= firstVisible+1) {
            return Math.max(0, position - 1)
        }
        if (lastVisible > -1 && position >= lastVisible-1) {
            return Math.min(FilterHelper.filters.size - 1, position + 1)
        }
        return position
    }

    private fun initializeFilters() {
        // Library 사용 여부
        canUseImageFilter = MobileImageFilterLibrary.canUseImageFilter(context)

        if (!canUseImageFilter) {
            Views.gone(filterListContainer)
            return
        }

        // The slider runs 0..70 and starts at the top, matching full intensity 1.0.
        filterIntensitySeekbar.max = (FILTER_INTENSITY_MAX_VALUE - FILTER_INTENSITY_MIN_VALUE)
        filterIntensitySeekbar.progress = (FILTER_INTENSITY_MAX_VALUE - FILTER_INTENSITY_MIN_VALUE)
        filterIntensitySeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only the final position on release is sent, so dragging does not trigger
                // repeated filter updates. Progress 20 gives (20 + 30) / 100 = 0.5.
                val newIntensity = getConvertedFilterIntensity(seekBar.progress).toFloat() / 100
                delegator.showLoading()
                setAndNotifyFilterIntensity(newIntensity)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }
        })

        // The catalog first: its first load releases the library when it is done.
        val filters: List<MTFilter> = FilterHelper.filters
        MobileImageFilterLibrary.getInstance().initializeLibrary(context)

        // 비디오 필터 미리 로딩
        VideoFilterEngine.loadVideoFilter(filters)

        filterListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter gets the same FilterHelper.filters list that positions are resolved against
        // elsewhere.
        filterListAdapter = MediaFilterListAdapter(context, FilterHelper.filters)
        filterListAdapter.setOnClickListener(this@MediaFilterController)
        filterListView.adapter = filterListAdapter

        // Seeds filterId and intensity from the constructor arguments; the slider is only moved to
        // match on the next thumbnail refresh or click.
        updateFilterInfo(initializeFilterId, initializeFilterIntensity)
    }

    private fun setAndNotifyFilter(filterId: String) {
        this.filterId = filterId
        delegator.onFilterUpdated(filterId)
    }

    private fun setAndNotifyFilterIntensity(filterIntensity: Float) {
        this.filterIntensity = filterIntensity
        delegator.onFilterIntensityUpdated(filterIntensity)
    }

    private fun setFilterIntensitySeekBarProgress(intensity: Float) {
        // Inverse of getConvertedFilterIntensity: 0.5 gives 50 - 30 = 20.
        val progress = (intensity * 100).toInt() - FILTER_INTENSITY_MIN_VALUE
        filterIntensitySeekbar.progress = progress
    }

    private fun setFilterIntensityVisibility(filterId: String) {
        if (filterId == "ORIGINAL") {
            hideFilterIntensityControlView()
        }
    }

    /**
     * Syncs the panel and slider with the current state, loads the thumbnail bitmap, hands it to
     * the adapter along with the selected position, and scrolls there. Nothing is set up or
     * scrolled if getBitmap returns null, and any exception is dropped.
     */
    private fun updateFilterListAdapterThumbnails(uri: String, smoothScroll: Boolean = true) {
        try {
            val position = FilterHelper.retrievePositionByFilterId(filterId)

            setFilterIntensityVisibility(filterId)
            setFilterIntensitySeekBarProgress(filterIntensity)

            BitmapLoadUtils.getBitmap(uri, "ImageEditThumbnail")?.let {
                filterListAdapter.setup(uri, position, it)
                val realPosition = getProperPosition(position)
                // The debounced path animates the scroll, while showFilterView passes false so the
                // list opens already in place.
                if (smoothScroll) {
                    filterListView.smoothScrollToPosition(realPosition)
                } else {
                    filterListView.scrollToPosition(realPosition)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun destroy() {
        dispose(thumbnailUpdateDisposable)
    }

    /**
     * Also saves the current intensity as the baseline, so a later cancel cannot go back past a
     * value that was accepted.
     */
    fun hideFilterIntensityControlView() {
        Views.gone(this@MediaFilterController.filterIntensityContainer)

        Views.gone(filterIntensitySeekbar)
        delegator.onChangeFilterIntensityControlViewVisibility(false)

        lastUpdatedFilterIntensity = this.filterIntensity
    }

    fun hideFilterView(animation: Boolean = false, onAnimationEnded: (() -> Unit)? = null) {
        filterListContainer.clearAnimation()

        // An already hidden list only runs the callback, and its adapter is left as it is.
        if (Views.isGone(filterListContainer)) {
            onAnimationEnded?.invoke()
        } else {
            if (animation) {
                val anim = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
                )
                anim.duration = FILTER_ANIMATE_DURATION.toLong()

                filterListContainer.startAnimation(anim)
                // The listener is attached after startAnimation, but this still happens within the
                // same call, so onAnimationEnd hides the container and then runs the callback.
                anim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        Views.gone(filterListContainer)
                        onAnimationEnded?.invoke()
                    }
                })
            } else {
                Views.gone(filterListContainer)
                onAnimationEnded?.invoke()
            }
            // The adapter is detached straight away, even while the slide-out animation runs;
            // showFilterView attaches it again.
            filterListView.adapter = null
        }

        // Runs in both branches, so the intensity panel is closed every time.
        hideFilterIntensityControlView()
    }

    fun isVisible(): Boolean {
        return filterListContainer.visibility == View.VISIBLE
    }

    override fun onFilterClick(position: Int) {
        // When the delegator declines the click, the check mark goes back to item 0 and both the
        // clicked item and item 0 are redrawn, so the list does not show the rejected choice.
        if (!delegator.shouldOverrideFilterClick(position)) {
            filterListAdapter.setCheckedPosition(0)
            filterListAdapter.notifyItemChanged(position)
            filterListAdapter.notifyItemChanged(0)
            return
        }

        if (position < 0 || position >= FilterHelper.filters.size) {
            return
        }

        val currentPosition = FilterHelper.retrievePositionByFilterId(filterId)

        // A new filter shows loading before setFilter, and the delegator is expected to hide it
        // when done. Only an exception here hides it locally. Clicking the already-selected item
        // toggles the intensity panel instead, except at position 0.
        if (currentPosition != position) {
            val filterId = FilterHelper.filters[position].id

            setFilterIntensityVisibility(filterId)
            // Keeps the current intensity when the filter changes; the slider is just synced to
            // it.
            setFilterIntensitySeekBarProgress(filterIntensity)

            delegator.showLoading()
            try {
                setFilter(FilterHelper.filters[position])
            } catch (e: Exception) {
                delegator.hideLoading()
            }
        } else if (position != 0) {
            if (filterIntensityContainer.visibility == View.VISIBLE) {
                hideFilterIntensityControlView()
            } else {
                showFilterIntensityControlView()
            }
        }
    }

    fun restoreFilterIntensity() {
        setAndNotifyFilterIntensity(lastUpdatedFilterIntensity)
        setFilterIntensitySeekBarProgress(lastUpdatedFilterIntensity)
    }

    fun showFilterIntensityControlView() {
        Views.visible(filterIntensitySeekbar)
        Views.visible(this@MediaFilterController.filterIntensityContainer)

        delegator.onChangeFilterIntensityControlViewVisibility(true)

        lastUpdatedFilterIntensity = this.filterIntensity
    }

    /**
     * Does nothing but run the callback when the library is unusable or the list is already
     * visible. Otherwise it shows the container, optionally slides it up from its own height,
     * reattaches the adapter and refreshes thumbnails from the last stored uri without animation.
     */
    fun showFilterView(animation: Boolean = true, onAnimationEnded: (() -> Unit)? = null) {
        filterListContainer.clearAnimation()

        if (!canUseImageFilter) {
            onAnimationEnded?.invoke()
            return
        }

        if (Views.isVisible(filterListContainer)) {
            onAnimationEnded?.invoke()
            return
        }

        Views.visible(filterListContainer)

        if (animation) {
            val anim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
            )
            anim.duration = FILTER_ANIMATE_DURATION.toLong()
            anim.isFillEnabled = true
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    onAnimationEnded?.invoke()
                }
            })
            filterListContainer.startAnimation(anim)
        } else {
            onAnimationEnded?.invoke()
        }
        filterListView.adapter = filterListAdapter
        updateFilterListAdapterThumbnails(uri, false)
        lastUpdatedFilterIntensity = filterIntensity
    }

    /**
     * Only stores values; it neither notifies the delegator nor moves the slider.
     */
    fun updateFilterInfo(filterId: String, filterIntensity: Float) {
        this.filterId = filterId
        this.filterIntensity = filterIntensity
        this.lastUpdatedFilterIntensity = filterIntensity
    }

    /**
     * The uri is stored even when it is not used right away, so a later showFilterView can render
     * it. With immediately set, the adapter is updated at once without scrolling; otherwise the
     * update is debounced, but only while the list is visible.
     */
    fun updateFilterThumbnails(uri: String?, immediately: Boolean = false) {
        if (!canUseImageFilter) return

        uri?.let {
            this.uri = uri

            if (immediately) {
                val position = FilterHelper.retrievePositionByFilterId(filterId)
                BitmapLoadUtils.getBitmap(uri, "ImageEditThumbnail")?.let {
                    filterListAdapter.setup(uri, position, it)
                }
            } else if (Views.isVisible(filterListContainer)) {
                thumbnailUpdateProcessor.onNext(uri)
            }
        }
    }

    companion object {
        /**
         * Lowest selectable intensity in percent; together with the maximum this sets the 0..70
         * slider range, which maps to 0.30..1.00.
         */
        private const val FILTER_INTENSITY_MIN_VALUE = 30
        private const val FILTER_INTENSITY_MAX_VALUE = 100

        private const val FILTER_ANIMATE_DURATION = 200
    }

    /**
     * Callbacks to the owner: shouldOverrideFilterClick decides whether a click may change the
     * filter, and showLoading/hideLoading bracket the work that onFilterUpdated and
     * onFilterIntensityUpdated start.
     */
    interface MediaFilterDelegator {
        fun shouldOverrideFilterClick(position: Int): Boolean
        fun onFilterUpdated(filterId: String)
        fun onFilterIntensityUpdated(filterIntensity: Float)

        fun onChangeFilterIntensityControlViewVisibility(visible: Boolean)

        fun showLoading()
        fun hideLoading()
    }
}
