/*
 * Shows one editable link row: a URL text field plus an action button whose popup menu can open
 * the link or remove it. Each edit is written back to the view model under the id of the bound
 * item, so `currentItem` must be set before the field's text changes. `bind` fills in the whole
 * row. `update` re-applies only the validation or reordering state named by the payload. While
 * reordering, the button is hidden, the field is disabled and validation messages are suppressed.
 */
package com.kakao.rocket.feature.mystore.link.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.popup.popupMenuItem
import com.kakao.rocket.databinding.MyStoreTextfieldWithButtonItemBinding
import com.kakao.rocket.extension.enableOrDisable
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.mystore.link.model.MyStoreLinkInputFieldValidationState
import com.kakao.rocket.feature.mystore.link.model.MyStoreLinkUiModel
import com.kakao.rocket.tracker.MyStoreLinkLinkEditClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.toast
import com.kakao.talk.core.ui.widget.popup.TdPopupWindow

class MyStoreLinkViewHolder(
    val binding: MyStoreTextfieldWithButtonItemBinding,
    val viewModel: MyStoreLinkViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The menu is built once per holder, and its actions read `currentItem` when tapped, so they
     * act on whichever item is bound at that moment.
     */
    private val popupMenu = TdPopupWindow(binding.root.context).setItems(
        listOf(
            popupMenuItem(R.string.mystore_link_check_connection) {
                // `LinkOpener.open` reports failure by returning false; only then is the scrap
                // error toast shown.
                if (!LinkOpener.open(binding.root.context, binding.tfText.text.toString())) {
                    toast(R.string.error_message_for_scrap)
                }
            },
            popupMenuItem(R.string.mystore_link_remove) {
                // A link that the view model reports as empty is removed at once; any other link
                // first asks for confirmation in a two-button dialog.
                if (viewModel.checkIsEmpty(currentItem?.id)) {
                    viewModel.removeLink(currentItem?.id.orEmpty())
                } else {
                    RocketDialogUtils.showTwoButtonDialog(
                        context = binding.root.context,
                        message = binding.root.context.getString(R.string.mystore_link_remove_check_dialog_message),
                        title = null,
                        ok = {
                            viewModel.removeLink(currentItem?.id.orEmpty())
                        }
                    )
                }
            }
        )
    )
    /**
     * Set by `bind` and `update` and read by the text watcher and the menu actions; while null,
     * text edits are not forwarded.
     */
    private var currentItem: MyStoreLinkUiModel? = null

    init {
        binding.tfText.apply {
            placeholderText = "http(s)://"
            inputType = InputType.TYPE_TEXT_VARIATION_URI
        }

        initListeners()

        // Vertically center the action button against the text input frame.
        val rootView = binding.root
        // The button's top margin is (frame height − button height) / 2, floored at 0. For
        // example, a 48px frame and a 32px button give 8; a 56px button gives 0. Heights are only
        // known after layout, so if layout is pending the same sum is deferred to a layout
        // listener.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            binding.btnAction.setMargin(
                top = ((binding.tfText.findViewById<View>(R.id.text_input_frame).height - binding.btnAction.height) / 2).coerceAtLeast(0)
            )
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself so the margin is set only on the first layout
                    // pass.
                    v?.removeOnLayoutChangeListener(this)
                    binding.btnAction.setMargin(
                        top = ((binding.tfText.findViewById<View>(R.id.text_input_frame).height - binding.btnAction.height) / 2).coerceAtLeast(0)
                    )
                }
            })
        }
    }

    private fun initListeners() {
        binding.tfText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every change, including the one made by `bind` setting the text, is pushed to the
            // view model under the current item's id.
            override fun afterTextChanged(s: Editable?) {
                currentItem?.let {
                    viewModel.setLink(it.id, s.toString())
                }
            }
        })
        binding.btnAction.setOnGentleClickListener {
            popupMenu.show(it)

            Tracker.track(MyStoreLinkLinkEditClickEvent)
        }
    }

    fun bind(item: MyStoreLinkUiModel) {
        // `currentItem` is assigned before the text so that the watcher fired by setting the text
        // writes the URL under this item's id, not the previous one's.
        currentItem = item
        binding.tfText.text = item.url

        applyValidationState(item.validation)
        applyIsReordering(item.isReordering)
    }

    /**
     * Re-applies state from the changed item, which is kept as the bound item.
     */
    fun update(item: MyStoreLinkUiModel, payload: MyStoreLinkAdapter.MyStoreLinkPayload) {
        currentItem = item
        // Only the state named by the payload is refreshed; the text field is left as is, so typed
        // input is not overwritten.
        when (payload) {
            MyStoreLinkAdapter.MyStoreLinkPayload.VALIDATION -> {
                currentItem?.let {
                    applyValidationState(it.validation)
                }
            }

            MyStoreLinkAdapter.MyStoreLinkPayload.REORDERING -> {
                currentItem?.let {
                    applyIsReordering(it.isReordering)
                }
            }
        }
    }

    private fun applyValidationState(validationState: MyStoreLinkInputFieldValidationState) {
        // This checks the view model's reordering flag, not the item's, so help text and the error
        // style stay cleared whenever the list is being reordered.
        if (validationState.errorMessage != null && !viewModel.isReordering.value) {
            binding.tfText.helpText = binding.root.context.getString(validationState.errorMessage)
        } else {
            binding.tfText.helpText = ""
        }
        if (validationState.isError && !viewModel.isReordering.value) {
            binding.tfText.showError()
        } else {
            binding.tfText.hideError()
        }
    }

    private fun applyIsReordering(isReordering: Boolean) {
        // While reordering, the action button is gone and the field is disabled, so the row can
        // only be dragged.
        binding.btnAction.visibleOrGone(!isReordering)
        binding.tfText.enableOrDisable(!isReordering)
    }
}
