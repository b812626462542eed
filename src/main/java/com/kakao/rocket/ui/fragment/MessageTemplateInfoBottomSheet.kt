/*
 * Shows a read-only bottom sheet that describes one message template passed in through the
 * arguments. newInstance stores the template under "message_template". onViewCreated reads it back
 * and either dismisses the sheet when it is missing or fills the content views through
 * setMessageTemplate. The content binding is created in onCreateView before the base class builds
 * its view, and getContentView gives that binding's root to the base class.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.TemplateInfoBottomSheetContentBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.util.Strings
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageTemplateInfoBottomSheet : Hilt_MessageTemplateInfoBottomSheet() {

    private var _contentBinding: TemplateInfoBottomSheetContentBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    override fun getContentView(): View = contentBinding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating before calling super means contentBinding is already set if the base class
        // asks for getContentView while building its view.
        _contentBinding = TemplateInfoBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An argument that is missing or is not a MessageTemplate dismisses the sheet, and the
        // return inside run leaves onViewCreated, so setMessageTemplate is never reached without a
        // template.
        val template = arguments?.getParcelable<Parcelable>("message_template") as? MessageTemplate
            ?: this@MessageTemplateInfoBottomSheet.run {
                dismissAllowingStateLoss()
                return
            }

        setMessageTemplate(contentBinding, template)
    }

    private fun setMessageTemplate(binding: TemplateInfoBottomSheetContentBinding, template: MessageTemplate) {
        var tagString = ""

        // Tags are joined as hashtags separated by single spaces, so "a,b" gives "#a #b" and "a,
        // b" keeps the space as "#a # b". A null tagNames leaves an empty string, while an empty
        // tagNames splits into one empty tag and gives "#".
        template.tagNames?.split(",")?.apply {
            forEachIndexed { index, tag ->
                tagString += "#$tag"
                if (index < size - 1) tagString += " "
            }
        }

        binding.tvTag.text = tagString
        binding.tvTitle.text = template.name
        binding.tvDesc.text = template.templateDesc

        binding.tvType.text = getString(R.string.message_template_type, MessageAttachType.displayText(template.attachType))
        // The button-type line appears when at least one of the two button texts is non-blank, and
        // is removed from layout otherwise.
        if (Strings.isNotBlankOrNull(template.button1Text) || Strings.isNotBlankOrNull(template.button2Text)) {
            binding.tvButtonType.text = getString(R.string.message_template_button_type)
            Views.visible(binding.tvButtonType)
        } else {
            Views.gone(binding.tvButtonType)
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Any exception from the transaction is swallowed, and commitAllowingStateLoss lets the
        // add go ahead even after state has been saved.
        try {
            supportFragmentManager.beginTransaction()
                .add(this, "TemplateMore")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    companion object {

        fun newInstance(template: MessageTemplate): MessageTemplateInfoBottomSheet {
            return MessageTemplateInfoBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("message_template", template)
                }
            }
        }
    }
}
