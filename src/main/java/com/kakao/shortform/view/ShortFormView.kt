package com.kakao.shortform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.kakao.shortform.adapter.ShortFormAdapter
import com.kakao.shortform.adapter.onHierarchyChangeListener
import com.kakao.shortform.data.domain.ListItem
import com.kakao.shortform.extension.setCurrentItem
import com.kakao.shortform.factory.Factory
import com.kakao.shortform.factory.ViewFactory
import com.kakao.shortform.helper.ShortFormHelper
import com.kakao.shortform.store.ViewFactoryStore
import com.kakao.shortform.store.ViewModelStorage
import com.kakao.shortform.viewmodel.ShortFormState
import com.kakao.tv.player.databinding.SfPlayerViewBinding

/**
 * Hosts a ViewPager2 of short-form items under a cover view. Observers, the cover and the page
 * callback are added on attach and removed on detach, so each attach starts from a clean slate.
 */
class ShortFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    private val binding = SfPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy, so it is built on first attach, not during construction. The one instance is both
     * registered and unregistered, so the unregister call matches.
     */
    private val helper by lazy { ShortFormHelper(viewPager, viewModel) }

    private val viewLifecycleOwner: LifecycleOwner
        get() = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find ViewLifecycleOwner." }

    private val viewPager get() = binding.sfViewPager

    private var listAdapter: ShortFormAdapter? = null

    // 외부에서 닫기 버튼 클릭 시 실행되는 콜백
    private var onClose: (() -> Unit)? = null

    init {
        setOnHierarchyChangeListener(onHierarchyChangeListener)
        binding.sfCoverContainer.setOnHierarchyChangeListener(onHierarchyChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Drops every state observer for this owner, so a re-attach cannot leave two observers
        // that each advance a page on one NextPlay.
        viewModel.state.removeObservers(viewLifecycleOwner)

        // Remove all views added directly in onAttachedToWindow()
        binding.sfCoverContainer.removeAllViews()

        viewPager.unregisterOnPageChangeCallback(helper)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 다음 영상으로 이동
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            when (state) {
                ShortFormState.NextPlay -> {
                    // Nothing happens until setPaging has created the adapter.
                    listAdapter?.let { adapter ->
                        if (viewPager.currentItem < adapter.itemCount) {
                            // Moves one page forward, for example from 3 to 4, with 500L passed to
                            // the setCurrentItem extension.
                            viewPager.setCurrentItem(viewPager.currentItem + 1, 500L)
                        }
                    }
                }
            }
        }

        // ViewFactory 추출
        val factory = ViewFactoryStore.get("COVER_VIEW_TYPE") as? ViewFactory<*>
        // ViewFactory로부터 받은 View; 커버 View 없다면 기본 커버 사용
        val view: View = factory?.create(context) ?: ShortFormCoverView(context)

        // ShortFormCoverView.Listener 설정
        if (view is ShortFormCoverView) {
            // Only a ShortFormCoverView gets close and mute wiring; a view of another type from
            // the factory gets neither.
            view.setListener(object : ShortFormCoverView.Listener {
                // Reads onClose at click time, so a callback set after attach still applies.
                override fun onClose() {
                    // 사용자 onClose 콜백 함수 실행
                    onClose?.invoke()
                }

                override fun onMute(value: Boolean) {
                    viewModel.setMute(value)
                }
            })
        }

        // Add views added directly
        binding.sfCoverContainer.addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // The cover is read in onAttachedToWindow, so a factory added later takes effect on the
        // next attach.
        viewPager.registerOnPageChangeCallback(helper)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        viewModel.setWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Sets up the paging data.
     *
     * @param lifecycleOwner LifecycleOwner to observe the data changes.
     * @param onLoaded Callback function triggered when data is loaded.
     */
    fun setPaging(lifecycleOwner: LifecycleOwner, onLoaded: () -> Unit) {
        // Create ListAdapter
        listAdapter = ShortFormAdapter(viewModel, lifecycleOwner, onLoaded)

        // offscreenPageLimit 2 keeps two pages bound on each side of the current one.
        viewPager.run {
            // Set the ViewPager adapter
            adapter = listAdapter

            // Set the number of offscreen pages to keep
            offscreenPageLimit = 2

            // ViewPager2 keeps its pages in an inner RecyclerView at child 0. With no prefetch and
            // a cache size of 0, no item views are bound or held beyond the offscreen limit.
            val recyclerView: RecyclerView? = viewPager.getChildAt(0) as? RecyclerView
            // disable prefetching for the inner RecyclerView
            val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager
            layoutManager?.setItemPrefetchEnabled(false)

            // disable view caching for the inner RecyclerView
            recyclerView?.setItemViewCacheSize(0)
        }
    }

    /**
     * Adds items at the given position.
     *
     * @param index Position to insert at
     * @param items A list of data
     */
    fun addAll(index: Int, items: List<ListItem>) {
        // No-op before setPaging.
        listAdapter?.addAll(index, items)
    }

    /**
     * Adds items to the list.
     *
     * @param items A list of data
     */
    fun addAll(items: List<ListItem>) {
        listAdapter?.addAll(items)
    }

    /**
     * Registers a ViewFactory under its type.
     * <pre>
     * Notes / Usage
     * val viewFactory = ViewFactory("...") { context ->
     *  TextView(context)
     * }
     * shortFormView.addViewFactory(viewFactory)
     * </pre>
     *
     * @param value A ViewFactory that allows the user to add a custom View object. The type "COVER_VIEW_TYPE" is used to create the cover View.
     */
    fun addViewFactory(value: Factory) {

        ViewFactoryStore.put(
            value.type,
            value
        )
    }

    /**
     * Called when the cover View requests to close the screen
     *
     * @param close When the cover View requests to close the screen
     */
    fun onClose(close: (() -> Unit)? = null) {
        onClose = close
    }

    /**
     * Both stores are reached through their type, not this instance, so clearing them drops
     * entries from every user.
     */
    override fun onDestroy() {
        onClose = null

        ViewFactoryStore.clear()

        ViewModelStorage.clear()

        listAdapter?.onDestroy()
        listAdapter = null
    }
}
