/*
 * A settings overlay for the player that shows a main menu (quality, share, report) and swaps it
 * for a RecyclerView list when the quality or share sub-menu opens. setPlayerViewModel must run
 * before the view is attached: it wires LiveData observers that fill videoQualityList, and
 * onAttachedToWindow and onDetachedFromWindow then report the overlay's visibility to the stored
 * controller view model. Clicks move viewState between SETTING, QUALITY and SHARE through
 * changeViewState, which refills the shared adapter and cross-fades the views. Taps on list rows
 * come back through onClickSelectorItem, which reads viewState to decide which listener callback
 * the row id maps to.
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
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.player.utils.animation.fadeOutView
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.player.widget.decoration.KTVMarginItemDecoration
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

class KTVPlayerSettingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTVScreenSizeLayout(context, attrs, defStyleAttr) {

    private val binding: KtvPlayerSettingLayoutBinding
    private val selectorListAdapter: SelectorListAdapter
    /**
     * Starts as SETTING; changeViewState reads it to skip repeat transitions, and
     * onClickSelectorItem reads it to interpret row ids.
     */
    private var viewState: ViewState

    /**
     * Set only by setPlayerViewModel; attaching before that call throws
     * UninitializedPropertyAccessException in onAttachedToWindow.
     */
    private lateinit var controllerViewModel: KTVControllerViewModel

    private var listener: OnPlayerSettingLayoutListener? = null
    fun setOnPlayerSettingLayoutListener(listener: OnPlayerSettingLayoutListener) {
        this.listener = listener
    }

    /**
     * Holds the latest list from the view model; quality rows use their index here as their id, so
     * row ids stay valid only while this list is unchanged.
     */
    private val videoQualityList = mutableListOf<VideoQuality>()

    private val shareMenuList: List<SelectorItem>

    init {
        binding = KtvPlayerSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        selectorListAdapter = SelectorListAdapter()

        shareMenuList = listOf(
            SelectorItem(
                ID_KAKAO_TALK,
                resources.getString(R.string.kakaotv_share_kakaotalk)
            ),
            SelectorItem(ID_COPY_URL, resources.getString(R.string.kakaotv_share_url)),
            SelectorItem(ID_MORE, resources.getString(R.string.kakaotv_share_more))
        )

        viewState = ViewState.SETTING

        // A tap on the root that no child menu consumes closes the overlay, the same as the close
        // icon.
        binding.root.clickWithDebounceFirst { handleCloseMenuClick(it) }
        binding.constraintQualityMenu.clickWithDebounceFirst { handleQualityMenuClick(it) }
        binding.constraintShareMenu.clickWithDebounceFirst { handleShareMenuClick(it) }
        binding.constraintReportMenu.clickWithDebounceFirst { handleReportClick(it) }

        binding.imageClose.clickWithDebounceFirst { handleCloseImageClick(it) }
        binding.imageBack.clickWithDebounceFirst { handleBackClick(it) }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = selectorListAdapter
        // Runs after every layout pass, so the top margin follows the current content height.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener { updateRecyclerMargin() }
    }

    fun setPlayerViewModel(viewModel: KTVPlayerViewModel) {
        viewModel.commonViewModel.screenMode.observe(lifecycleOwner, this::onChangedScreenMode)
        // Only a true value changes anything: the share entry and its divider are set to GONE, and
        // a later false leaves them as they are.
        viewModel.controllerViewModel.shouldHideInKakaoTV.observe(lifecycleOwner) { hidden ->
            if (hidden) {
                binding.constraintShareMenu.visibility = if (!hidden) View.VISIBLE else View.GONE
                binding.dividerShare.visibility = if (!hidden) View.VISIBLE else View.GONE
            }
        }
        viewModel.videoQualityList.observe(lifecycleOwner) { qualityList ->
            videoQualityList.clear()
            // A null list from the view model leaves this empty, so the quality label becomes an
            // empty string.
            videoQualityList += qualityList ?: emptyList()
            updateQualityLayout()
        }
        controllerViewModel = viewModel.controllerViewModel
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controllerViewModel.setVisibleSettingDailog(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controllerViewModel.setVisibleSettingDailog(false)
    }

    /**
     * Screen-size callbacks from KTVScreenSizeLayout do nothing in this layout.
     */
    override fun fullScreen() {
    }

    override fun normalize() {
    }

    override fun minimalize() {
    }

    private enum class ViewState {
        SETTING, QUALITY, SHARE
    }

    private fun changeViewState(viewState: ViewState) {
        // The QUALITY list is built once per entry; quality updates that arrive while it is open
        // change only textQualityValue, until the user goes back and reopens it.
        if (this.viewState == viewState) return

        this.viewState = viewState
        when (viewState) {
            ViewState.SETTING -> {
                selectorListAdapter.setItems(emptyList())
                binding.imageBack.fadeOutView()
                binding.linearSetting.fadeInView()
                binding.recyclerView.fadeOutView()
            }

            ViewState.QUALITY -> {
                var checkedQualityPosition = -1
                // An explicit selection wins; without one, the playing quality is treated as the
                // checked entry.
                val autoHD = videoQualityList.firstOrNull { it.isSelected }
                    ?: videoQualityList.firstOrNull { it.isPlaying }
                // Quality actually playing, shown next to the auto entry
                var currentQuality: VideoQuality? = null
                selectorListAdapter.setItems(videoQualityList.mapIndexed { index, item ->
                    var isCheck = item.isSelected
                    // If several rows match, the last matching index is the one scrolled to.
                    if (item.isSelected || autoHD == item) {
                        checkedQualityPosition = index
                        currentQuality = videoQualityList.filter { it.videoProfile != VideoProfile.AUTO }
                            .firstOrNull { it.isPlaying }
                        isCheck = true
                    }

                    val text = if (item.videoProfile == VideoProfile.AUTO) {
                        val currentQuality = currentQuality
                        resources.getString(R.string.kakaotv_setting_quality_value_auto, currentQuality?.name ?: "")
                            .replace(HD, "")
                    } else {
                        "${item.name}${item.videoProfile.flag}"
                    }

                    SelectorItem(index, text = text, isChecked = isCheck)
                })
                if (checkedQualityPosition != -1) {
                    // Posted so the scroll runs after the new items have been laid out.
                    binding.recyclerView.post { binding.recyclerView.scrollToPosition(checkedQualityPosition) }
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

    private fun updateRecyclerMargin() {
        // Only this method adds decorations, so index 0 is always the margin added by the previous
        // pass; removing it first stops margins from piling up.
        if (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        // The margin is added only when the content is taller than the view. For example, a range
        // of 900px in a 600px view gets the top margin, and 400px in 600px gets none.
        if (binding.recyclerView.computeVerticalScrollRange() > binding.recyclerView.measuredHeight) {
            binding.recyclerView.addItemDecoration(
                KTVMarginItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.ktv_setting_menu_list_top_margin),
                    0, 0, true
                )
            )
        }
    }

    private fun handleReportClick(view: View) {
        listener?.onClickReport()
    }

    private fun handleShareMenuClick(view: View) {
        changeViewState(ViewState.SHARE)
    }

    private fun handleQualityMenuClick(view: View) {
        changeViewState(ViewState.QUALITY)
    }

    private fun handleBackClick(view: View) {
        changeViewState(ViewState.SETTING)
    }

    private fun handleCloseMenuClick(view: View) {
        listener?.onClickClose()
    }

    private fun handleCloseImageClick(view: View) {
        listener?.onClickClose()
    }

    private fun updateQualityLayout() {
        binding.textQualityValue.text = getQualityText(videoQualityList)
    }

    /**
     * Picks the selected entry, or else the playing one. For AUTO, the auto string is formatted
     * with the name of the playing non-AUTO quality. Otherwise it returns name plus profile flag,
     * and an empty list gives "".
     */
    private fun getQualityText(list: List<VideoQuality>): String {
        val selectedQuality = list.firstOrNull { it.isSelected } ?: list.firstOrNull { it.isPlaying }
        return if (selectedQuality?.videoProfile == VideoProfile.AUTO) {
            val autoQuality = videoQualityList.filter { it.videoProfile != VideoProfile.AUTO }.firstOrNull { it.isPlaying }
            resources.getString(R.string.kakaotv_setting_quality_value_auto, autoQuality?.name.toString())
        } else {
            "${selectedQuality?.name ?: ""}${selectedQuality?.videoProfile?.flag ?: ""}"
        }
    }

    private inner class SelectorListAdapter : RecyclerView.Adapter<SelectorViewHolder>() {
        private val items: MutableList<SelectorItem> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
            val binding = KtvViewholderLayerSelectorItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return SelectorViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
            holder.onBind(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * Replaces the whole list and redraws every row; with itemAnimator set to null, no change
         * animation runs.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: List<SelectorItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    private inner class SelectorViewHolder(private val binding: KtvViewholderLayerSelectorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The click handler set in init reads this field at click time, so a recycled holder
         * reports the item it was most recently bound to.
         */
        private lateinit var item: SelectorItem

        init {
            binding.root.clickWithDebounceFirst { onClickSelectorItem(item) }
        }

        fun onBind(item: SelectorItem) {
            this.item = item
            // Resource 0 clears the check image on unchecked rows.
            binding.imageCheck.setImageResource(if (item.isChecked) R.drawable.player_control_check_sel else 0)
            binding.textView.text = item.text
            binding.textView.isSelected = item.isChecked
        }
    }

    private fun onClickSelectorItem(item: SelectorItem) {
        when (viewState) {
            ViewState.SETTING -> {}
            ViewState.QUALITY -> {
                // A row id outside the current list returns without calling the listener.
                listener?.onClickQuality(videoQualityList.getOrNull(item.id) ?: return)
            }

            ViewState.SHARE -> {
                // Share rows are matched by their fixed ids, and any other id is ignored.
                when (item.id) {
                    ID_KAKAO_TALK -> listener?.onClickShareKakaoTalk()
                    ID_COPY_URL -> listener?.onClickCopyUrl()
                    ID_MORE -> listener?.onClickShareMore()
                    else -> {}
                }
            }
        }
    }

    /**
     * id is a videoQualityList index for quality rows and one of the ID_ constants for share rows.
     */
    private class SelectorItem(val id: Int, val text: String, val isChecked: Boolean = false)

    interface OnPlayerSettingLayoutListener {
        fun onClickQuality(videoQuality: VideoQuality)
        fun onClickShareKakaoTalk()
        fun onClickCopyUrl()
        fun onClickShareMore()
        fun onClickReport()
        fun onClickClose()
    }

    companion object {
        private const val HD = "HD"
        private const val ID_KAKAO_TALK = 0x9000
        private const val ID_COPY_URL = 0x9001
        private const val ID_MORE = 0x9002
    }
}
