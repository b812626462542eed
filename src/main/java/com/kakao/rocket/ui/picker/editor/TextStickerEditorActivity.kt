/*
 * Lets the user type a short text, turns it into a text sticker drawn over the edited image
 * preview, and on save merges the new stickers with the existing ones. newIntent parks the
 * EditedMediaData in GlobalVariableManager, and onCreate takes it back out by key;
 * CommonStickerEditor then loads the preview bitmaps and, once the preview has a drawable, copies
 * the existing text stickers. While typing, the TextStickerTextWatcher checks each edit against
 * fakeTextEditor, which holds the last accepted text, and either accepts the edit or rolls it
 * back. The OK button draws fakeTextEditor into a bitmap sticker held in currentSticker, and the
 * save button appends those stickers to the copied list before saving.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.kakao.rocket.R
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.core.edgetoedge.EditorConfig
import com.kakao.rocket.databinding.ActivityTextStickerEditorBinding
import com.kakao.rocket.extension.getGraphemeLength
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.EditedPreviewDrawable
import com.kakao.rocket.ui.picker.model.StickerImage
import com.kakao.rocket.ui.picker.singleton.GlobalVariableManager
import com.kakao.rocket.ui.picker.sticker.CommonStickerEditor
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.utils.logging
import com.kakao.rocket.ui.picker.widget.ListenableEditText
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.toast
import com.kakao.rocket.widget.inputfilter.MaxLinesInputFilter
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

class TextStickerEditorActivity : Hilt_TextStickerEditorActivity() {

    private val binding: ActivityTextStickerEditorBinding by lazy {
        ActivityTextStickerEditorBinding.inflate(layoutInflater)
    }

    /**
     * Holds the edited media data, the preview bitmaps and copiedStickerList, which stays null
     * until setCopiedStickerList runs.
     */
    private var stickerEditor: CommonStickerEditor = CommonStickerEditor()
    /**
     * Stickers created in this session; currentTextStickerEditor shows them as the only editable
     * layer, and they are appended to the copied list on save.
     */
    private val currentSticker = arrayListOf<StickerImage>()
    /**
     * True from beforeTextChanged until afterTextChanged, so onSelectionChanged ignores cursor
     * moves caused by an edit still in progress.
     */
    var textChanging = false
    /**
     * Set by a paste, read by afterTextChanged to decide on the over-limit toast, then reset at
     * the end of every afterTextChanged.
     */
    var isPaste = false

    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig by lazy {
        EditorConfig(ContextCompat.getColor(this, R.color.nightonly_white000s))
    }

    /**
     * Runs from finish, after super.finish; clearing the reference makes a second call a no-op.
     */
    private fun dismiss() {
        stickerEditor.dialog?.dismiss()
        stickerEditor.dialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.nightonly_white000s)))

        val binding = binding
        setContentView(binding.root)

        binding.save.setOnClickListener { logging(); onClickSaveStickerList() }
        binding.cancel.setOnClickListener { logging(); finish() }

        // The key is the one newIntent got from GlobalVariableManager.put; if nothing comes back,
        // the activity closes before any code reads stickerEditor.editedMediaData.
        val id = intent.getStringExtra("globalKeyEditedImageData")
        val editedMediaData =
            GlobalVariableManager.getInstance().use(TextStickerEditorActivity::class.java, id)
                as EditedMediaData?
        if (null == editedMediaData) {
            finish()
            return
        }
        stickerEditor.editedMediaData = editedMediaData

        val intent = intent
        // Hands over the extras written by newIntent before the bitmaps are loaded and bound to
        // the preview views.
        stickerEditor.setPreviewHeightsAndImageKeys(intent.extras)
        stickerEditor.setBitmapImages()
        stickerEditor.setPreview(binding.preview)
        stickerEditor.setFingerDrawPreviewIfNeeded(binding.fingerDrawPreview)

        binding.imageStickerPreview.bindStickerImageList(stickerEditor.editedMediaData.imageStickerList)
        binding.imageStickerPreview.setEditable(false)
        binding.imageStickerPreview.invalidate()
        // Keeps listening until the preview actually has a drawable, then removes itself so the
        // sticker copy is made only once. It stacks three layers: read-only text sticker copies,
        // then the editable currentSticker layer.
        binding.preview.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.preview.drawable == null) {
                        return
                    }
                    binding.preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    stickerEditor.setCopiedStickerList(binding.preview, stickerEditor.editedMediaData.textStickerList)
                    binding.textStickerEditor.bindStickerImageList(stickerEditor.copiedStickerList)
                    binding.textStickerEditor.setEditable(false)
                    binding.textStickerEditor.invalidate()
                    binding.currentTextStickerEditor.bindStickerImageList(currentSticker)
                    binding.currentTextStickerEditor.setEditable(true)
                    binding.currentTextStickerEditor.invalidate()
                }
            })
        initializeTextStickerAddLayout()
        initializeAddText()
    }

    private fun initializeTextStickerAddLayout() {
        val binding = binding
        // Tapping outside the editor only hides the keyboard; it does not end text entry.
        binding.textStickerAddLayout.textEditorFrame.setOnClickListener {
            SoftInputHelper.hideSoftInput(
                this,
                binding.textStickerAddLayout.textEditor
            )
        }
        // Both editors get identical filters, so the fake editor can always hold any text the real
        // editor accepted. LengthFilter counts UTF-16 chars, and the grapheme limit is checked
        // separately in isOverInputLimit.
        binding.textStickerAddLayout.textEditor.filters = arrayOf<InputFilter>(
            LengthFilter(MAX_LENGTH),
            MaxLinesInputFilter(MAX_LINE_COUNT)
        )
        binding.textStickerAddLayout.fakeTextEditor.filters = arrayOf<InputFilter>(
            LengthFilter(MAX_LENGTH),
            MaxLinesInputFilter(MAX_LINE_COUNT)
        )

        binding.textStickerAddLayout.textEditor.addTextChangedListener(
            TextStickerTextWatcher()
        )
        binding.textStickerAddLayout.textEditor.changeListener = object : ListenableEditText.OnChangeListener {
            override fun onSelectionChanged(selStart: Int, selEnd: Int) {
                // Mirrors the cursor only when no edit is in progress and both texts match, so
                // rollbackInput restores the cursor to where it was before the rejected edit.
                if (textChanging) return

                val fakeTextEditor = binding.textStickerAddLayout.fakeTextEditor
                val textEditor = binding.textStickerAddLayout.textEditor

                if (TextUtils.equals(fakeTextEditor.text, textEditor.text)) {
                    fakeTextEditor.setSelection(textEditor.selectionStart)
                }
            }

            override fun onTextPaste() {
                isPaste = true
            }
        }

        a11y()
        binding.textStickerAddLayout.okButton.setOnClickListener {
            logging()
            onClickEditTextSave()
        }
        a11y()
        binding.textStickerAddLayout.cancelButton.setOnClickListener {
            logging()
            finish()
        }
    }

    private fun initializeAddText() {
        // The OK button stays disabled until afterTextChanged sees non-blank text. The keyboard is
        // requested after a 200 ms delay, and its onShow callback does nothing.
        binding.textStickerAddLayout.root.visibility = View.VISIBLE
        binding.textStickerAddLayout.okButton.isEnabled = false
        binding.textStickerAddLayout.textEditor.requestFocus()
        SoftInputHelper.showSoftInputDelayed(
            this,
            binding.textStickerAddLayout.textEditor,
            200,
            object : SoftInputHelper.Listener {
                override fun onShow() {
                }
            }
        )
    }

    private fun onClickEditTextSave() {
        // Draws the fake editor, so the sticker shows only the last accepted text.
        val fakeTextEditor: AppCompatEditText = binding.textStickerAddLayout.fakeTextEditor
        SoftInputHelper.hideSoftInput(this, fakeTextEditor)
        // Focus and composing text are cleared before drawing, so no cursor or composing span is
        // painted into the bitmap.
        fakeTextEditor.clearFocus()
        fakeTextEditor.clearComposingText()

        // 텍스트뷰를 비트맵으로 변환
        val b = Bitmap.createBitmap(
            fakeTextEditor.measuredWidth,
            fakeTextEditor.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val c = Canvas(b)
        fakeTextEditor.draw(c)
        val bitmapDrawable = BitmapDrawable(resources, b)
        // This is a height-to-width ratio, not a height: a 300 by 150 px editor gives 0.5.
        val maxHeight = fakeTextEditor.measuredHeight.toFloat() / fakeTextEditor.measuredWidth.toFloat()
        val sticker = stickerEditor.getStickerImage(this, bitmapDrawable, maxHeight, fakeTextEditor.measuredWidth)
        // The new sticker becomes the selected one before it is added to the list that the layer
        // is bound to.
        binding.currentTextStickerEditor.setCurrentSelectedSticker(sticker)
        currentSticker.add(sticker)
        binding.currentTextStickerEditor.loadImages(this)
        binding.currentTextStickerEditor.invalidate()
        fakeTextEditor.text?.clear()
        binding.textStickerAddLayout.root.visibility = View.GONE
    }

    inner class TextStickerTextWatcher : TextWatcher {
        /**
         * Tracks whether the hint text size is in effect, so the size changes only when text goes
         * between empty and non-empty.
         */
        var hint = true

        /**
         * Rejects text with more than two newlines, over 36 graphemes, or over three estimated
         * wrapped lines. The wrapped-line check applies only once textEditor has grown to
         * fakeTextEditor's maxWidth. For example, "a\nb\nc\nd" has three newlines and fails the
         * first check.
         */
        private fun isOverInputLimit(
            charSequence: CharSequence,
            textEditor: ListenableEditText,
            fakeTextEditor: AppCompatEditText
        ): Boolean {
            var lineDelimiterCount = 0
            for (delimiterChar in charSequence.indices) {
                if (charSequence[delimiterChar] == '\n') lineDelimiterCount++
            }
            if (lineDelimiterCount > MAX_LINE_COUNT - 1) return true
            if (charSequence.getGraphemeLength() > MAX_LENGTH) return true
            val splitChar = charSequence.split("\n")
            val lineCount: Int = getLineCount(splitChar)
            if (lineCount > MAX_LINE_COUNT) {
                if (textEditor.measuredWidth >= fakeTextEditor.maxWidth) {
                    return true
                }
            }
            return false
        }

        private fun rollbackInput(
            textEditor: ListenableEditText,
            fakeTextEditor: AppCompatEditText
        ) {
            // setText re-enters the watcher, but afterTextChanged returns at once because both
            // texts now match.
            textEditor.setText(fakeTextEditor.text)
            textEditor.setSelection(fakeTextEditor.selectionStart)
        }

        private fun updateInput(
            fakeTextEditor: AppCompatEditText,
            textEditor: ListenableEditText
        ) {
            // Ordinary spaces become no-break spaces, which the text layout does not treat as
            // line-break points. The in-place replace re-enters this watcher before the fake
            // editor is updated.
            if (textEditor.text?.contains(" ") == true) {
                val tmpString = SpannableStringBuilder(
                    textEditor.text.toString().replace(" ", "\u00A0")
                )
                (textEditor.text as Editable).replace(0, (textEditor.text as Editable).length, tmpString)
            }
            fakeTextEditor.setText(textEditor.text)
            fakeTextEditor.setSelection(textEditor.selectionStart)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            textChanging = true
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence skips the empty check and falls through to the hint test.
            if (null != charSequence && charSequence.isEmpty()) {
                hint = true
                // Empty text switches to 15dp; the first non-empty change switches to 17dp.
                setTextEditorTextSizeDp(HINT_TEXT_SIZE)
                return
            }
            if (hint) {
                hint = false
                setTextEditorTextSizeDp(EDIT_TEXT_SIZE)
            }
        }

        override fun afterTextChanged(editable: Editable) {
            textChanging = false

            val fakeTextEditor = binding.textStickerAddLayout.fakeTextEditor
            val textEditor = binding.textStickerAddLayout.textEditor
            val editTextString = textEditor.text ?: ""

            // This also ends the nested call made by rollbackInput's setText.
            if (TextUtils.equals(fakeTextEditor.text, textEditor.text)) {
                return
            }

            if (textEditor.lineCount != fakeTextEditor.lineCount) {
                // Zero for both specs is MeasureSpec.UNSPECIFIED, so the view measures at its own
                // preferred size.
                textEditor.measure(0, 0) // 다시 Line 계산 완료한다.
            }

            // Whitespace-only text is refused, but empty text passes. It goes through
            // isOverInputLimit as false, so updateInput clears the fake editor too.
            if (editTextString.isNotEmpty() && editTextString.isBlank()) {
                rollbackInput(textEditor, fakeTextEditor)
            } else if (isOverInputLimit(editTextString, textEditor, fakeTextEditor)) {
                // Typed input over the limit is dropped silently; only a paste produces the toast.
                if (isPaste) {
                    toast(R.string.toast_for_text_banner_over_3line)
                }
                rollbackInput(textEditor, fakeTextEditor)
            } else {
                updateInput(fakeTextEditor, textEditor)
            }
            binding.textStickerAddLayout.okButton
                .isEnabled = Strings.isNotBlankOrNull(textEditor.text)
            isPaste = false
        }
    }

    /**
     * Estimates wrapped lines per newline-separated paragraph, and an empty paragraph counts as
     * one line. Text is measured at 17dp and the width at 181dp, both converted with the system
     * density and rounded to px. With density 2, that is 34px text and a 362px width, so a 800px
     * paragraph gives ceil(800/362) = 3 lines.
     */
    private fun getLineCount(splitStrings: List<String>): Int {
        var lineCount = 0
        for (string in splitStrings) {
            if (string.isEmpty()) {
                lineCount++
                continue
            }
            val paint = Paint()
            paint.textSize = (EDIT_TEXT_SIZE * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
            var stringLineCount = ceil(paint.measureText(string).toDouble() / (MAX_WIDTH_DP * Resources.getSystem().displayMetrics.density).roundToInt())
                .toInt()
            // A paragraph of exactly 36 single-char graphemes is capped at three lines, so the
            // width estimate alone does not reject it.
            if (string.length == MAX_LENGTH && string.getGraphemeLength() == MAX_LENGTH) {
                stringLineCount = min(stringLineCount, MAX_LINE_COUNT)
            }
            lineCount += stringLineCount
        }
        return lineCount
    }

    /**
     * Both editors share one size so their line breaks and measurements stay comparable.
     */
    private fun setTextEditorTextSizeDp(dp: Float) {
        binding.textStickerAddLayout.textEditor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp)
        binding.textStickerAddLayout.fakeTextEditor
            .setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp)
    }

    /**
     * Both cancel buttons and the save button close through here, so the dialog is always
     * dismissed.
     */
    override fun finish() {
        super.finish()
        dismiss()
    }

    fun onClickSaveStickerList() {
        val copiedStickerList = stickerEditor.copiedStickerList
        // copiedStickerList is only non-null once the layout callback has run. Otherwise a fresh
        // copy is built from the new stickers alone.
        if (null != copiedStickerList) {
            copiedStickerList.addAll(currentSticker)
        } else {
            stickerEditor.setCopiedStickerList(binding.preview, currentSticker)
        }
        stickerEditor.saveCurrentStickerList(
            binding.preview,
            stickerEditor.editedMediaData.textStickerList
        )
        // No result Intent is attached; only the result code is returned.
        setResult(RESULT_OK)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until the layout callback has created the copied list and bound it to
        // textStickerEditor.
        if (null != stickerEditor.copiedStickerList) {
            binding.textStickerEditor.loadImages(this)
        }
    }

    companion object {
        private const val HINT_TEXT_SIZE = 15F
        private const val EDIT_TEXT_SIZE = 17F
        private const val MAX_LINE_COUNT = 3
        private const val MAX_LENGTH = 36
        /**
         * Used only by getLineCount's wrap estimate, not applied to any view.
         */
        private const val MAX_WIDTH_DP = 181F

        /**
         * Stores the media data in GlobalVariableManager and passes only the returned key, which
         * onCreate reads back. The remaining extras are consumed by setPreviewHeightsAndImageKeys.
         */
        fun newIntent(
            activity: Activity?,
            editedMediaData: EditedMediaData,
            editedPreviewDrawable: EditedPreviewDrawable
        ): Intent {
            val intent = Intent(activity, TextStickerEditorActivity::class.java)
            intent.putExtra(
                "globalKeyEditedImageData",
                GlobalVariableManager.getInstance().put(editedMediaData)
            )
            intent.putExtra("originImageKey", editedPreviewDrawable.originBitmapKey)
            intent.putExtra("filteredImageKey", editedPreviewDrawable.filteredBitmapKey)
            intent.putExtra("fingerDrawImageKey", editedPreviewDrawable.fingerDrawBitmapKey)
            intent.putExtra("origin_preview_image_height", editedPreviewDrawable.previewImageHeight)
            intent.putExtra("origin_preview_height", editedPreviewDrawable.previewHeight)
            return intent
        }
    }

}
