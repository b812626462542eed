/*
 * Shows message template previews in a horizontally paged ViewPager2, with a row of tag filters
 * above it, and opens the message sender for the template on screen. On view creation it starts
 * collecting the view model's tag and template flows, builds the views and then requests both
 * lists. Each template emission gets a ChatLog built from its leverage attachment; the preview
 * adapter pages through these ChatLogs, and they are also what links a page back to its template.
 * Picking a tag refilters templateList into the pager, while the page callback keeps the page
 * counter and the per-page detail button in step with scrolling. Touches on lContent are turned
 * into fake drags on the pager.
 */
package com.kakao.rocket.pf.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.databinding.MessageTemplateLayoutBinding
import com.kakao.rocket.databinding.MessageTemplateTagItemBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.model.MessageTemplateTag
import com.kakao.rocket.tracker.MessageTemplateExampleAllTagClickEvent
import com.kakao.rocket.tracker.MessageTemplateExampleTagClickEvent
import com.kakao.rocket.tracker.MessageTemplateExampleDetailClickEvent
import com.kakao.rocket.tracker.MessageTemplateCopyAndWriteClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.adapter.MessagePreviewAdapter
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolder
import com.kakao.rocket.ui.chat.viewholder.MessagePreviewLeverageViewHolder
import com.kakao.rocket.ui.fragment.MessageTemplateInfoBottomSheet
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.Field

class MessageTemplateFragment : Hilt_MessageTemplateFragment(), EventBusManager.OnBusEventListener {

    companion object {
        /**
         * Sentinel id of the "all" tag that setTagList prepends; the tag click handler maps it to
         * the unfiltered list instead of a tag filter.
         */
        private const val MESSAGE_TAG_ALL_INDEX = -1L
    }

    override val VM: MessageTemplateViewModel by plusViewModels()

    /**
     * Full template list from the last emission; tag filters are computed from it and
     * selectedMessageTemplate searches it, and only the template collector assigns it, so a
     * filtered list never replaces it.
     */
    private var templateList: List<MessageTemplate> = emptyList()
    private var tagList: List<MessageTemplateTag> = emptyList()
    /**
     * Template id passed to getMessageTemplates; stays -1 when the argument is absent.
     */
    private var initTemplateId = -1L
    private lateinit var templateAdapter: MessagePreviewAdapter
    private lateinit var tagAdapter: MessageTemplateTagAdapter
    private lateinit var VB: MessageTemplateLayoutBinding

    /**
     * Touch point of the last ACTION_DOWN; move distances are measured from it, not from the
     * previous move, so the horizontal test looks at the whole gesture so far.
     */
    private var oldX = 0f
    private var oldY = 0f
    /**
     * Set on each ACTION_DOWN and cleared when the first horizontal move starts the fake drag, so
     * beginFakeDrag runs at most once per gesture.
     */
    private var isFirstScrollOnViewPager = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        VB = MessageTemplateLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before any emission is handled, because the collectors call tagAdapter
        // and templateAdapter, which are lateinit and assigned there.
        observeViewModel()
        arguments?.let {
            initTemplateId = it.getLong("template_id", -1L)
        }
        initView(VB)
        requestMessageTemplates()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The side padding depends on the display width, so it is recomputed after a configuration
        // change; setPageTransformer keeps the current page.
        setPageTransformer(VB.pager)
    }

    private fun requestMessageTemplates() {
        // Tags and templates are fetched separately; their results arrive through the flows
        // collected in observeViewModel.
        VM.getMessageTemplateTags()
        VM.getMessageTemplates(initTemplateId)
    }

    private fun initView(VB: MessageTemplateLayoutBinding) {
        // Receives the clicked tag id: the "all" id shows every template, and any other id keeps
        // only templates whose tags contain it, which drops templates with null tags. The pager
        // and counter then go back to the first page, and the clicked tag becomes the checked one.
        tagAdapter = MessageTemplateTagAdapter {
            val newList = if (it == MESSAGE_TAG_ALL_INDEX) {
                templateList as MutableList<MessageTemplate>
            } else {
                templateList.filter { template ->
                    template.tags?.any { tag -> tag.id == it } == true
                }
            }
            setTemplateData(newList)
            setPagerNumber(0)
            tagAdapter.updateSelectItem(it)

            // Posting lets the pager lay out the new list first; findViewHolderForAdapterPosition
            // returns null for a position with no bound holder, in which case the update does
            // nothing.
            Handler(Looper.getMainLooper()).postDelayed({
                updateDetailBtnView(true, 0) // 목록 갱신 후 첫 항목의 상세보기 버튼 표시
            }, 10L)
        }
        VB.rcTagList.adapter = tagAdapter
        // No item animator, so the full rebind that notifyDataSetChanged causes on each selection
        // is not animated.
        VB.rcTagList.itemAnimator = null

        templateAdapter = MessagePreviewAdapter(requireContext())
        setPageTransformer(VB.pager)
        VB.pager.receiveFakeDragsFrom(VB.lContent)
        // Scales the pager's touch slop to a fifth, so a shorter drag starts a page swipe.
        VB.pager.setDragSensitivity(0.2f)

        VB.coppy.setOnClickListener {
            // Maps the current page back to its template; with no match the click does nothing.
            // CLEAR_TOP reuses a sender activity already in the task and closes the activities
            // above it.
            val id = selectedMessageTemplate(VB.pager.currentItem)?.id?.toLong() ?: return@setOnClickListener
            startActivity(MessageSenderActivity.getIntentForTemplate(requireContext(), VM.profileId, id).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            Tracker.track(MessageTemplateCopyAndWriteClickEvent(id.toString()))
        }
    }

    @SuppressLint("Recycle")
    private fun ViewPager2.receiveFakeDragsFrom(view: View) {
        // Forwards horizontal drags on the given view to the pager as fake drags; DOWN, UP and
        // MOVE are always consumed, other actions are not.
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    oldY = event.y
                    oldX = event.x
                    isFirstScrollOnViewPager = true
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Finishes the fake drag so the pager settles on a page, and lets parents
                    // intercept touches again.
                    endFakeDrag()
                    requestDisallowInterceptTouchEvent(false)
                    performClick()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: a down at (100, 50) and a move to (160, 70) give 60 against 20, so
                    // the move counts as horizontal.
                    val differenceX: Float = Math.abs(oldX - event.x)
                    val differenceY: Float = Math.abs(oldY - event.y)

                    // X, Y 거리의 차이를 오버해 수평일 때만 작동하도록 합니다.
                    if (differenceX > differenceY) {
                        /**
                         * FakeDrag가 시작 되었는지 그리고 드래그중인지 유무를 체크하고 isFirstScrollOnViewPager 값을 업데이트합니다.
                         * 위 조건문이 true가 되면 드래그 작동 하도록 합니다.
                         * fakeDragBy 에는 MotionEvent.getHistoricalX() 값을 바탕으로 계산한 이동량을 넘깁니다.
                         * */

                        if (isFirstScrollOnViewPager) {
                            // Stops parents from taking over the gesture once the pager is being
                            // dragged.
                            requestDisallowInterceptTouchEvent(true)
                            beginFakeDrag()

                            isFirstScrollOnViewPager = false
                        }

                        if (event.historySize > 0) {
                            // Drags by the distance from the oldest sample batched into this
                            // event; for example, x 300 after a historical 310 drags by -10. A
                            // move event with no history is skipped.
                            fakeDragBy(event.x - event.getHistoricalX(0))
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    private fun selectedMessageTemplate(currentPosition: Int): MessageTemplate? {
        // Matches by ChatLog, since the adapter holds only the ChatLogs built in observeViewModel;
        // returns null when the position has no matching template.
        return templateList.find { it.chatLog == templateAdapter.getItem(currentPosition) }
    }

    /**
     * ViewPager2 내부 RecyclerView의 mTouchSlop 값에 sensitivity 배수를 곱해 드래그 민감도를 조절합니다.
     * 숫자가 작을수록 민감합니다.
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun ViewPager2.setDragSensitivity(sensitivity: Float = 1f) {
        // Example: a touch slop of 16 at sensitivity 0.2 becomes 3, because toInt truncates 3.2.
        // Any lookup or cast failure is printed and leaves the slop as it was.
        try {
            val pagerViewField: Field = ViewPager2::class.java.getDeclaredField("k")
            pagerViewField.isAccessible = true
            val pagerView = pagerViewField.get(this) as RecyclerView

            val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true

            val mTouchSlop = touchSlopField.get(pagerView) as Int
            touchSlopField.set(pagerView, (mTouchSlop * sensitivity).toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setPageTransformer(pager: ViewPager2) {
        // Keeps two pages on each side attached, so neighbouring pages show in the side padding.
        pager.offscreenPageLimit = 2
        // Read before the adapter is reassigned and restored without animation afterwards, so a
        // configuration change keeps the page that was shown.
        val savedPagerItem = pager.currentItem
        // The padding centers a page of the maximum bubble width; for example, a 1080px display
        // and a 720px bubble give (1080 - 720) / 2 = 180px on each side.
        val pageMargin = MetricsUtils.getDisplayWidth(pager.context)
            .minus(pager.context.resources.getDimension(R.dimen.preview_bubble_width_max).toInt()) / 2

        pager.setPadding(pageMargin, 0, pageMargin, 0)
        // Child 0 of the pager is treated as its inner RecyclerView, here and in both
        // updateDetailBtnView overloads.
        pager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Adds a 21px gap between pages.
        pager.setPageTransformer(MarginPageTransformer(21))
        pager.adapter = templateAdapter
        pager.endFakeDrag()
        pager.setCurrentItem(savedPagerItem, false)

        // Shared by the callback below: the last scroll state and the last page offset.
        var pagerState = 0
        var pagerPositionOffset = 0f

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                pagerState = state
                when(state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // A drag that has already moved off the page hides the detail buttons in
                        // all bound cells; they come back for the settled page when the pager goes
                        // idle.
                        if (pagerPositionOffset > 0f) {
                            updateDetailBtnView(false)
                        }
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        updateDetailBtnView(true, pager.currentItem)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pagerPositionOffset = positionOffset
                // Only a user drag hides the buttons here; offsets reported while settling are
                // ignored.
                if (pagerState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    if (positionOffset > 0f) {
                        updateDetailBtnView(false)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setPagerNumber(position)
                updateDetailBtnView(true, position)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setPagerNumber(pagerNumber: Int) {
        // Example: index 2 with 12 items renders "3/12", with the "3" in gray_191919; indexOf
        // always finds currentPage at 0, since the text starts with it.
        val currentPage = (pagerNumber + 1).toString()
        val pageMax = templateAdapter.itemCount

        SpannableString("$currentPage/$pageMax").run {
            val first = indexOf(currentPage)
            val last = first + currentPage.length

            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gray_191919)), first, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            VB.tvPageNumber.text = this
        }
    }

    /**
     * Walks positions 0 to itemCount - 1 and updates only those bound to a
     * MessagePreviewLeverageViewHolder; positions without a holder are skipped.
     */
    private fun updateDetailBtnView(isShow: Boolean) {
        // RecyclerView의 모든 셀에 대해 상세보기 버튼 표시 여부를 갱신
        val recyclerView = VB.pager[0] as RecyclerView
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
            (0 until manager.itemCount).forEach { position ->
                (recyclerView.findViewHolderForAdapterPosition(position) as? MessagePreviewLeverageViewHolder)?.showOrHideDetailBtn(isShow)
            }
        }
    }

    /**
     * Updates only the holder at position; if it is not bound, or is another holder type, nothing
     * happens.
     */
    private fun updateDetailBtnView(isShow: Boolean, position: Int) {
        (VB.pager[0] as RecyclerView).let {
            when (val holder = it.findViewHolderForAdapterPosition(position)) {
                is MessagePreviewLeverageViewHolder -> holder.showOrHideDetailBtn(isShow)
                else -> Unit
            }
        }
    }

    private fun observeViewModel() {
        // Each tag emission rebuilds the tag adapter's list, prepending the "all" tag when needed.
        VM.messageTemplateTags.launchWithLifecycle(this) {
            tagList = it
            setTagList()
        }

        VM.messageTemplates.launchWithLifecycle(this) { messageTemplateList ->
            templateList = messageTemplateList
            templateList.forEach {
                // Each template gets a fresh ChatLog carrying its leverage attachment both as an
                // object and as a string, with VM.profileId as author; the preview adapter renders
                // these, and selectedMessageTemplate matches on them.
                val attach = LeverageUtils.convertMessageTemplateToLeverageAttachment(it)
                it.chatLog = ChatLog().apply {
                    attachment = attach.toString()
                    attachmentObj = attach
                    author = Author(VM.profileId)
                }
            }
            // A new emission shows the full list again from page 0; the tag selection in
            // tagAdapter is not changed here.
            setTemplateData(templateList)
        }
    }

    private fun setTagList() {
        // The "all" tag is prepended, already checked, unless the list starts with it; an empty
        // list gives just the "all" tag.
        val tagAdapterList = if (tagList.firstOrNull()?.id != MESSAGE_TAG_ALL_INDEX) {
            val allItem = MessageTemplateTag(MESSAGE_TAG_ALL_INDEX, GlobalApplication.getInstance().getString(R.string.message_template_tag_all), isChecked = true)
            tagList.toMutableList().apply { add(0, allItem) }
        } else {
            tagList
        }

        tagAdapter.setItem(tagAdapterList)
        VB.rcTagList.visible()
    }

    private fun setTemplateData(templateList: List<MessageTemplate>) {
        // Templates without a ChatLog are left out, so only templates prepared by observeViewModel
        // are paged.
        templateAdapter.setData(templateList.mapNotNull { it.chatLog })
        VB.pager.setCurrentItem(0)
    }

    @Suppress("unused", "unused_parameter")
    @Subscribe
    fun onEvent(event: ChatLogViewHolder.ChatLogViewClickEvent) {
        // Only templateMore is handled; event.position is read as a pager position and mapped
        // through selectedMessageTemplate.
        when (event.type) {
            ChatLogViewHolder.ChatLogViewClickEvent.Type.templateMore -> { // 메시지 서식 더보기 클릭시
                selectedMessageTemplate(event.position)?.let { messageTemplate ->
                    val activity = context?.getActivity()
                    if (activity != null) {
                        // The sheet goes on the activity's fragment manager, which needs the
                        // activity to be a PlusFriendBaseActivity; the tracking call runs whether
                        // or not the sheet was shown.
                        MessageTemplateInfoBottomSheet.newInstance(messageTemplate).show((activity as PlusFriendBaseActivity).supportFragmentManager)
                    }
                    Tracker.track(MessageTemplateExampleDetailClickEvent(messageTemplate.id.toString()))
                }
            }
            else -> {}
        }
    }

    class MessageTemplateTagAdapter(private val onClick: (Long) -> Unit) :
        RecyclerView.Adapter<MessageTemplateTagViewHolder>() {
        /**
         * Tags currently bound; setItem replaces the list, and updateSelectItem changes the
         * isChecked flag of its items in place.
         */
        var tagList: List<MessageTemplateTag> = ArrayList()

        override fun onBindViewHolder(holder: MessageTemplateTagViewHolder, position: Int) {
            holder.bind(getItem(position), onClick)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageTemplateTagViewHolder {
            return MessageTemplateTagViewHolder(
                MessageTemplateTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return tagList.size
        }

        fun getItem(position: Int): MessageTemplateTag? {
            // Out-of-range positions give null, which bind ignores.
            return if (position in 0 until itemCount) {
                tagList[position]
            } else null
        }

        fun setItem(tagList: List<MessageTemplateTag>) {
            this.tagList = tagList
            notifyDataSetChanged()
        }

        fun updateSelectItem(id: Long) {
            // Checks every tag whose id matches and unchecks all others.
            tagList.forEach { it.isChecked = id == it.id }
            notifyDataSetChanged()
        }
    }

    class MessageTemplateTagViewHolder(private val binding: MessageTemplateTagItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MessageTemplateTag?, onClick: (Long) -> Unit) {
            item?.apply {
                val text = this@apply.name.toString().trim()
                if (isChecked) {
                    val spannableText = SpannableStringBuilder()
                    val start = spannableText.length
                    spannableText.append(text)
                    // Bold covers the whole trimmed name; EXCLUSIVE_INCLUSIVE would also extend it
                    // over text appended at the end.
                    spannableText.setSpan(StyleSpan(Typeface.BOLD), start, spannableText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    binding.tv.text = spannableText
                } else {
                    binding.tv.text = text
                }

                binding.tv.isSelected = isChecked
                binding.tv.onClick {
                    // Clicking the tag that is already checked does nothing, so the list is not
                    // refiltered or tracked again; the "all" tag logs its own event.
                    if (!isChecked) {
                        onClick.invoke(id)
                        if (id == MESSAGE_TAG_ALL_INDEX) {
                            Tracker.track(MessageTemplateExampleAllTagClickEvent)
                        } else {
                            Tracker.track(MessageTemplateExampleTagClickEvent(id.toString()))
                        }
                    }
                }

            }
        }
    }
}
