/*
 * Shows a dialog of menu items built from a parcelable DialogParams that the Builder stores in the
 * fragment's arguments. onCreate reads those params back, and onViewCreated picks the layout from
 * the type of the first item: either a RecyclerView of tappable text rows, or a RadioGroup with
 * confirm and cancel buttons. Text rows run their own onClick, while radio mode reports the
 * checked index through onConfirm. Every dismissal outside a configuration change posts a fragment
 * result carrying this dialog's tag to the parent FragmentManager.
 */
package com.kakao.rocket.v4

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.Build
import com.kakao.rocket.databinding.PopupMenuDialogFragmentBinding
import com.kakao.rocket.databinding.PopupMenuDialogListItemTextBinding
import com.kakao.rocket.extension.visible

internal class PopupMenuDialogFragment : DialogFragment() {

    private var _binding: PopupMenuDialogFragmentBinding? = null

    private var params: DialogParams = DialogParams()

    private var items: Array<Item> = arrayOf()

    /**
     * Lazy so that the adapter reads items only when setupTextMenu first uses it, after onCreate
     * has filled items.
     */
    private val adapter: PopupMenuAdapter by lazy { PopupMenuAdapter() }

    /**
     * Index of the checked radio button, or -1 while none is checked; in that state confirm does
     * nothing.
     */
    private var checkedPosition: Int = -1

    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and then cleared.
     */
    private val binding: PopupMenuDialogFragmentBinding get() = _binding!!

    private fun setupMenu() = with(binding) {
        // The title view is made visible and filled only when a title was set.
        params.title?.let {
            title.visible()
            title.text = it
        }
    }

    private fun setupRadioMenu() = with(binding) {
        layoutRadioItem.visible()

        // One radio button is added per item in list order, so a button's index in radioGroup
        // equals its item's position in items.
        items.forEach { menu ->
            radioGroup.addView(AppCompatRadioButton(requireContext()).apply {

                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )

                background = ContextCompat.getDrawable(context, R.drawable.bg_dialog_button_selector)
                // dp values converted to px with the system display density
                compoundDrawablePadding = (Resources.getSystem().displayMetrics.density * 8f).toInt()
                // The default radio indicator is removed, and the selector drawable is shown at
                // the start as a compound drawable instead.
                buttonDrawable = null
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.radio_btn_selector, 0, 0, 0)
                // Padding is 20, 15, 8 and 15 dp; at density 2.0 that gives 40, 30, 16 and 30 px.
                setPadding(
                    (20 * Resources.getSystem().displayMetrics.density).toInt(),
                    (Resources.getSystem().displayMetrics.density * 15f).toInt(),
                    (8f * Resources.getSystem().displayMetrics.density).toInt(),
                    (15f * Resources.getSystem().displayMetrics.density).toInt(),
                )
                textSize = 15f

                setText(menu.nameResource)
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checkedPosition = radioGroup.indexOfChild(this)
                }
            }
            )
        }

        tvConfirm.setOnClickListener {
            // Confirm is ignored until an option is checked; after that, onConfirm gets the index
            // before the dialog closes.
            if (checkedPosition != -1) {
                params.onConfirm?.invoke(checkedPosition)
                dismiss()
            }
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupTextMenu() = with(binding) {
        recyclerView.adapter = adapter
        layoutTextItem.visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the class-typed getParcelable overload when Build.isAtLeastT() holds, and the older
        // generic form otherwise.
        val params = if (Build.isAtLeastT()) {
            arguments?.getParcelable(DIALOG_PARAMS, DialogParams::class.java)
        } else {
            arguments?.getParcelable<DialogParams>(DIALOG_PARAMS)
        }

        // Without params there is nothing to show, so the dialog closes at once.
        if (params == null) {
            dismiss()
            return
        }

        this.params = params
        this.items = params.items.toTypedArray()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PopupMenuDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // No result is posted while the activity is being recreated for a configuration change.
        if (activity?.isChangingConfigurations == true) return
        parentFragmentManager.setFragmentResult(
            RESULT_DISMISSED_KEY,
            bundleOf(RESULT_DIALOG_TAG to tag),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()

        // The first item's type decides the mode; an empty list or any other item type closes the
        // dialog.
        when (items.firstOrNull()) {
            is Item.Text -> {
                setupTextMenu()
            }
            is Item.Radio -> {
                setupRadioMenu()
            }
            else -> {
                dismiss()
            }
        }
    }

    class Builder {
        private val dialogParams: DialogParams = DialogParams()

        fun setTitle(titleResource: Int) = apply {
            // The resource is turned into a string right away through the application instance.
            dialogParams.title = GlobalApplication.instance.getString(titleResource)
        }

        fun setTitle(title: String) = apply {
            dialogParams.title = title
        }

        fun addItem(item: Item) = apply {
            dialogParams.items.add(item)
        }

        fun onConfirm(onConfirm: (position: Int) -> Unit) = apply {
            dialogParams.onConfirm = onConfirm
        }

        /**
         * Params travel in the arguments bundle so that onCreate can read them back.
         */
        fun build(): PopupMenuDialogFragment {
            return PopupMenuDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DIALOG_PARAMS, dialogParams)
                }
            }
        }
    }

    private inner class PopupMenuAdapter : RecyclerView.Adapter<TextMenuItemViewHolder>() {

        /**
         * Only Text items are kept; items of other types are left out of the list.
         */
        private val textMenuItems = items.mapNotNull { it as? Item.Text }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextMenuItemViewHolder {
            val inflater = layoutInflater
            val itemBinding = PopupMenuDialogListItemTextBinding.inflate(inflater, parent, false)
            return TextMenuItemViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: TextMenuItemViewHolder, position: Int) {
            holder.bind(textMenuItems[position])
        }

        override fun getItemCount(): Int = textMenuItems.size
    }

    private inner class TextMenuItemViewHolder(
        private val binding: PopupMenuDialogListItemTextBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item.Text) {
            // A tap runs the item's own action and then closes the dialog.
            binding.root.setOnClickListener {
                item.onClick()
                dismiss()
            }
            binding.tvText.setText(item.nameResource)
        }

    }

    internal companion object {
        private const val DIALOG_PARAMS = "dialog_params"

        /**
         * Key in the result bundle that holds the dismissed dialog's tag.
         */
        const val RESULT_DIALOG_TAG = "PopupMenuDialogFragment.RESULT_DIALOG_TAG"

        const val RESULT_DISMISSED_KEY = "PopupMenuDialogFragment.RESULT_DISMISSED"
    }
}
