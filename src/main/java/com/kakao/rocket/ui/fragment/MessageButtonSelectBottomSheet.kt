/*
 * Shows a bottom sheet for editing message buttons and a share setting, reading from and writing
 * back to the activity-scoped MessageSenderViewModel. onCreateView inflates the content binding
 * before the base view is built. onViewCreated then restores the forward-visible flag and calls
 * initViews, which fills the button view with copies of the stored buttons padded to two slots.
 * Coupon and post imports start other activities with request codes, and onActivityResult puts
 * each result into the button view at the returned index. On complete, the validated buttons
 * without empty slots and the checkbox state go to the view model and the sheet is dismissed.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.presentation.ui.CouponListActivity
import com.kakao.rocket.coupon.presentation.ui.CouponListMode
import com.kakao.rocket.databinding.MessageButtonContentBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.message.sender.MessageLeverageAttachmentListActivity
import com.kakao.rocket.message.sender.layout.write.WriteButtonView
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import com.kakao.talk.visibleOrInvisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageButtonSelectBottomSheet : Hilt_MessageButtonSelectBottomSheet(), NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {
    /**
     * Non-null only between onCreateView and onDestroyView, so the sheet holds no views after they
     * are destroyed.
     */
    private var _contentBinding: MessageButtonContentBinding? = null

    /**
     * Any read outside that window throws, so getContentView, setCoupon and setPost must run while
     * the view exists.
     */
    private val contentBinding: MessageButtonContentBinding
        get() = _contentBinding ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Caches the lazy so the view model lookup and resetDelegator happen once per fragment
     * instance.
     */
    private var lazyVM: Lazy<MessageSenderViewModel>? = null

    // Activity-scoped view model; on first creation it is re-attached to the hosting PlusFriendBaseActivity
    override val VM: MessageSenderViewModel
        get() {
            // Every later access returns the cached instance and skips resetDelegator.
            lazyVM?.value?.let { return it }
            // Uses the activity's store, factory and extras, so the instance is shared with the
            // activity; requireActivity throws if the fragment is not attached.
            val viewModelLazy = createViewModelLazy(
                MessageSenderViewModel::class,
                { requireActivity().viewModelStore },
                { requireActivity().defaultViewModelCreationExtras },
                { requireActivity().defaultViewModelProviderFactory }
            )
            lazyVM = viewModelLazy
            val viewModel = viewModelLazy.value
            (activity as? PlusFriendBaseActivity)?.let { viewModel.resetDelegator(it) }
            return viewModel
        }

    override fun getTheme(): Int {
        return R.style.BottomSheetInputDialogTheme
    }

    /**
     * Adds a placeholder with empty text and NoneSelectedViewData for order 0 or 1 when that order
     * is missing. For example, orders {1} gain order 0. Other orders and duplicates are left as
     * they are.
     */
    private fun fillUnsetButtons(writeButtonDetailDataList: MutableList<WriteButtonDetailViewData>) {
        val orders = writeButtonDetailDataList.map { it.order }.toSet()

        repeat(2) { count ->
            if (!orders.contains(count)) {
                writeButtonDetailDataList.add(WriteButtonDetailViewData(count, "").apply {
                    childViewData = WriteButtonDetailViewData.NoneSelectedViewData()
                })
            }
        }
    }

    private fun formattedButtonData(): List<WriteButtonDetailViewData> {
        val writeButtons = mutableListOf<WriteButtonDetailViewData>()
        // Each button is copied, so edits in the button view do not reach the view model's data
        // until complete is pressed.
        VM.writeData.value().writeButtonDetailViewDatas.forEach {
            writeButtons.add(it.copy())
        }

        fillUnsetButtons(writeButtons)

        // Moves placeholders into place, for example orders [1, 0] become [0, 1].
        if (writeButtons.size > 1) writeButtons.sortBy { it.order }

        return writeButtons
    }

    private fun initViews(binding: MessageButtonContentBinding) {
        setTitle("메시지 버튼 추가")
        binding.apply {
            buttonView.setListener(object : WriteButtonView.Listener {
                override fun requestImport(order: Int, type: WriteButtonDetailViewData.Type) {
                    type?.let { processButtonViewImport(order, it) }
                }

                override fun goExternalBrowser(link: String?) {
                    link?.let { processButtonViewBrowser(it) }
                }
            })

            val writeButtons = formattedButtonData()

            buttonView.setInitData(writeButtons)

            // When forwardVisible is false the share row is invisible but keeps its space; the
            // checkbox takes its enabled and checked state from the view model.
            lShare.visibleOrInvisible(VM.forwardVisible)
            messageShareSetting.isEnabled = VM.forwardEnabled
            messageShareSetting.isChecked = VM.isShareFlag

            // If validationCheck fails, nothing is saved and the sheet stays open.
            tvComplete.onClick {
                if (buttonView.validationCheck()) {
                    // Drops slots whose child type is None, so the placeholders from
                    // fillUnsetButtons are never saved.
                    VM.setWriteButton(buttonView.getData().toMutableList().apply { removeIf { button -> button.childViewData?.type == WriteButtonDetailViewData.Type.None } })
                    VM.isShareFlag = messageShareSetting.isChecked
                    dismiss()
                }
            }
        }
    }

    private fun processButtonViewBrowser(link: String) {
        // Shows a toast only when LinkOpener reports that it could not open the link.
        if (!LinkOpener.open(context, link)) toast(R.string.error_message_for_scrap)
    }

    /**
     * Coupon maps to code 1101 and post to 1100. Any other type gives null and nothing starts. The
     * coupon intent is built only when context is non-null.
     */
    private fun processButtonViewImport(order: Int, type: WriteButtonDetailViewData.Type) {
        val intent = when (type) {
            WriteButtonDetailViewData.Type.Coupon -> {
                context?.let {
                    Pair(REQUEST_CODE_IMPORT_COUPON, CouponListActivity.getIntent(it, CouponListMode.SingleSelect, from = CouponListActivity.From.Message, orderIndex = order, messageId = VM.message?.messageId))
                }
            }
            WriteButtonDetailViewData.Type.Post -> {
                Pair(
                    REQUEST_CODE_IMPORT_POST,
                    MessageLeverageAttachmentListActivity.getIntent(
                        context,
                        MessageLeverageAttachmentListActivity.From.msg,
                        MessageLeverageAttachmentListActivity.AttachmentType.post,
                        order
                    )
                )
            }
            else -> null
        }

        intent?.let {
            // Started through the activity with this fragment, so the result comes back to this
            // fragment's onActivityResult.
            activity?.startActivityFromFragment(this@MessageButtonSelectBottomSheet, it.second, it.first)
        }
    }

    private fun setCoupon(index: Int, coupon: Coupon) {
        contentBinding.buttonView.setCoupon(index, coupon)
    }

    private fun setPost(index: Int, post: PublishedPost) {
        contentBinding.buttonView.setPost(index, post)
    }

    override fun getContentView(): View = contentBinding.root

    /**
     * Only RESULT_OK is handled. A missing index defaults to -1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_IMPORT_COUPON -> {
                    try {
                        val order = data?.getIntExtra(StringKeySet.index, -1)
                        // If data is null, the cast of null throws and the catch returns without
                        // changing any button.
                        val coupon = data?.getSerializableExtra("coupon") as Coupon
                        order?.let { setCoupon(it, coupon) }
                    } catch (e: Exception) {
                        return
                    }
                }
                REQUEST_CODE_IMPORT_POST -> {
                    try {
                        val order = data?.getIntExtra(StringKeySet.index, -1)
                        val post = data?.getSerializableExtra("post") as PublishedPost
                        order?.let { setPost(it, post) }
                    } catch (e: Exception) {
                        return
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before super so getContentView has a binding to return if the base class builds its
        // view from it.
        _contentBinding = MessageButtonContentBinding.inflate(layoutInflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves forwardVisible so it survives recreation; onViewCreated restores it.
        outState.putBoolean("isForwardable", VM.forwardVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            // Restored before initViews, so the share row's visibility uses the saved value.
            VM.forwardVisible = savedInstanceState.getBoolean("isForwardable", VM.forwardVisible)
        }

        initViews(contentBinding)
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the sheet be added even after the state is saved; other
            // failures are only printed.
            supportFragmentManager.beginTransaction().add(this, "MessageButton").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * These codes are matched again in onActivityResult to route each result.
         */
        const val REQUEST_CODE_IMPORT_POST = 1100
        const val REQUEST_CODE_IMPORT_COUPON = 1101

        fun newInstance(): MessageButtonSelectBottomSheet {
            return MessageButtonSelectBottomSheet().apply {
                // Gives the fragment an empty arguments bundle.
                arguments = Bundle()
            }
        }
    }
}
