package com.kakao.rocket.message.sender.layout.write

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderWriteMessageViewBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.pf.ui.BaseKotlinActivity
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.widget.inputfilter.MaxLinesInputFilter

/**
 * Subscribing returns a Disposable that is kept and handed to the hosting activity below.
 */
@SuppressLint("CheckResult")
class WriteMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var listener: Listener? = null

    enum class DataState {
        VALID,
        INVALID_TEXT_OVER,
        INVALID_TEXT_EMPTY,
        INVALID_WEB_LINK
    }

    interface Listener {
        /**
         * Only INVALID_TEXT_OVER passes maxCount. The other invalid states use the default of 0.
         */
        fun getErrorMessage(dataState: DataState?, maxCount: Int? = 0): String?
    }

    private val binding = MessageSenderWriteMessageViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val title: CharSequence?
    private val editHint: CharSequence
    private var maxCount: Int
    private var useMaxLengthFilter: Boolean
    private val maxLineCount: Int
    private var useClear: Boolean
    private val countAreaInLayout: Boolean

    /**
     * Colors for the line under the field. updateLineView picks INVALID first, then FOCUSED, then
     * DEFAULT.
     */
    enum class InputState(@ColorRes val color: Int) {
        DEFAULT(R.color.dayonly_gray200a),
        FOCUSED(R.color.gray_191919),
        INVALID(R.color.dayonly_red500s)
    }

    private var currentCount = 0

    /**
     * With no message_max attribute, maxCount stays 0. Then any text of one character or more
     * fails validateWriteMessageView.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WriteMessageView)
        title = ta.getText(R.styleable.WriteMessageView_message_title)
        editHint = ta.getText(R.styleable.WriteMessageView_message_hint)
        maxCount = ta.getInt(R.styleable.WriteMessageView_message_max, 0)
        useMaxLengthFilter = ta.getBoolean(R.styleable.WriteMessageView_message_useMaxLengthFilter, false)
        maxLineCount = ta.getInt(R.styleable.WriteMessageView_message_maxLine, 0)
        useClear = ta.getBoolean(R.styleable.WriteMessageView_message_useClear, false)
        countAreaInLayout = ta.getBoolean(R.styleable.WriteMessageView_message_countAreaInLayout, false)
        ta.recycle()

        init()
    }

    private fun init() {
        binding.title.text = title
        // Without a title, the title and its essential marker are hidden and the field's top
        // margin is removed, so the field starts at the top.
        if (title.isNullOrEmpty()) {
            binding.title.gone()
            binding.titleEssential.gone()
            val params = binding.edit.layoutParams as LayoutParams
            params.topMargin = 0
            binding.edit.layoutParams = params
        }

        binding.edit.hint = editHint
        binding.currentCount.text = "$currentCount"
        binding.maxCount.text = "/$maxCount"

        val filterList = mutableListOf<InputFilter>()
        if (useMaxLengthFilter) {
            filterList.add(InputFilter.LengthFilter(maxCount))
        }
        if (maxLineCount > 0) {
            filterList.add(MaxLinesInputFilter(maxLineCount))
        }
        // If no filter was configured, the field keeps the filters it already has. They are not
        // replaced with an empty array.
        if (filterList.isNotEmpty()) {
            binding.edit.filters = filterList.toTypedArray()
        }

        // The field does not save its own state. Several instances share the same child ids, so
        // their saved text would collide. SavedState carries the text and selection instead.
        binding.edit.isSaveEnabled = false
        // textChanges emits the current text on subscribe, so the count and validation run once
        // right here. The listener is not set yet, so invalid states show no message at this
        // point.
        val disposable = RxTextView.textChanges(binding.edit).subscribe {
            currentCount = it.length
            binding.currentCount.text = "$currentCount"
            validateWriteMessageView()
            binding.ivClear.visibleOrGone(useClear && it.isNotEmpty())
        }

        binding.edit.setOnFocusChangeListener { _, _ -> updateLineView() }
        // Setting empty text triggers the textChanges subscriber. That resets the count to 0,
        // revalidates and hides this icon.
        binding.ivClear.setOnClickListener { binding.edit.setText("") }

        // In this mode the counter sits beside the field, with the clear icon to its left.
        // Otherwise the clear icon is pinned 13dp above the field's bottom.
        if (countAreaInLayout) {
            val constraintsSet = ConstraintSet()
            constraintsSet.clone(binding.content)
            constraintsSet.connect(binding.invalidate.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            constraintsSet.connect(binding.countArea.id, ConstraintSet.TOP, binding.edit.id, ConstraintSet.TOP, 0)
            constraintsSet.connect(binding.countArea.id, ConstraintSet.BOTTOM, binding.edit.id, ConstraintSet.BOTTOM, 0)
            // Margins are in dp scaled by the system density, e.g. 8dp at density 3.0 gives 24px.
            constraintsSet.connect(binding.countArea.id, ConstraintSet.START, binding.ivClear.id, ConstraintSet.END, (8 * Resources.getSystem().displayMetrics.density).toInt())
            constraintsSet.connect(binding.countArea.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (5 * Resources.getSystem().displayMetrics.density).toInt())
            constraintsSet.connect(binding.ivClear.id, ConstraintSet.END, binding.countArea.id, ConstraintSet.START, 0)
            constraintsSet.applyTo(binding.content)
        } else {
            val constraintsSet = ConstraintSet()
            constraintsSet.clone(binding.content)
            constraintsSet.clear(binding.ivClear.id, ConstraintSet.TOP)
            constraintsSet.connect(binding.ivClear.id, ConstraintSet.BOTTOM, binding.edit.id, ConstraintSet.BOTTOM, (13 * Resources.getSystem().displayMetrics.density).toInt())
            constraintsSet.applyTo(binding.content)
        }

        // The subscription is handed over for disposal only when the host is a BaseKotlinActivity.
        val activity = context.getActivity()
        if (activity is BaseKotlinActivity) {
            activity.addToDispose(disposable)
        }
    }

    private fun updateLineView() {
        val state = when {
            // isSelected is the invalid marker set by updateMessageView.
            binding.edit.isSelected -> InputState.INVALID
            binding.edit.hasFocus() -> InputState.FOCUSED
            else -> InputState.DEFAULT
        }
        binding.vTitleLine.setBackgroundColor(ContextCompat.getColor(context, state.color))
    }

    fun checkWriteMessageEmpty(): Boolean {
        val messageEmpty = Strings.isBlankOrNull(binding.edit.text)
        updateMessageView(if (messageEmpty) DataState.INVALID_TEXT_EMPTY else DataState.VALID)
        return !messageEmpty
    }

    fun checkWriteMessageLink(): Boolean {
        if (Strings.isBlankOrNull(binding.edit.text)) {
            updateMessageView(DataState.INVALID_TEXT_EMPTY)
            return false
        }
        // A true result from checkWebSchemeFormat is treated as an invalid link. The method
        // returns true only for non-blank text with a valid link.
        val isWebLinkInvalid = StringUtils.checkWebSchemeFormat(binding.edit.text.toString())
        updateMessageView(if (isWebLinkInvalid) DataState.INVALID_WEB_LINK else DataState.VALID)
        return !isWebLinkInvalid
    }

    fun getMessage(): String {
        return binding.edit.text.toString()
    }

    fun setMessage(message: String?) {
        binding.edit.setText(message)
        validateWriteMessageView()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    //save state code
    override fun onRestoreInstanceState(state: android.os.Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        val filters = binding.edit.filters
        // Filters are removed while the saved text is set, so LengthFilter or MaxLinesInputFilter
        // cannot cut it. The restored text may therefore exceed maxCount, and the validation below
        // then shows INVALID_TEXT_OVER.
        binding.edit.filters = arrayOf()
        binding.edit.setText(state.text)
        binding.edit.filters = filters
        val edit = binding.edit.text
        val length = edit?.length ?: 0
        // Saved indices can fall outside the restored text, e.g. -1 for no selection, or 12 on a
        // 10-character text. These clamp to 0 and 10.
        val start = state.selectionStart.coerceIn(0, length)
        val end = state.selectionEnd.coerceIn(0, length)
        binding.edit.setSelection(start, end)

        validateWriteMessageView()
    }

    override fun onSaveInstanceState(): android.os.Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.text = getMessage()
        ss.selectionStart = binding.edit.selectionStart
        ss.selectionEnd = binding.edit.selectionEnd
        return ss
    }

    fun getEtMessage(): EditText {
        return binding.edit
    }

    /**
     * This replaces every filter on the field, including a MaxLinesInputFilter. The current text
     * is not revalidated until the next change.
     */
    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount

        if (this.useMaxLengthFilter) {
            binding.edit.filters = arrayOf(InputFilter.LengthFilter(maxCount))
        } else {
            binding.edit.filters = arrayOf()
        }
        binding.maxCount.text = "/$maxCount"
    }

    /**
     * VALID always clears the error. For INVALID_TEXT_OVER the field is marked selected even
     * without a listener. The other invalid states change nothing unless a listener is set.
     */
    fun updateMessageView(state: DataState) {
        when (state) {
            DataState.VALID -> {
                binding.invalidate.visibility = View.GONE
                binding.currentCount.setTextColor(context.getCompatColor(R.color.gray_191919))
                binding.edit.isSelected = false
            }
            DataState.INVALID_TEXT_OVER -> {
                listener?.let {
                    binding.invalidate.text = it.getErrorMessage(state, maxCount)
                    binding.invalidate.visibility = View.VISIBLE
                    binding.currentCount.setTextColor(context.getCompatColor(R.color.dayonly_red500s))
                }
                binding.edit.isSelected = true
            }
            DataState.INVALID_TEXT_EMPTY -> {
                listener?.let {
                    binding.invalidate.text = it.getErrorMessage(state)
                    binding.invalidate.visibility = View.VISIBLE
                    binding.currentCount.setTextColor(context.getCompatColor(R.color.dayonly_red500s))
                    binding.edit.isSelected = true
                }
            }
            DataState.INVALID_WEB_LINK -> {
                listener?.let {
                    binding.invalidate.text = it.getErrorMessage(state)
                    binding.invalidate.visibility = View.VISIBLE
                    binding.currentCount.setTextColor(context.getCompatColor(R.color.dayonly_red500s))
                    binding.edit.isSelected = true
                }
            }
        }
        updateLineView()
    }

    /**
     * The limit is inclusive: with maxCount 100, 100 characters are valid and 101 are over. Empty
     * text counts as VALID here and clears an earlier empty or link error.
     */
    fun validateWriteMessageView(): Boolean {
        val isValid = binding.edit.text.length <= maxCount
        updateMessageView(if (isValid) DataState.VALID else DataState.INVALID_TEXT_OVER)
        return isValid
    }

    private class SavedState : BaseSavedState {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        var text: String? = null
        var selectionStart: Int = 0
        var selectionEnd: Int = 0

        /**
         * Fields are read in the order writeToParcel writes them: text, selectionStart,
         * selectionEnd.
         */
        private constructor(source: Parcel) : super(source) {
            text = source.readString()
            selectionStart = source.readInt()
            selectionEnd = source.readInt()
        }

        internal constructor(superState: android.os.Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeInt(selectionStart)
            out.writeInt(selectionEnd)
        }
    }
}
