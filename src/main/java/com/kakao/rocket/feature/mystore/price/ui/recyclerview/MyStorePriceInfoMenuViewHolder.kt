/*
 * Binds one editable menu row and sends every user change to the view model by item id. The row
 * has recommended and variable-price checkboxes, title, price and description fields, a thumbnail
 * and a delete button. Each text bind removes the field's previous TextWatcher and writes the
 * model value only when it differs from the shown text. It then attaches a fresh watcher that
 * holds the current item, so the bind's own setText does not go back to the view model. Price
 * input is regrouped with thousands separators, and the cursor is moved to match the added or
 * removed commas. Watchers are detached when the holder is recycled.
 */
package com.kakao.rocket.feature.mystore.price.ui.recyclerview

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MystorePriceInfoBinding
import com.kakao.rocket.extension.getCompatDrawable
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoViewModel
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem
import com.kakao.rocket.tracker.PriceInfoRecommendClickEvent
import com.kakao.rocket.tracker.PriceInfoVariablePriceClickEvent
import com.kakao.rocket.tracker.PriceInfoDeleteClickEvent
import com.kakao.rocket.tracker.PriceInfoDetailClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.SoftInputUtils
import com.kakao.rocket.util.isNotEmptyOrNull
import com.kakao.rocket.util.setOnGentleClickListener

import java.util.Locale

class MyStorePriceInfoMenuViewHolder(
    private val binding: MystorePriceInfoBinding,
    viewModel: MyStorePriceInfoViewModel
) : MyStorePriceInfoBaseViewHolder<MyStorePriceItem.Menu>(binding, viewModel) {

    /**
     * Used to resolve hint strings and the placeholder drawable.
     */
    private val context: Context = binding.root.context
    /**
     * Each watcher is kept so the next bind or a recycle can detach it; null means none is
     * attached.
     */
    private var titleTextWatcher: TextWatcher? = null
    private var priceTextWatcher: TextWatcher? = null
    private var descriptionTextWatcher: TextWatcher? = null

    init {
        // Tapping the row background dismisses the keyboard.
        binding.root.setOnClickListener { SoftInputUtils.hideSoftInput(binding.root) }
        binding.etTitle.setSingleLine(true)
        binding.etPrice.run {
            setSingleLine(true)
            // Number class with the password variation selects a digits keypad; the transformation
            // set next stops the digits from being masked.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            transformationMethod = NumericKeyBoardTransformationMethod()
        }
        listOf(
            binding.etTitle,
            binding.etPrice,
            binding.etDescription
        ).forEach {
            // Focusing any of the three fields sends PriceInfoDetailClickEvent.
            it.setEditTextFocusChangeListener(::onFocusChanged)
        }
    }

    /**
     * Order matters: bindVariablePrice detaches the price watcher without adding a new one, and
     * bindPrice runs after it to attach the watcher.
     */
    override fun bind(item: MyStorePriceItem.Menu) {
        bindRecommended(item)
        bindVariablePrice(item)
        bindTitle(item)
        bindPrice(item)
        bindDescription(item)
        bindImage(item)
        bindClear(item)
    }

    /**
     * Detaches and forgets all three watchers, leaving the fields with no listener until the next
     * bind.
     */
    private fun clearAllTextChangesListeners() {
        titleTextWatcher?.let { binding.etTitle.removeTextChangedListener(it) }
        titleTextWatcher = null

        priceTextWatcher?.let { binding.etPrice.removeTextChangedListener(it) }
        priceTextWatcher = null

        descriptionTextWatcher?.let { binding.etDescription.removeTextChangedListener(it) }
        descriptionTextWatcher = null
    }

    fun bindRecommended(item: MyStorePriceItem.Menu) {
        binding.cbRecommended.isChecked = item.isRecommended
        binding.cbRecommended.setOnClickListener {
            // The requested state is taken from the item captured at bind time, not from the
            // checkbox.
            val isChecked = item.isRecommended.not()
            // Unchecking always goes through; checking goes through only when isRecommendedValid()
            // is true.
            if (item.isRecommended) {
                viewModel.updateRecommended(item.id, isChecked)
            } else {
                if (viewModel.isRecommendedValid()) {
                    viewModel.updateRecommended(item.id, isChecked)
                } else {
                    // The toggle is refused, so the checkbox is reverted. PriceInfoRecommendClickEvent is still
                    // sent with true.
                    binding.cbRecommended.isChecked = false
                }
            }
            Tracker.track(PriceInfoRecommendClickEvent(isChecked))
        }
    }

    fun bindVariablePrice(item: MyStorePriceItem.Menu) {
        binding.cbVariablePrice.isChecked = item.isVariablePrice
        binding.cbVariablePrice.setOnClickListener {
            val isChecked = item.isVariablePrice.not()
            viewModel.updateVariablePrice(item.id, isChecked)
            Tracker.track(PriceInfoVariablePriceClickEvent(isChecked))
        }

        // A variable price empties and disables the price field and shows the variable-price hint
        // instead.
        if (item.isVariablePrice) {
            binding.etPrice.setText(null)
            binding.etPrice.placeholderText = context.getString(R.string.mystore_price_info_variable_price_hint)
            binding.etPrice.isEnabled = false
        } else {
            // Detached so the setText below does not fire updatePrice.
            priceTextWatcher?.let { binding.etPrice.removeTextChangedListener(it) }
            // Text is replaced only when it differs, so an edit in progress keeps its caret.
            if (binding.etPrice.text.toString() != item.price.displayText) {
                binding.etPrice.setText(item.price.displayText)
                binding.etPrice.setSelection(item.price.cursor)
            }
            binding.etPrice.placeholderText = context.getString(R.string.mystore_price_info_price_hint)
            binding.etPrice.isEnabled = true
        }
    }

    fun bindTitle(item: MyStorePriceItem.Menu) {
        // showError and hideError run only when the error state actually changes.
        if (item.title.isInvalid) {
            if (!binding.etTitle.isShowingError) binding.etTitle.showError()
        } else {
            if (binding.etTitle.isShowingError) binding.etTitle.hideError()
        }

        titleTextWatcher?.let { binding.etTitle.removeTextChangedListener(it) }

        if (binding.etTitle.text.toString() != item.title.value) {
            binding.etTitle.setText(item.title.value)
        }
        // The caret is restored from the model on every bind, even when the text was left
        // unchanged.
        binding.etTitle.setSelection(item.title.cursor)

        titleTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole text and the caret start; a later bind carrying the same text
                // skips setText.
                viewModel.updateTitle(item.id, s.toString(), Selection.getSelectionStart(s))
            }
        }.also { binding.etTitle.addTextChangedListener(it) }
    }

    fun bindPrice(item: MyStorePriceItem.Menu) {
        if (item.price.isInvalid) {
            if (!binding.etPrice.isShowingError) binding.etPrice.showError()
        } else {
            if (binding.etPrice.isShowingError) binding.etPrice.hideError()
        }

        // The field is enabled only for a fixed price, and the flag is written only when it
        // differs.
        if (binding.etPrice.isEnabled != item.isVariablePrice.not()) {
            binding.etPrice.isEnabled = item.isVariablePrice.not()
        }

        priceTextWatcher?.let { binding.etPrice.removeTextChangedListener(it) }

        if (item.isVariablePrice) {
            // Cleared only when it still holds text, which avoids a needless setText.
            if (binding.etPrice.text.isNotEmptyOrNull()) {
                binding.etPrice.setText(null)
            }
        } else {
            if (binding.etPrice.text.toString() != item.price.displayText) {
                binding.etPrice.setText(item.price.displayText)
                binding.etPrice.setSelection(item.price.cursor)
            }
        }

        priceTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                // Compares against the display text of the item captured at bind time; when they
                // are equal, nothing is sent.
                if (item.price.displayText == s.toString()) return

                // The caret position in the text as typed, before commas are regrouped.
                val currentCursorPosition = binding.etPrice.selectionStart

                // Commas are stripped before parsing; an empty, non-numeric or out-of-Int-range
                // text gives null, and the formatted text then becomes empty.
                val raw = newText.replace(",", "").toIntOrNull()
                // Locale.US fixes the grouping character to a comma, whatever the device locale
                // is.
                val formatted = if (raw == null) "" else String.format(Locale.US, "%,d", raw)

                // Commas to the left of the caret are counted in the typed text and in the same
                // span of the formatted text.
                var commaBefore = 0
                for (i in newText.take(currentCursorPosition)) {
                    if (i == ',') commaBefore++
                }

                var commaAfter = 0
                for (i in formatted.take(currentCursorPosition)) {
                    if (i == ',') commaAfter++
                }

                // For example, "999" typed to "9999" with the caret at 4 gives "9,999". It has 0
                // commas before and 1 after in the first 4 characters, so the caret moves to 5,
                // the end.
                val cursorPosition = currentCursorPosition + (commaAfter - commaBefore)
                // Clamped to the formatted length, so an empty result puts the caret at 0.
                val cursorRange = cursorPosition.coerceIn(0, formatted.length)

                // The field is not rewritten here; the formatted text appears only when a later
                // bind receives it as displayText.
                viewModel.updatePrice(item.id, raw, formatted, cursorRange)
            }
        }.also { binding.etPrice.addTextChangedListener(it) }
    }

    fun bindDescription(item: MyStorePriceItem.Menu) {
        if (item.description.isInvalid) {
            if (!binding.etDescription.isShowingError) binding.etDescription.showError()
        } else {
            if (binding.etDescription.isShowingError) binding.etDescription.hideError()
        }

        // Detached so that rewriting the description below does not call updateDescription.
        descriptionTextWatcher?.let { binding.etDescription.removeTextChangedListener(it) }

        if (binding.etDescription.text.toString() != item.description.value) {
            binding.etDescription.setText(item.description.value)
        }
        binding.etDescription.setSelection(item.description.cursor)

        descriptionTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sends the same kind of update as the title: the whole text plus the caret start.
                viewModel.updateDescription(
                    item.id,
                    s.toString(),
                    Selection.getSelectionStart(s)
                )
            }
        }.also { binding.etDescription.addTextChangedListener(it) }
    }

    fun bindImage(item: MyStorePriceItem.Menu) {
        // Tapping the thumbnail asks the view model to open the image picker for the item captured
        // here.
        binding.ivThumbnail.setOnGentleClickListener {
            viewModel.postEvent(MyStorePriceInfoViewModel.Event.GoToImagePicker(item))
            Tracker.track(PriceInfoDetailClickEvent)
        }

        binding.ivClearThumbnail.setOnGentleClickListener {
            viewModel.clearImage(item.id)
            Tracker.track(PriceInfoDetailClickEvent)
        }

        // With an image, it loads with a crossfade, adds a 0.5dp border and shows the clear
        // button. Without one, it shows the placeholder drawable with no border and hides the
        // button.
        if (item.image.isNotEmpty) {
            Glide.with(binding.root)
                .load(item.image.displayPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivThumbnail)
            binding.ivThumbnail.setBorderStrokeWidth(0.5f * Resources.getSystem().displayMetrics.density)
            binding.ivClearThumbnail.visible()
        } else {
            binding.ivThumbnail.setBorderStrokeWidth(0.0f)
            binding.ivThumbnail.setImageDrawable(context.getCompatDrawable(R.drawable.mystore_price_info_image_preview_bg))
            binding.ivClearThumbnail.gone()
        }
    }

    /**
     * Deleting goes through a dialog event rather than removing the item directly.
     */
    fun bindClear(item: MyStorePriceItem.Menu) {
        binding.btnClear.setOnGentleClickListener {
            viewModel.postEvent(MyStorePriceInfoViewModel.Event.ShowDeleteDialog(item))
            Tracker.track(PriceInfoDeleteClickEvent)
        }
    }

    /**
     * Detaching the watchers here keeps a reused holder from reporting edits against the id of the
     * item it showed before.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        clearAllTextChangesListeners()
    }

    companion object {
        /**
         * Tracks only when a field gains focus; losing focus is ignored.
         */
        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                Tracker.track(PriceInfoDetailClickEvent)
            }
        }
    }

    // keeps the numeric keypad of the password input type while showing the text as typed
    private class NumericKeyBoardTransformationMethod : PasswordTransformationMethod() {
        /**
         * Returns the source unchanged, so no character is masked.
         */
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return source
        }
    }
}
