/*
 * A custom layout that edits one message button: a title input, a type selector that opens a radio
 * list, and a child panel that changes with the chosen type. Picking a radio item runs
 * onCheckedChanged, which builds fresh child data for the type and rebinds the shared
 * ChildViewBinder. The host calls setOrder, setInitData, setChildViewData and getData, and gets
 * link-check and import requests back through Listener. The field childViewData and
 * writeButtonDetailViewData.childViewData are kept pointing at the same object whenever a type is
 * picked or data is pushed in. Every public call needs the binding, which is created on first
 * attach.
 */
package com.kakao.rocket.message.sender.layout.write

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderChildLayoutInButtonDetailViewBinding
import com.kakao.rocket.databinding.MessageSenderWriteButtonDetailViewBinding
import com.kakao.rocket.extension.afterTextChanged
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.message.sender.layout.common.MessageSenderRadioLayout
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData.ChildViewData
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData.ImportViewData
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData.LinkViewData
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData.NoneSelectedViewData
import com.kakao.rocket.util.isBlankOrNull
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.showPopupWindow
import com.kakao.rocket.widget.inputfilter.MaxLinesInputFilter

/**
 * It acts as the WriteMessageView listener to supply error strings for the title input, and as the
 * radio listener to react to a type choice.
 */
class WriteButtonDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), WriteMessageView.Listener, MessageSenderRadioLayout.Listener {

    /**
     * Callbacks to the host. requestImport carries this view's order and the current child type.
     */
    interface Listener {
        fun requestCheckLink(link: String)
        fun requestImport(order: Int, type: WriteButtonDetailViewData.Type)
        fun onDeleteButtonDetail(view: WriteButtonDetailView)
    }

    private lateinit var binding: MessageSenderWriteButtonDetailViewBinding
    private var listener: Listener? = null
    private lateinit var childViewBinder: ChildViewBinder
    /**
     * Copied into writeButtonDetailViewData by setOrder. setOrder throws before attach, so init
     * always starts with 0.
     */
    private var order: Int = 0
    /**
     * Current child panel data. It is read by validation and by reqImportData.
     */
    private lateinit var childViewData: ChildViewData
    private lateinit var writeButtonDetailViewData: WriteButtonDetailViewData

    private fun init() {
        // Default data has an empty button title.
        writeButtonDetailViewData = WriteButtonDetailViewData(order, "")
        // Placeholder is an empty Post import (id -1). It is held until a type is picked or init
        // data arrives.
        childViewData = ImportViewData(WriteButtonDetailViewData.Type.Post, -1, "")
        childViewBinder = ChildViewBinder()
        binding.messageView.setListener(this)
        binding.radioLayout.setListener(this)
        // The radio list starts hidden with index 0, the None slot, checked.
        binding.radioLayout.gone()
        binding.radioLayout.check(0)

        // The selector toggles the radio list open and closed. onCheckedChanged closes it again
        // after a pick.
        binding.buttonTypeSelector.onClick {
            binding.buttonTypeSelector.isSelected = !binding.buttonTypeSelector.isSelected
            binding.radioLayout.visibleOrGone(binding.buttonTypeSelector.isSelected)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The binding only exists after attach, so setTitle, setOrder, setInitData and getData
        // throw if called before this. Binding and init run only on the first attach, so the
        // stored data is kept across a re-attach.
        if (!::binding.isInitialized) {
            binding = MessageSenderWriteButtonDetailViewBinding.bind(this)
            init()
        }
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setOrder(order: Int) {
        this.order = order
        writeButtonDetailViewData.order = order
    }

    /**
     * The validation result is ignored. The call is still needed because it copies the typed title
     * into the data, writes normalized link fields and shows errors. Invalid data is returned as
     * is.
     */
    fun getData(): WriteButtonDetailViewData {
        validateWriteButtonDetailView()
        return writeButtonDetailViewData
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A blank link is never sent to the listener.
     */
    private fun linkTest(link: String) {
        if (link.isNotBlankOrNull()) {
            listener?.requestCheckLink(link)
        }
    }

    private fun reqImportData() {
        listener?.requestImport(order, childViewData.type)
    }

    fun setInitData(writeButtonDetailViewData: WriteButtonDetailViewData) {
        // The enum ordinal is used as the radio index, so Type's order must match the radio order.
        // A null child maps to index 0.
        val targetIndex = writeButtonDetailViewData.childViewData?.type?.ordinal ?: 0 // index 0 is none type
        binding.radioLayout.check(targetIndex)

        // For None, the callback stores a NoneSelectedViewData into the old data object. The next
        // line then replaces that object, so only this.childViewData keeps the None data.
        if (targetIndex == 0) {
            // None type 인 경우 직접 호출.
            onCheckedChanged(null, targetIndex)
        }

        // Assigning after the radio check means the supplied child data replaces any fresh empty
        // data the selection callback created.
        this.writeButtonDetailViewData = writeButtonDetailViewData
        writeButtonDetailViewData.childViewData?.let { this.childViewData = it }
        binding.messageView.setMessage(writeButtonDetailViewData.buttonTitle)
        // Bound without validation, so loaded data shows no error.
        childViewBinder.onBind(childViewData, false)
    }

    /**
     * Bound with validation, so imported data that fails its check shows the error right away.
     */
    fun setChildViewData(childViewData: ChildViewData) {
        this.childViewData = childViewData
        writeButtonDetailViewData.childViewData = childViewData
        childViewBinder.onBind(childViewData, true)
    }

    /**
     * The non-short-circuit `and` runs both validators, so both show their errors. A None type is
     * always valid, even with an empty title, because its title input is hidden.
     */
    fun validateWriteButtonDetailView(): Boolean {
        var dataIsValid = true

        dataIsValid = validateButtonName() and dataIsValid

        dataIsValid = validateChildViewData() and dataIsValid

        return childViewData.type == WriteButtonDetailViewData.Type.None || dataIsValid
    }

    private fun validateButtonName(): Boolean {
        var dataIsValid = true

        val message = binding.messageView.getMessage()
        // A null message is stored as an empty title.
        writeButtonDetailViewData.buttonTitle = message ?: ""

        dataIsValid = binding.messageView.validateWriteMessageView() and dataIsValid

        // True only when both title checks pass. The empty check is skipped once the first check
        // fails.
        return dataIsValid && binding.messageView.checkWriteMessageEmpty()
    }

    private fun validateChildViewData(): Boolean {
        // A link is normalized before it is checked. Each non-blank input gets a scheme and loses
        // its spaces, and the input shows the new text.
        if (childViewData is LinkViewData) {
            val linkData = childViewData as LinkViewData

            // 처음에 뻔하거나 있어야 할 scheme 빠진 경우 여기서 추가.
            val link =
                if (childViewBinder.CVB.input.text.isNotBlankOrNull()) {
                    childViewBinder.CVB.input.setText(addSchemeIfNeed(childViewBinder.CVB.input.text.toString()))
                    childViewBinder.CVB.input.text.toString()
                } else {
                    ""
                }

            // An empty PC link becomes null, while an empty mobile link becomes an empty string.
            val pcLink =
                if (childViewBinder.CVB.pcInput.text.isNotBlankOrNull()) {
                    childViewBinder.CVB.pcInput.setText(addSchemeIfNeed(childViewBinder.CVB.pcInput.text.toString()))
                    childViewBinder.CVB.pcInput.text.toString()
                } else {
                    null
                }

            // A temporary copy is checked so a failed check leaves the stored link and pcLink
            // unchanged. Binding the copy shows its errors and makes it the binder's
            // currentLinkViewData.
            val checkingLink = LinkViewData(childViewData.type, link, pcLink)
            if (!checkingLink.validationCheck()) {
                childViewBinder.onBind(checkingLink, true)
                return false
            }
            linkData.link = link
            linkData.pcLink = pcLink
        }
        // Non-link types, and links that pass, are rebound with validation so stale errors are
        // cleared or refreshed.
        childViewBinder.onBind(childViewData, true)
        return childViewData.validationCheck()
    }

    override fun onHelpClick(view: View?) {
    }

    /**
     * Only the empty and over-length states get a message. Every other state returns null.
     */
    override fun getErrorMessage(dataState: WriteMessageView.DataState?, maxCount: Int?): String? {
        return when (dataState) {
            WriteMessageView.DataState.INVALID_TEXT_EMPTY -> {
                context.getString(R.string.message_sender_write_button_error_common_empty)
            }
            WriteMessageView.DataState.INVALID_TEXT_OVER -> {
                context.getString(R.string.message_sender_write_button_text_over)
            }
            else -> null
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, radioBtnIndex: Int) {
        // The single shared child view must be removed before it is re-added, because Android
        // throws when a view that already has a parent is added again.
        binding.childViewContainer.removeAllViews()
        val title = binding.radioLayout.getRadioNamesByIndex(radioBtnIndex)
        binding.buttonTypeSelector.text = title
        binding.radioLayout.gone()
        binding.buttonTypeSelector.isSelected = false
        // The label is mapped back to a Type by its localized name. If nothing matches, type is
        // null, the child data is kept and the title input is hidden.
        val type = getButtonTypeByName(title)
        type?.let {
            createChildViewType(it)?.let { childViewData ->
                this.childViewData = childViewData
                this.writeButtonDetailViewData.childViewData = childViewData
            }
        }
        // Clears any title error left over from the previous type.
        binding.messageView.updateMessageView(WriteMessageView.DataState.VALID)
        when (type) {
            WriteButtonDetailViewData.Type.Post,
            WriteButtonDetailViewData.Type.Coupon,
            WriteButtonDetailViewData.Type.Link -> binding.messageView.visible()
            else -> binding.messageView.gone()
        }

        binding.childViewContainer.addView(childViewBinder.view)
        // A new pick is bound without validation, so it starts with no error shown.
        childViewBinder.onBind(childViewData, false)
    }

    /**
     * Linear scan of all types. Returns null for a null name or an unknown name.
     */
    private fun getButtonTypeByName(typeName: String?): WriteButtonDetailViewData.Type? {
        WriteButtonDetailViewData.Type.values().forEach { type ->
            if (context.getString(type.nameResId) == typeName) {
                return type
            }
        }

        return null
    }

    /**
     * Only the Link item shows a help popup. It is anchored at the bottom of the icon's on-screen
     * visible rectangle.
     */
    override fun onClickRadioHelpIcon(view: View, radioBtnIndex: Int) {
        val type = getButtonTypeByName(binding.radioLayout.getRadioNamesByIndex(radioBtnIndex))
        when (type) {
            WriteButtonDetailViewData.Type.Link -> {
                with(Rect()) {
                    view.getGlobalVisibleRect(this)
                    showPopupWindow(view, R.string.message_sender_button_link_help_add_btn, bottom)
                }
            }
            else -> Unit
        }
    }

    /**
     * An id of -1 marks an import that has not been chosen yet. Any other type yields null.
     */
    private fun createChildViewType(type: WriteButtonDetailViewData.Type): ChildViewData? {
        return when (type) {
            WriteButtonDetailViewData.Type.None -> NoneSelectedViewData()
            WriteButtonDetailViewData.Type.Post -> ImportViewData(type, -1, "")
            WriteButtonDetailViewData.Type.Coupon -> ImportViewData(type, -1, "")
            WriteButtonDetailViewData.Type.Link -> LinkViewData(type, "", null)
            else -> null
        }
    }

    private fun addSchemeIfNeed(url: String): String {
        return if (Uri.parse(url).scheme.isBlankOrNull()) { // scheme 이 없을 경우 https 삽입
            "https://" + url.replace(" ".toRegex(), "")
        } else {
            url.replace(" ", "")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Re-attach does not restore the listener, so the host must call setListener again.
        listener = null
    }

    /**
     * Wraps one inflated layout that holds both the link and import sections. Each onBind shows
     * the section for the data's type and hides the other.
     */
    inner class ChildViewBinder {

        /**
         * Lets the text watcher hide the mobile-link error as soon as text is typed into a link
         * whose state is EMPTY.
         */
        private var currentLinkViewData: LinkViewData? = null
        /**
         * Inflated with no parent. It is attached through view in onCheckedChanged.
         */
        var CVB: MessageSenderChildLayoutInButtonDetailViewBinding =
            MessageSenderChildLayoutInButtonDetailViewBinding.inflate(LayoutInflater.from(context), null, false)

        init {
            // The test button normalizes the link in place before asking the listener to check it.
            CVB.testBtn.setOnClickListener {
                if (CVB.input.text.isNotBlankOrNull()) {
                    CVB.input.setText(addSchemeIfNeed(CVB.input.text.toString()))
                    linkTest(CVB.input.text.toString())
                }
            }

            // The test button starts disabled and stays enabled only while the input is non-blank.
            CVB.testBtn.isEnabled = false
            CVB.input.afterTextChanged {
                if (currentLinkViewData?.linkState == LinkViewData.LinkViewDataLinkState.EMPTY && !it.isBlank()) {
                    CVB.childInvalidateForMobileLink.visibility = View.GONE
                }
                CVB.testBtn.isEnabled = !it.isBlank()
            }
        }

        /**
         * Dispatches to the overload for the concrete child data type.
         */
        fun onBind(childViewData: ChildViewData, useValidationCheck: Boolean) {
            when (childViewData) {
                is LinkViewData -> onBind(childViewData, useValidationCheck)
                is ImportViewData -> onBind(childViewData, useValidationCheck)
                is NoneSelectedViewData -> onBind(childViewData)
            }
        }

        private fun onBind(data: LinkViewData, checkValidation: Boolean) {
            CVB.root.visible()
            CVB.importLayout.visibility = View.GONE

            CVB.linkLayout.visibility = View.VISIBLE

            // Each link input is limited to one line on every bind.
            CVB.input.filters =
                arrayOf<InputFilter>(MaxLinesInputFilter(1))
            CVB.pcInput.filters =
                arrayOf<InputFilter>(MaxLinesInputFilter(1))

            currentLinkViewData = data

            // A null value leaves whatever text the input already holds.
            data.link?.let { CVB.input.setText(it) }
            data.pcLink?.let { CVB.pcInput.setText(it) }

            // Underlines reset to the unfocused color. The focus listeners then switch them to the
            // focused color.
            CVB.linkUnderline.setBackgroundColor(getLineColor(false))
            CVB.pcLinkUnderline.setBackgroundColor(getLineColor(false))

            CVB.input.setOnFocusChangeListener { _, hasFocus -> CVB.linkUnderline.setBackgroundColor(getLineColor(hasFocus)) }
            CVB.pcInput.setOnFocusChangeListener { _, hasFocus -> CVB.pcLinkUnderline.setBackgroundColor(getLineColor(hasFocus)) }

            when {
                // The mobile and PC errors are shown independently. Each one has its own message
                // and turns its own underline red.
                checkValidation && !data.validationCheck() -> {
                    data.getLinkInvalidationMessageRes()?.let {
                        CVB.childInvalidateForMobileLink.setText(it)
                        CVB.childInvalidateForMobileLink.visibility = View.VISIBLE
                        CVB.linkUnderline.setBackgroundColor(context.getCompatColor(R.color.dayonly_red500s))
                    } ?: run { CVB.childInvalidateForMobileLink.visibility = View.GONE }

                    data.getPcLinkInvalidationMessageRes()?.let {
                        CVB.childInvalidate.setText(it)
                        CVB.childInvalidate.visibility = View.VISIBLE
                        CVB.pcLinkUnderline.setBackgroundColor(context.getCompatColor(R.color.dayonly_red500s))
                    } ?: run { CVB.childInvalidate.visibility = View.GONE }
                }
                else -> {
                    CVB.childInvalidateForMobileLink.visibility = View.GONE
                    CVB.childInvalidate.visibility = View.GONE
                }
            }
        }

        private fun onBind(data: ImportViewData, checkValidation: Boolean) {
            CVB.root.visible()

            CVB.linkLayout.visibility = View.GONE

            CVB.importLayout.visibility = View.VISIBLE

            // An id above 0 means something was imported, so its title is shown. Otherwise the
            // type's placeholder title is shown.
            if (data.id > 0) {
                CVB.importedTitle.text = data.importTitle
            } else {
                CVB.importedTitle.setText(data.type.titleResId)
            }

            // This flag hides the whole import section, not only the button.
            if (data.hideImportButton) {
                CVB.importLayout.gone()
            } else {
                CVB.importLayout.visible()
                CVB.importBtn.setText(R.string.message_sender_import)
                // The click listener is replaced on every bind.
                CVB.importBtn.onClick {
                    reqImportData()
                }
            }

            if (checkValidation && !data.validationCheck()) {
                when (data.type) {
                    WriteButtonDetailViewData.Type.Post -> {
                        // An id of -2 selects the "deleted" message for Post. Any other failure
                        // uses the common empty message.
                        if (data.id == -2L) {
                            CVB.childInvalidate.setText(R.string.message_sender_write_button_error_post_delete)
                        } else {
                            CVB.childInvalidate.setText(R.string.message_sender_write_button_error_common_empty)
                        }
                    }
                    else -> {
                        if (data.id == -2L) {
                            CVB.childInvalidate.setText(R.string.message_sender_write_button_error_coupon_delete)
                        } else {
                            CVB.childInvalidate.setText(R.string.message_sender_write_button_error_common_empty)
                        }
                    }
                }
                CVB.childInvalidate.visibility = View.VISIBLE
                CVB.importUnderline.setBackgroundColor(context.getCompatColor(R.color.dayonly_red500s))
            } else {
                CVB.childInvalidate.visibility = View.GONE
                CVB.importUnderline.setBackgroundColor(context.getCompatColor(R.color.a_black_14per_000000))
            }
        }

        /**
         * None shows no child panel at all.
         */
        private fun onBind(data: NoneSelectedViewData) {
            CVB.root.gone()
        }

        /**
         * Returns the focused or unfocused underline color.
         */
        private fun getLineColor(hasFocus: Boolean): Int =
            context.getCompatColor(
                if (hasFocus) {
                    R.color.gray_191919
                } else {
                    R.color.a_black_14per_000000
                }
            )

        /**
         * The root view that onCheckedChanged adds to the child container.
         */
        val view: View
            get() = CVB.root
    }
}
