/*
 * Renders an outgoing link message whose attachment holds a list of link objects, each shown as an
 * image, a button or a text. bind first hides the text, button and image views, then walks the
 * attachment's objects and reveals and fills the matching view, so a recycled holder never keeps
 * content from its previous message. Each object's action is stored as a tag on its view, keyed by
 * that view's own id. The click listeners set up once in init read that tag back and hand it to
 * processLinkAction.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.bumptech.glide.load.resource.UnitTransformation
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.attachment.LinkV3Attachment
import com.kakao.rocket.chat.attachment.linkv3.LinkAction
import com.kakao.rocket.chat.attachment.linkv3.LinkObject
import com.kakao.rocket.databinding.ChatMeLinkItemBinding
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.toast

class ChatMeLinkViewHolder(context: Context, private val binding: ChatMeLinkItemBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogMeViewHolder(context, binding.root, onChatLogClick) {
    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder
    override val groupBinder = MeDefaultGroupBinder(binding.name, binding.chatInfo.time, binding.bubble)

    private var attachment: LinkV3Attachment? = null
    private var isChatBot: Boolean = false

    /**
     * Listeners are attached once per holder and read the tag only at click time, so they follow
     * whatever the latest bind stored; a null tag makes the click do nothing.
     */
    init {
        binding.buttonArea.setOnClickListener {
            val action = it.getTag(it.id) as LinkAction?
            if(action != null) processLinkAction(context, action)
        }

        binding.image.setOnClickListener {
            val action = it.getTag(it.id) as LinkAction?
            if(action != null) processLinkAction(context, action)
        }
    }

    /**
     * A blank or null url returns without a toast. A url that the scheme converter recognises
     * counts as handled even when it yields no intent to start. Otherwise the result of LinkOpener
     * decides, and only a false result shows the unknown-link toast.
     */
    private fun processLinkAction(context: Context, action: LinkAction) {
        if (!Strings.isNotBlankOrNull(action.url)) return
        var processed = false
        val uri: Uri = Uri.parse(action.url)
        val landing = PfScheme.talkSchemeConvert(uri)
        if (landing != null) {
            landing.directIntent()?.let {
                context.startActivity(it)
            }
            processed = true
        } else {
            processed = LinkOpener.open(context, action.url ?: "")
        }
        if (!processed) toast(R.string.link_type_unknown_message)

    }

    private fun setupAction(view: View, linkObject: LinkObject) {
        // Clearing the tag when there is no action matters because views are reused: a stale
        // action from an earlier message would otherwise fire on click.
        if (linkObject.action != null) view.setTag(view.id, linkObject.action)
        else view.setTag(view.id, null)
    }

    private fun setupButton(linkObject: LinkObject) {
        binding.buttonArea.visibility = View.VISIBLE
        binding.button.text = linkObject.text
        setupAction(binding.buttonArea, linkObject)
    }

    private fun setupImage(linkObject: LinkObject) {
        binding.image.visibility = View.VISIBLE

        // Scale to a fixed 217dp width, keeping the source aspect ratio
        val srcWidth = linkObject.width
        val srcHeight = linkObject.height
        if (srcWidth > 0 && srcHeight > 0) {
            val newWidth = MetricsUtils.dipToPixel(217f)
            val layoutParams = binding.image.layoutParams
            layoutParams.width = newWidth
            // For a 400x300 source at a density where 217dp is 434px, the height is 434 * 0.75 =
            // 325.5, truncated to 325. When either source size is zero or negative, the layout
            // params keep their previous values.
            layoutParams.height = (newWidth * (srcHeight.toFloat() / srcWidth)).toInt()
            binding.image.layoutParams = layoutParams
        }

        loadImage(binding.image, linkObject.url, R.drawable.chat_photo_secret_icon, R.drawable.icon_photo_expired, true, UnitTransformation.get<Bitmap>())

        setupAction(binding.image, linkObject)
    }

    private fun setupText(linkObject: LinkObject) {
        binding.message.visibility = View.VISIBLE
        binding.message.text = linkObject.text
        setupAction(binding.message, linkObject)
    }

    private fun setupViewsByAttachment() {
        val attachment = attachment ?: return
        val objList = attachment.linkObjects ?: return
        // Objects with a null type are skipped, and LINK objects show nothing. Each type has a
        // single view, so a later object of the same type overwrites an earlier one: with two TEXT
        // objects only the second text appears.
        objList.forEach {
            when(it.type ?: return@forEach) {
                LinkObject.ObjType.IMAGE -> setupImage(it)
                LinkObject.ObjType.BUTTON -> setupButton(it)
                LinkObject.ObjType.TEXT -> setupText(it)
                LinkObject.ObjType.LINK -> {}
            }
        }
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        isChatBot = chatLog.isBot
        setChatLogMeInfo(chatLog, userLastSeenLogId)
        // The movement method and the three content views are reset before the attachment is read,
        // so setupViewsByAttachment reveals only what this message contains.
        binding.message.movementMethod = null
        binding.message.visibility = View.GONE
        binding.buttonArea.visibility = View.GONE
        binding.image.visibility = View.GONE
        attachment = (chatLog.attachmentObj as LinkV3Attachment?)
        setupViewsByAttachment()
    }
}
