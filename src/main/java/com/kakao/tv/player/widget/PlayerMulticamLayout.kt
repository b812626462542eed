/*
 * Horizontal strip of multicam live links laid over the player and sized by screen mode and
 * orientation. It observes the presenter's screen mode and multicam data, puts the links marked as
 * shown into the adapter, and forwards item taps and taps on the layout itself to listeners set
 * from outside. The list starts hidden and transparent and fades in when the layout is attached to
 * a window. Item height switches between normal and big, and big is used only for full screen in
 * landscape.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.player.R
import com.kakao.tv.player.common.KakaoTVEnums
import com.kakao.tv.player.models.impression.LiveLink
import com.kakao.tv.player.models.impression.Multicam
import com.kakao.tv.player.models.impression.MulticamLiveLink
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.clickWithDebounce
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.view.KakaoTVPlayerPresenter
import com.kakao.tv.player.widget.decoration.KTVMulticamDecoration
import com.kakao.tv.player.widget.list.KTVMulticamListAdapter
import com.kakao.tv.player.widget.list.OnCloseListener
import com.kakao.tv.player.widget.list.OnItemClickListener
import com.kakao.tv.player.widget.list.overscroll.OverScrollHelper
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

/**
 * Registers itself as the adapter's item click listener and relays each tap to the external
 * listener.
 */
internal class PlayerMulticamLayout : KTVScreenSizeLayout, OnItemClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    private lateinit var multicamRecyclerView: RecyclerView
    private var multicamAdapter: KTVMulticamListAdapter? = null
    /**
     * Set at init and on every configuration change; fullScreen reads it to pick the item size.
     */
    private var isLandscape = false

    private var itemClickListener: OnItemClickListener? = null
    private var closeListener: OnCloseListener? = null

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun setCloseListener(closeListener: OnCloseListener?) {
        this.closeListener = closeListener
    }

    /**
     * Minimal mode leaves the list size as it is.
     */
    override fun minimalize() { }

    override fun normalize() {
        showNormalContentSizeView()
    }

    /**
     * Full screen in portrait keeps the normal height, so only landscape full screen gets the big
     * items.
     */
    override fun fullScreen() {
        if (isLandscape) {
            showBigContentSizeView()
        } else {
            showNormalContentSizeView()
        }
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.ktv_player_multicam_layout, this)
        val leftPadding = context.getDimenToPixel(R.dimen.ktv_multicam_pager_padding_left)
        val rightPadding = context.getDimenToPixel(R.dimen.ktv_multicam_pager_padding_right)
        val space = context.getDimenToPixel(R.dimen.ktv_multicam_pager_padding_space)
        val multicamDecoration = KTVMulticamDecoration(leftPadding, rightPadding, 0, 0, space, false)
        multicamAdapter = KTVMulticamListAdapter(this)
        multicamRecyclerView = findViewById<RecyclerView>(R.id.ktv_recycler_multicam).apply {
            // Starts gone and fully transparent; onAttachedToWindow fades it in.
            visibility = View.GONE
            alpha = 0f
            addItemDecoration(multicamDecoration)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = multicamAdapter
        }
        OverScrollHelper.setRecyclerView(multicamRecyclerView, 1)
        // Reads the orientation at creation so fullScreen picks the right size before any
        // configuration change arrives.
        isLandscape = resources.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        // A debounced tap on the layout itself is reported as a close request.
        this.clickWithDebounce {
            closeListener?.onClosed()
        }
    }

    /**
     * Refreshes isLandscape from the new configuration, then reapplies the current screen mode so
     * the height follows the rotation, for example full screen dropping from big to normal height
     * when turned to portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        isLandscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        onChangedScreenMode(screenMode)
    }

    /**
     * Binds this view to the presenter's data; null emissions are ignored, and the observers are
     * tied to lifecycleOwner, so they stop with that owner.
     */
    fun setPlayerPresenter(presenter: KakaoTVPlayerPresenter) {
        presenter.commonViewModel.screenMode.observe(lifecycleOwner, Observer<KakaoTVEnums.ScreenMode> {
            it?.let {
                onChangedScreenMode(it)
            }
        })
        presenter.playerViewModel.multicam.observe(lifecycleOwner, Observer {
            it?.let {
                setItems(it)
            }
        })
    }

    private fun setItems(multicam: Multicam) {
        // Keeps only the links whose show flag is set; each entry is cast to MulticamLiveLink
        // before the flag is read.
        val list = multicam.list?.filter { (it as MulticamLiveLink).show }

        // A missing list leaves the adapter with an empty list rather than its previous items.
        multicamAdapter?.items = list ?: listOf()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Checked because the list property is lateinit.
        if (this::multicamRecyclerView.isInitialized) {
            multicamRecyclerView.fadeInView()
        }
    }

    /**
     * Passes adapter taps on unchanged; with no listener set, the tap is dropped.
     */
    override fun onClicked(link: LiveLink?) {
        itemClickListener?.onClicked(link)
    }

    /**
     * Switches the adapter to big items and sets the list height to match; requestLayout applies
     * the changed layout params.
     */
    private fun showBigContentSizeView() {
        multicamAdapter?.useBigContentSize = true
        multicamRecyclerView.layoutParams.height = multicamRecyclerView.context.getDimenToPixel(R.dimen.ktv_multicam_item_height_big)
        multicamRecyclerView.requestLayout()
    }

    private fun showNormalContentSizeView() {
        multicamAdapter?.useBigContentSize = false
        multicamRecyclerView.layoutParams.height = multicamRecyclerView.context.getDimenToPixel(R.dimen.ktv_multicam_item_height_normal)
        multicamRecyclerView.requestLayout()
    }
}
