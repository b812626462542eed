/*
 * Binds one editable general phone number row to the edit view model. Typed text goes to
 * setNormalPhoneNumber under the bound item's id. The action button opens a popup that toggles the
 * fax type or removes the number. The listeners are set once in init and read currentItem when
 * they fire, so bind must assign it before anything else. Validation state picks the error style
 * and help text, and gaining focus sends a tracking event.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.popup.popupMenuItem
import com.kakao.rocket.databinding.MyStoreTextfieldWithButtonItemBinding
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.feature.mystore.phonenum.model.NormalPhoneNumberUiModel
import com.kakao.rocket.feature.mystore.phonenum.model.PhoneNumberInputState
import com.kakao.rocket.tracker.MyStorePhoneNumberGeneralNumberClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.widget.inputfilter.DigitHyphenInputFilter
import com.kakao.talk.core.ui.widget.popup.TdPopupWindow

class MyStorePhoneNumberViewHolder(
    val binding: MyStoreTextfieldWithButtonItemBinding,
    val viewModel: MyStoreEditPhoneNumViewModel
) : RecyclerView.ViewHolder(binding.root) {

    private var popupMenu: TdPopupWindow = TdPopupWindow(binding.root.context)

    /**
     * Holds an empty model until the first bind. The text watcher and popup lambdas read this
     * field when they run, so they always act on whichever row is bound now.
     */
    private var currentItem: NormalPhoneNumberUiModel = NormalPhoneNumberUiModel()

    init {
        binding.tfText.run {
            inputType = InputType.TYPE_CLASS_PHONE
            placeholderText = binding.root.context.getString(R.string.mystore_edit_phone_normal_number_placeholder)
            // Appends to any filters already on the field instead of replacing them.
            filters += DigitHyphenInputFilter()
            setLeadingIconScaleType(ImageView.ScaleType.CENTER)
            setLeadingIconResource(R.drawable.ico_fax_number)

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, including the setText inside bind. Because bind sets
                    // currentItem first, that echo writes the new item's own number back under its
                    // own id.
                    viewModel.setNormalPhoneNumber(currentItem.id, s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            setOnFocusChangeListener(::trackFocus)

        }

        binding.btnAction.setOnGentleClickListener {
            popupMenu.show(it)
        }

        // 버튼을 입력 영역 높이에 맞춰 세로 가운데로 맞춤
        binding.root.doOnLayout {
            // Centres the button against the input frame. For example, a 56 px frame and a 40 px
            // button give (56 - 40) / 2 = 8 for the third margin argument. A button taller than
            // the frame gives a negative value, which is clamped to 0.
            binding.btnAction.setMargin(
                null,
                null,
                ((binding.tfText.findViewById<View>(R.id.text_input_frame).height - binding.btnAction.height) / 2).coerceAtLeast(0)
            )
        }
    }

    /**
     * Rebuilt on every bind through updateIsFax, so the first item's label matches the fax state
     * of the row now shown.
     */
    private fun setPopupMenu(isFax: Boolean) {
        popupMenu.setItems(
            listOf(
                popupMenuItem(
                    if (isFax) R.string.mystore_edit_phone_number_cancel_fax
                    else R.string.mystore_edit_phone_number_input_fax
                ) {
                    // Reads currentItem.isFax when clicked, not the isFax parameter. "F" marks the
                    // number as fax, and null clears the type.
                    viewModel.setPhoneType(currentItem.id, if (currentItem.isFax) null else "F") // 유형 삭제
                },
                popupMenuItem(
                    R.string.mystore_edit_phone_number_remove
                ) {
                    viewModel.removeNormalNumber(currentItem.id)
                }
            )
        )
    }

    private fun updateIsFax(isFax: Boolean) {
        binding.tfText.run {
            setLeadingIconVisibility(if (isFax) View.VISIBLE else View.GONE)
        }
        setPopupMenu(isFax)
    }

    private fun updateIsValid(validationState: PhoneNumberInputState) {
        when (validationState) {
            PhoneNumberInputState.INVALID_INPUT -> {
                binding.tfText.showError()
                binding.tfText.setHelpText(binding.root.context.getString(R.string.mystore_edit_phone_number_wrong_number_help_text))
            }

            PhoneNumberInputState.DUPLICATED_EXTERNAL_MEDIA_NUMBER -> {
                binding.tfText.showError()
                binding.tfText.setHelpText(binding.root.context.getString(R.string.mystore_edit_phone_number_duplicated_external_media_number_help_text))
            }

            // An empty field counts as no error, so it clears both the error style and the help
            // text.
            PhoneNumberInputState.EMPTY, PhoneNumberInputState.VALID -> {
                binding.tfText.hideError()
                binding.tfText.setHelpText("")
            }
        }
    }

    /**
     * currentItem must be set before setText, because setText fires the text watcher, which uses
     * currentItem.id.
     */
    fun bind(item: NormalPhoneNumberUiModel) {
        currentItem = item
        binding.tfText.setText(item.phoneNumber)
        updateIsValid(item.phoneNumberInputState)
        updateIsFax(item.isFax)
    }

    private companion object {
        /**
         * Kept in a private companion and passed as a function reference to the focus listener in
         * init. Only gaining focus is tracked.
         */
        private fun trackFocus(view: View, hasFocus: Boolean) {
            if (hasFocus) Tracker.track(MyStorePhoneNumberGeneralNumberClickEvent)
        }
    }
}
