/*
 * Shows a bottom sheet that lists a message's button attachments and its coupon book, using the
 * message held by MessageViewModel. Once the view exists, observeViewModel registers a callback on
 * VM.messageData that runs initViews. initViews builds one entry per button attachment, adds
 * placeholder entries for empty button slots, sorts them by slot, appends a coupon entry last and
 * submits the list to the adapter. The content binding is created in onCreateView and cleared in
 * onDestroyView, so initViews can only run while the view is alive.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.coupon.presentation.ui.CouponDetailActivity
import com.kakao.rocket.databinding.MessageButtonInfoBottomSheetContentBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.LeverageAttachment
import com.kakao.rocket.message.MessageLinkType
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.post.ui.PostDetailActivityV4
import com.kakao.rocket.ui.activity.DraftPostActivity
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageButtonInfoBottomSheet : Hilt_MessageButtonInfoBottomSheet(), NonObservingBaseViewModel {

    override val VM: MessageViewModel by plusActivityViewModels()

    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val contentBinding
        get() = requireNotNull(_contentBinding)

    private var _contentBinding: MessageButtonInfoBottomSheetContentBinding? = null

    private fun initViews(binding: MessageButtonInfoBottomSheetContentBinding) {
        setTitle(getString(R.string.message_template_button_info))

        // If VM.message is null, this stays empty and the adapter receives an empty list.
        val buttonInfoList = arrayListOf<MessageButtonInfoEntity>()

        VM.message?.let { message ->
            val buttons = message.leverageAttachments?.filter { attachment -> attachment.isButton }.orEmpty()
            buttons.forEach { buttonEntity ->
                val buttonInfo = buildButtonEntity(buttonEntity)
                buttonInfoList.add(buttonInfo)
            }

            // Example: one button with orderSeq 1 gives a placeholder for slot 0, appended after
            // it; the sort below then puts slot 0 first.
            filUnsetButtons(buttons.map { it.getOrderSeq() }, buttonInfoList)

            // Entries are ordered by id, which holds the orderSeq for real buttons and the slot
            // index for placeholders.
            if (buttonInfoList.size > 1) {
                buttonInfoList.sortBy { it.id }
            }

            // With no attachments at all, the count falls back to 0.
            val couponCount = message.leverageAttachments?.count { it.isCouponBookItem } ?: 0
            val couponBook = message.leverageAttachments?.firstOrNull { it.isCouponBook }
            val couponInfo = buildCouponBookEntity(requireContext(), couponBook, couponCount)

            // The coupon entry's id is the list size at this point, so with two button slots it
            // gets id 2. It is added after the sort, so it always stays last.
            val id = buttonInfoList.size
            val index = getString(R.string.message_coupon_type_label_with_linebreak)
            val dataText = couponInfo.title
            val infoText = mutableListOf(couponInfo.extraInfo)

            // A PC link line is shown only when it is neither blank nor null.
            if (Strings.isNotBlankOrNull(couponInfo.extraInfoPcLink)) {
                infoText.add(couponInfo.extraInfoPcLink)
            }

            // Only the LINK click type opens the link. ALERT disables the entry, and any other
            // type stays enabled with no click action.
            val onClickAction: (() -> Unit)? =
                if (couponInfo.onClickType == CouponClickType.LINK) {
                    {
                        LinkOpener.open(context, couponInfo.link)
                    }
                } else {
                    null
                }
            val isUsable = couponInfo.onClickType != CouponClickType.ALERT

            buttonInfoList.add(MessageButtonInfoEntity(id, index, dataText, description = infoText, enabled = isUsable, onClick = onClickAction))
        }

        val adapter = MessageButtonInfoAdapter()

        binding.buttonInfoList.adapter = adapter
        binding.buttonInfoList.addItemDecoration(object : RocketDividerItemDecoration(requireContext(), R.color.a_black_14per_000000) {
            // No divider is drawn below the last item
            override fun interceptDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State, child: View): Boolean {
                if (parent.getChildAdapterPosition(child) == state.itemCount - 1) {
                    return true
                }
                return super.interceptDraw(c, parent, state, child)
            }
        })

        adapter.submitList(buttonInfoList)

        // The confirm button only closes the sheet.
        binding.btnConfirm.onClick {
            dismiss()
        }
    }

    /**
     * The label numbers slots from 1, so orderSeq 0 becomes button 1. A deleted post swaps the
     * title for an error string.
     */
    private fun buildButtonEntity(entity: LeverageAttachment): MessageButtonInfoEntity {
        val infoList = mutableListOf(entity.linkExtraInfo)

        if (entity.hasPcLink) {
            infoList.add(entity.linkExtraInfoForPcLink)
        }

        // Scheduled posts open the draft screen and other posts open post detail. A coupon needs
        // both an attached activity and an id, from couponId or else coupon.id, otherwise a toast
        // is shown. music and bizform only show the toast, and url and talk_store open the mobile
        // link.
        val onClickAction: () -> Unit = {
            when (entity.linkType) {
                MessageLinkType.post -> {
                    if (entity.post?.status == PostStatus.scheduled) {
                        startActivity(DraftPostActivity.getIntent(requireActivity(), ProfileManager.currentProfileId, entity.getPostId(), 1))
                    } else {
                        startActivity(PostDetailActivityV4.getIntent(requireActivity(), ProfileManager.currentProfileId, entity.getPostId().toLong()))
                    }
                }
                MessageLinkType.coupon -> {
                    // Reading the activity into a local value means the null check and the intent
                    // use the same instance.
                    val activity = activity
                    val id = entity.couponId ?: entity.coupon?.id

                    if (activity != null && id != null) {
                        startActivity(CouponDetailActivity.getIntent(activity, id.toLong(), entity.coupon))
                    } else {
                        Toast.makeText(context, R.string.link_type_unknown_message, Toast.LENGTH_SHORT).show()
                    }
                }
                MessageLinkType.music, MessageLinkType.bizform -> {
                    Toast.makeText(context, R.string.link_type_unknown_message, Toast.LENGTH_SHORT).show()
                }
                MessageLinkType.url, MessageLinkType.talk_store -> {
                    LinkOpener.open(context, entity.mobileLink)
                }
            }
        }

        return MessageButtonInfoEntity(
            id = entity.getOrderSeq(),
            label = getString(R.string.desc_button) + " " + (entity.getOrderSeq() + 1),
            title = if (entity.isDeletedPost) getString(R.string.message_sender_write_button_error_post_delete) else entity.title,
            description = infoList,
            onClick = onClickAction
        )
    }

    /**
     * Adds an entry for every slot from 0 until LEVERAGE_ATTACHMENT_LIMIT that has no orderSeq.
     * Duplicate orderSeqs add nothing, and values outside the range are ignored. Placeholders show
     * the "none" title and one empty description line, and have no click action.
     */
    private fun filUnsetButtons(orderSeqList: List<Int>, buttonInfoList: MutableList<MessageButtonInfoEntity>) {
        for (i in 0 until LEVERAGE_ATTACHMENT_LIMIT) {
            if (!orderSeqList.contains(i)) {
                buttonInfoList.add(
                    MessageButtonInfoEntity(
                        id = i,
                        label = getString(R.string.desc_button) + " " + (i + 1),
                        title = getString(R.string.message_content_setting_none),
                        description = mutableListOf("")
                    )
                )
            }
        }
    }

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated before the base onCreateView runs, so getContentView can return
        // its root.
        _contentBinding = MessageButtonInfoBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after the base teardown, so later reads of contentBinding fail
        // instead of holding on to the old views.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts only after the view exists, so initViews always has a binding.
        observeViewModel()
    }

    companion object {

        fun newInstance(): MessageButtonInfoBottomSheet {
            return MessageButtonInfoBottomSheet()
        }

        /**
         * Sets the number of button slots filled with placeholders.
         */
        private const val LEVERAGE_ATTACHMENT_LIMIT = 2
    }

    fun show(supportFragmentManager: FragmentManager) {
        // commitAllowingStateLoss lets the sheet be added even after the host has saved its state.
        // Any exception is only printed, so the sheet is simply not shown.
        try {
            supportFragmentManager.beginTransaction()
                .add(this, /* tag= */ "MessageButtonInfo")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeViewModel() {
        // Each time the callback fires, the list is rebuilt from the current message.
        VM.messageData(this) {
            initViews(contentBinding)
        }
    }
}
