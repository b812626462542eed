/*
 * A player settings overlay that shows a main menu of quality, speed and subtitle entries and,
 * when one is tapped, swaps to a single shared RecyclerView list of choices for that entry. The
 * LiveData observers registered in setPlayerViewModel fill local copies of the quality, subtitle
 * and speed data and set the summary texts. changeViewState rebuilds the list from those copies
 * each time the screen switches. A tapped row is routed by the current viewState to the listener
 * as a quality, a speed or a subtitle. setPlayerViewModel must run before the view is attached,
 * because onAttachedToWindow reads the lateinit controllerViewModel that it assigns.
 */
package com.kakao.tv.player.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KampPlayerSettingLayoutBinding
import com.kakao.tv.player.databinding.KtvViewholderLayerSelectorItemBinding
import com.kakao.tv.player.model.Subtitle
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.decoration.KTVMarginItemDecoration
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

class KampPlayerSettingLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTVScreenSizeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Callbacks for a close request and for each list choice; onClickClose comes from both the
     * backdrop and the close icon.
     */
    interface OnPlayerSettingLayoutListener {
        fun onClickClose()
        fun onClickQuality(quality: VideoQuality)
        fun onClickSpeed(speed: Float)
        fun onClickSubtitle(subtitle: Subtitle)
    }

    /**
     * One list row; id is the row's index in its backing list, which onClickSelectorItem uses to
     * look up the chosen quality or subtitle, and isChecked drives the check mark and the selected
     * text style.
     */
    class SelectorItem(
        val id: Int,
        val text: String,
        val isChecked: Boolean = false
    )

    private val binding = KampPlayerSettingLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val selectorListAdapter = SelectorListAdapter()
    private var listener: OnPlayerSettingLayoutListener? = null
    private val videoQualityList: MutableList<VideoQuality> = mutableListOf()
    /**
     * Starts on SETTING, so the first tap on any menu entry passes the same-state check in
     * changeViewState; also decides how onClickSelectorItem reads a tapped row.
     */
    private var viewState: ViewState = ViewState.SETTING

    /**
     * Speed labels in display order; each label is both the row text and the key that turns a
     * tapped row back into a rate, so a speed not listed here never gets a check mark.
     */
    private val speedMap = mapOf(
        "0.5x" to 0.5f,
        "1x" to 1.0f,
        "1.25x" to 1.25f,
        "1.5x" to 1.5f,
        "2x" to 2.0f
    )
    /**
     * Filled only by the speed observer, so the SPEED screen is empty until the view model has
     * delivered a speed.
     */
    private val speedMenuList: MutableList<SelectorItem> = mutableListOf()

    private val subtitleList: MutableList<Subtitle> = mutableListOf()


    init {
        binding.root.clickWithDebounceFirst { onRootClickClose(it) }

        binding.constraintQualityMenu.clickWithDebounceFirst {
            onQualityMenuClick(it)
        }

        binding.constraintSpeedMenu.clickWithDebounceFirst {
            onSpeedMenuClick(it)
        }

        binding.constraintSubtitleMenu.clickWithDebounceFirst {
            onSubtitleMenuClick(it)
        }

        binding.imageClose.clickWithDebounceFirst { onCloseButtonClick(it) }

        binding.imageBack.clickWithDebounceFirst { onBackButtonClick(it) }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = selectorListAdapter
        // Re-checks the top margin after every layout pass, since the scroll range is only known
        // once rows are measured.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            updateItemDecoration()
        }
    }

    private fun onRootClickClose(view: View) {
        listener?.onClickClose()
    }


    private fun onCloseButtonClick(view: View) {
        listener?.onClickClose()
    }


    private fun onBackButtonClick(view: View) {
        changeViewState(ViewState.SETTING)
    }

    // Adds a top margin only when the list is taller than the visible area
    private fun updateItemDecoration() {
        // Only this method adds a decoration, so removing index 0 first keeps margins from
        // stacking across layout passes.
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }

        // The scroll range exceeds the measured height only when the rows don't all fit, for
        // example many qualities on a short screen.
        if (binding.recyclerView.computeVerticalScrollRange() > binding.recyclerView.measuredHeight) {
            binding.recyclerView.addItemDecoration(
                KTVMarginItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.ktv_setting_menu_list_top_margin),
                    0,
                    0,
                    true
                )
            )
        }
    }


    private fun onQualityMenuClick(view: View) {
        changeViewState(ViewState.QUALITY)
    }

    private fun onSpeedMenuClick(view: View) {
        changeViewState(ViewState.SPEED)
    }

    private fun onSubtitleMenuClick(view: View) {
        changeViewState(ViewState.SUBTITLE)
    }

    @SuppressLint("SetTextI18n")
    private fun updateQualityLayout() {
        binding.textQualityValue.text = videoQualityList.getQualityText()
    }


    /**
     * Quality and subtitle rows are looked up by index with getOrNull, so an index beyond a
     * replaced, shorter list is ignored; speed rows are looked up by label and fall back to 1.0
     * for an unknown label.
     */
    private fun onClickSelectorItem(item: SelectorItem) {
        when (viewState) {
            ViewState.QUALITY -> {
                videoQualityList.getOrNull(item.id)?.let {
                    listener?.onClickQuality(it)
                }
            }
            ViewState.SPEED -> {
                val speed = speedMap[item.text] ?: 1.0f
                listener?.onClickSpeed(speed)
            }
            ViewState.SUBTITLE -> {
                subtitleList.getOrNull(item.id)?.let {
                    listener?.onClickSubtitle(it)
                }
            }
            else -> {
            }
        }
    }


    override fun minimalize() {
    }

    override fun normalize() {
    }

    override fun fullScreen() {
    }

    /**
     * Marks the settings dialog visible while this view is attached and hidden again on detach;
     * throws if setPlayerViewModel has not yet set controllerViewModel.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controllerViewModel.setVisibleSettingDailog(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controllerViewModel.setVisibleSettingDailog(false)
    }

    fun setOnPlayerSettingLayoutListener(listener: OnPlayerSettingLayoutListener) {
        this.listener = listener
    }

    /**
     * Uses the selected quality, else the playing one. For AUTO it formats the auto string with
     * the name of the playing non-AUTO quality; for example, with AUTO selected and "720p"
     * playing, the auto string gets "720p". Any other quality shows its name followed by its
     * profile flag.
     */
    private fun List<VideoQuality>.getQualityText(): String {
        val videoQuality = firstOrNull { it.isSelected } ?: firstOrNull { it.isPlaying }
        if (videoQuality?.videoProfile == VideoProfile.AUTO) {
            val playingQuality = videoQualityList
                .filter { it.videoProfile != VideoProfile.AUTO }
                .firstOrNull { it.isPlaying }
            return resources.getString(
                R.string.kakaotv_setting_quality_value_auto,
                playingQuality?.name.toString()
            )
        }
        return "${videoQuality?.name}${videoQuality?.videoProfile?.flag}"
    }

    /**
     * Original name of the first selected subtitle, or null when none is selected.
     */
    private fun List<Subtitle>.getSubtitleText(): String? {
        return firstOrNull { it.isSelected }?.originName
    }

    @SuppressLint("SetTextI18n")
    fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        // Live videos hide the speed entry and the quality divider.
        viewModel.isLiveVideo.observe(lifecycleOwner) { isLiveVideo ->
            binding.dividerQuality.isVisible = !isLiveVideo
            binding.constraintSpeedMenu.isVisible = !isLiveVideo
        }

        // A null or empty list hides the subtitle entry; null returns early and keeps the previous
        // copy, while an empty list clears it.
        viewModel.subtitleList.observe(lifecycleOwner) {
            val isEmpty = it.isNullOrEmpty()
            binding.dividerShare.isVisible = !isEmpty
            binding.constraintSubtitleMenu.isVisible = !isEmpty
            if (it == null) {
                return@observe
            }
            subtitleList.clear()
            subtitleList.addAll(it)
            binding.textSubtitleValue.text = it.getSubtitleText()
        }

        // Rebuilds the speed rows from speedMap on each update. For example, speed 1.25 checks row
        // 2, "1.25x", and puts that label in the summary. The match uses exact float equality, so
        // a speed such as 1.3 checks no row and leaves the previous summary text.
        viewModel.speed.observe(lifecycleOwner) { speed ->
            speed?.let {speedValue ->
                speedMenuList.clear()
                speedMap.entries.forEachIndexed { index, (key, value) ->
                    val isChecked = value == speedValue
                    if (isChecked) {
                        binding.textSpeedValue.text = key
                    }
                    // After clear, index always equals the list size here, so this appends and
                    // each row's id matches its position.
                    speedMenuList.add(index, SelectorItem(index, key, isChecked))
                    selectorListAdapter.setItems(speedMenuList)
                }
            }
        }

        viewModel.commonViewModel.screenMode.observe(lifecycleOwner) {
            onChangedScreenMode(it)
        }

        // A null list empties the local copy before the summary text is recomputed.
        viewModel.videoQualityList.observe(lifecycleOwner) { qualityList ->
            videoQualityList.clear()
            videoQualityList.addAll(qualityList.orEmpty())
            updateQualityLayout()
        }

        // Assigned after the observers are registered; the attach and detach callbacks depend on
        // it.
        controllerViewModel = viewModel.controllerViewModel
    }

    private inner class SelectorListAdapter : RecyclerView.Adapter<SelectorViewHolder>() {

        /**
         * The adapter keeps its own copy, so later changes to speedMenuList reach the rows only
         * through another setItems call.
         */
        private val items: MutableList<SelectorItem> = arrayListOf()

        override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
            holder.onBind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
            val binding = KtvViewholderLayerSelectorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SelectorViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<SelectorItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    private inner class SelectorViewHolder(
        private val binding: KtvViewholderLayerSelectorItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in onBind, so the click handler acts on the row currently bound rather than the one
         * bound when the holder was created.
         */
        private lateinit var item: SelectorItem

        init {
            binding.root.clickWithDebounceFirst {
                onClickSelectorItem(item)
            }
        }

        fun onBind(item: SelectorItem) {
            this.item = item
            binding.imageCheck.setImageResource(
                if (item.isChecked) R.drawable.player_control_check_sel else 0
            )
            binding.textView.text = item.text
            binding.textView.isSelected = item.isChecked
        }
    }

    companion object {
        private const val HD = "HD"
    }

    /**
     * A call for the screen already shown returns early, so it is not rebuilt or animated again.
     */
    private fun changeViewState(state: ViewState) {
        if (viewState == state) {
            return
        }

        viewState = state
        when (state) {
            ViewState.QUALITY -> {
                var selectedIndex = -1
                // When no quality is marked selected, the playing one is treated as the selection.
                var selectedQuality = videoQualityList.firstOrNull { it.isSelected }
                if (selectedQuality == null) {
                    selectedQuality = videoQualityList.firstOrNull { it.isPlaying }
                }

                var playingQuality: VideoQuality? = null
                val menuItemList: MutableList<SelectorItem> = mutableListOf()
                videoQualityList.forEachIndexed { index, videoQuality ->
                    var isSelected = videoQuality.isSelected
                    // playingQuality is set only once a selected row is reached. With [AUTO
                    // selected, 720p playing], AUTO is index 0, playingQuality becomes 720p, and
                    // the AUTO label carries "720p". If the AUTO row comes before the selected
                    // row, its label gets an empty name. When several rows match, selectedIndex
                    // keeps the last one.
                    if (videoQuality.isSelected || selectedQuality == videoQuality) {
                        selectedIndex = index
                        playingQuality = videoQualityList
                            .filter { it.videoProfile != VideoProfile.AUTO }
                            .firstOrNull { it.isPlaying }
                        isSelected = true
                    }
                    val text = if (videoQuality.videoProfile == VideoProfile.AUTO) {
                        resources.getString(
                            R.string.kakaotv_setting_quality_value_auto,
                            playingQuality?.name ?: ""
                        ).replace(HD, "")
                    } else {
                        videoQuality.name + videoQuality.videoProfile.flag
                    }
                    menuItemList.add(SelectorItem(index, text, isSelected))
                }
                selectorListAdapter.setItems(menuItemList)

                if (selectedIndex != -1) {
                    // Posted so the scroll runs after the rows from setItems have been laid out.
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(selectedIndex)
                    }
                }

                binding.imageBack.fadeInView()
                binding.linearSetting.fadeOutView()
                binding.recyclerView.fadeInView()
            }
            ViewState.SUBTITLE -> {
                selectorListAdapter.setItems(
                    subtitleList.mapIndexed { index, subtitle ->
                        SelectorItem(index, subtitle.originName, subtitle.isSelected)
                    }
                )

                binding.imageBack.fadeInView()
                binding.linearSetting.fadeOutView()
                binding.recyclerView.fadeInView()
            }
            ViewState.SPEED -> {
                selectorListAdapter.setItems(speedMenuList)
                // A speed row's id equals its position, so it also serves as the scroll target.
                val index = speedMenuList.firstOrNull { it.isChecked }
                index?.let {
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(it.id)
                    }
                }

                binding.imageBack.fadeInView()
                binding.linearSetting.fadeOutView()
                binding.recyclerView.fadeInView()
            }
            ViewState.SETTING -> {
                // Emptying the rows leaves nothing stale in the hidden list when the main menu
                // fades back in.
                selectorListAdapter.setItems(listOf())

                binding.imageBack.fadeOutView()
                binding.linearSetting.fadeInView()
                binding.recyclerView.fadeOutView()
            }
        }
    }

    private enum class ViewState {
        SETTING,
        QUALITY,
        SPEED,
        SUBTITLE
    }

    private lateinit var controllerViewModel: KTVControllerViewModel
}
