/*
 * A player overlay that shows a settings menu (quality, share, report) and swaps it for one
 * RecyclerView list when quality or share is chosen. changeViewState decides which rows the shared
 * SelectorListAdapter holds and fades the back button, menu and list in or out. Taps on rows come
 * back through SelectorViewHolder to onClickSelectorItem, which reads the row id according to the
 * current viewState and forwards it to the listener. setPlayerViewModel must run before the view
 * is attached, because attach and detach use the lateinit controllerViewModel and would throw if
 * it were unset.
 */
package com.kakao.tv.player.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KtvPlayerSettingLayoutBinding
import com.kakao.tv.player.databinding.KtvViewholderLayerSelectorItemBinding
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.decoration.KTVMarginItemDecoration
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

class PlayerSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTVScreenSizeLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Ids of the share rows. Quality rows use their list index as id instead;
         * onClickSelectorItem reads an id only together with the current viewState, so the two id
         * ranges are never compared.
         */
        private const val ID_KAKAO_TALK = 0x9000
        private const val ID_COPY_URL = 0x9001
        private const val ID_MORE = 0x9002

        /**
         * Substrings stripped from quality labels: HD from the formatted auto row text in the
         * list, AUTO from the playing quality's name in the menu summary.
         */
        private const val AUTO = "AUTO"
        private const val HD = "HD"
    }

    private val binding = KtvPlayerSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var controllerViewModel: KTVControllerViewModel
    private var listener: OnPlayerSettingLayoutListener? = null
    /**
     * Local copy of the view model's quality list, replaced whole on each emission; in QUALITY
     * state a row id is an index into this list.
     */
    private val videoQualityList = mutableListOf<VideoQuality>()
    private val shareMenuList = listOf(
        SelectorItem(ID_KAKAO_TALK, resources.getString(R.string.kakaotv_share_kakaotalk)),
        SelectorItem(ID_COPY_URL, resources.getString(R.string.kakaotv_share_url)),
        SelectorItem(ID_MORE, resources.getString(R.string.kakaotv_share_more))
    )
    /**
     * Starts at SETTING, so tapping back does nothing until another state has been entered.
     */
    private var viewState = ViewState.SETTING
    private enum class ViewState {
        SETTING, QUALITY, SHARE
    }
    private val selectorListAdapter = SelectorListAdapter()

    init {
        // A tap on the root outside the inner menus closes the panel, like the close icon.
        binding.root.clickWithDebounceFirst { listener?.onClickClose() }
        binding.constraintQualityMenu.clickWithDebounceFirst { changeViewState(ViewState.QUALITY) }
        binding.constraintShareMenu.clickWithDebounceFirst { changeViewState(ViewState.SHARE) }
        binding.constraintReportMenu.clickWithDebounceFirst { listener?.onClickReport() }
        binding.imageClose.clickWithDebounceFirst { listener?.onClickClose() }
        binding.imageBack.clickWithDebounceFirst { changeViewState(ViewState.SETTING) }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = null
            adapter = selectorListAdapter
            // Runs on every layout pass: the earlier decoration is removed first so at most one is
            // ever attached, and a top margin is added back only when the content is taller than
            // the view, e.g. a 900px scroll range in a 600px list.
            viewTreeObserver.addOnGlobalLayoutListener {
                if (0 < itemDecorationCount) {
                    removeItemDecorationAt(0)
                }
                if (computeVerticalScrollRange() > measuredHeight) {
                    addItemDecoration(
                        KTVMarginItemDecoration(
                            resources.getDimensionPixelSize(R.dimen.ktv_setting_menu_list_top_margin),
                            0,
                            0,
                            true
                        )
                    )
                }
            }
        }
    }

    private fun changeViewState(viewState: ViewState) {
        // Entering the current state again is ignored, so the list is not rebuilt or re-faded.
        if (this.viewState == viewState) {
            return
        }

        this.viewState = viewState
        when (viewState) {
            ViewState.SETTING -> {
                selectorListAdapter.setItems(emptyList())
                binding.imageBack.fadeOutView()
                binding.linearSetting.fadeInView()
                binding.recyclerView.fadeOutView()
            }
            ViewState.QUALITY -> {
                // Stays -1 when no quality is selected, and then no scroll is posted.
                var selectedIdx = -1
                var playingQuality: VideoQuality? = null
                // One row per quality, with the index as id. playingQuality is set only when the
                // loop reaches the selected item, as the first playing non-AUTO quality. E.g.
                // [AUTO selected, 720p playing] gives the AUTO row the auto text holding 720p; if
                // the selected item comes after the AUTO row, that row was already built with an
                // empty name.
                val list = videoQualityList.mapIndexed { idx, quality ->
                    if (quality.isSelected) {
                        selectedIdx = idx
                        playingQuality = videoQualityList
                            .filter { it.videoProfile != VideoProfile.AUTO }
                            .firstOrNull { it.isPlaying }
                    }
                    val qualityText = if (quality.videoProfile == VideoProfile.AUTO) {
                        // Every HD substring is removed from the whole formatted text, not only
                        // from the quality name.
                        resources.getString(R.string.kakaotv_setting_quality_value_auto, playingQuality?.name ?: "")
                            .replace(HD, "")
                    } else {
                        "${quality.name}${quality.videoProfile.flag}"
                    }
                    SelectorItem(
                        idx,
                        qualityText,
                        quality.isSelected
                    )
                }

                selectorListAdapter.setItems(list)
                if (-1 != selectedIdx) {
                    // Posted so the scroll runs after the RecyclerView has laid out the items just
                    // set.
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(selectedIdx)
                    }
                }
                binding.imageBack.fadeInView()
                binding.linearSetting.fadeOutView()
                binding.recyclerView.fadeInView()
            }
            ViewState.SHARE -> {
                selectorListAdapter.setItems(shareMenuList)
                binding.imageBack.fadeInView()
                binding.linearSetting.fadeOutView()
                binding.recyclerView.fadeInView()
            }
        }
    }

    /**
     * Builds the summary shown in the settings menu, or an empty string when nothing is selected.
     * For AUTO it uses the first playing quality, which may be AUTO itself, falling back to the
     * selected one, and drops AUTO from its name; other profiles show name plus flag, as in the
     * list rows.
     */
    private fun getQualityText(list: List<VideoQuality>): String {
        val quality = list.firstOrNull { it.isSelected } ?: return ""
        return if (quality.videoProfile == VideoProfile.AUTO) {
            // 현재 재생되고 있는 해상도, 없으면 선택된 화질을 사용한다.
            val playingQuality = list
                .firstOrNull { it.isPlaying } ?: quality
            resources.getString(R.string.kakaotv_setting_quality_value_auto, playingQuality.name.replace(AUTO, ""))
        } else {
            "${quality.name}${quality.videoProfile.flag}"
        }
    }

    private fun updateQualityLayout() {
        binding.textQualityValue.text = getQualityText(videoQualityList)
    }

    /**
     * Screen-size changes need no layout change here.
     */
    override fun fullScreen() {
    }

    override fun minimalize() {
    }

    override fun normalize() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Marks the setting dialog visible while attached; cleared again on detach.
        controllerViewModel.setVisibleSettingDailog(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controllerViewModel.setVisibleSettingDailog(false)
    }

    fun setOnPlayerSettingLayoutListener(listener: OnPlayerSettingLayoutListener) {
        this.listener = listener
    }

    fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        viewModel.commonViewModel.screenMode.observe(lifecycleOwner) { mode: KakaoTVEnums.ScreenMode ->
            onChangedScreenMode(mode)
        }
        viewModel.controllerViewModel.shouldHideInKakaoTV.observe(lifecycleOwner) {
            // Only a true value acts, hiding the share menu and its divider; a later false leaves
            // them hidden.
            if (it) {
                binding.constraintShareMenu.visibility = if (!it) View.VISIBLE else View.GONE
                binding.dividerShare.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
        // A null list empties the local copy. Only the menu summary is refreshed; an open quality
        // list keeps its rows until the state is entered again.
        viewModel.videoQualityList.observe(lifecycleOwner) {
            videoQualityList.clear()
            it?.let { videoQualityList.addAll(it) }
            updateQualityLayout()
        }

        // Assigned after the observers are registered, but before any attach, which reads it.
        controllerViewModel = viewModel.controllerViewModel
    }

    internal class SelectorItem(
        val id: Int,
        val text: String,
        val isChecked: Boolean = false
    )

    /**
     * Inner so a click can reach onClickSelectorItem; item is set by onBind before the row can be
     * clicked.
     */
    internal inner class SelectorViewHolder(private val binding: KtvViewholderLayerSelectorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var item: SelectorItem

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

    private inner class SelectorListAdapter : RecyclerView.Adapter<SelectorViewHolder>() {
        private val items = mutableListOf<SelectorItem>()

        override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
            holder.onBind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, vtype: Int): SelectorViewHolder {
            return SelectorViewHolder(
                KtvViewholderLayerSelectorItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<SelectorItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Callbacks raised by the panel; the panel itself does not close, share or change quality.
     */
    interface OnPlayerSettingLayoutListener {
        fun onClickClose()
        fun onClickShareKakaoTalk()
        fun onClickShareMore()
        fun onClickCopyUrl()
        fun onClickQuality(quality: VideoQuality)
        fun onClickReport()
    }

    /**
     * Rows in SETTING state are ignored. In QUALITY the id is used as an index into
     * videoQualityList, and an index out of range does nothing. In SHARE the id picks one of the
     * three share callbacks, and any other id is ignored.
     */
    internal fun onClickSelectorItem(item: SelectorItem) {
        when (viewState) {
            ViewState.SETTING -> {
            }
            ViewState.QUALITY -> {
                val quality = videoQualityList.getOrNull(item.id) ?: return
                listener?.onClickQuality(quality)
            }
            ViewState.SHARE -> {
                when (item.id) {
                    ID_KAKAO_TALK -> {
                        listener?.onClickShareKakaoTalk()
                    }
                    ID_MORE -> {
                        listener?.onClickShareMore()
                    }
                    ID_COPY_URL -> {
                        listener?.onClickCopyUrl()
                    }
                }
            }
        }
    }
}
