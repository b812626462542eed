/*
 * Renders a chat log whose attachment is a JSON rich feed: bind parses the attachment, fills the
 * feed text, the profile icon and the optional message image, and attaches click handlers. Which
 * clicks run depends on one choice: if an "imageAction" object exists, every clickable view runs
 * it at once through callImageAction. Otherwise every view routes the top-level "action" through
 * callAction, which asks for confirmation first. ActionType turns the "type" string of either
 * object into the behaviour that runs. initViews must run before each bind so earlier state does
 * not carry over.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.FeedType
import com.kakao.rocket.databinding.ChatRoomItemRichFeedBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.isNotBlankOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ChatLogRichFeedViewHolder(
    context: Context,
    private val binding: ChatRoomItemRichFeedBinding,
    onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogViewHolder(context, binding.root, onChatLogClick) {

    /**
     * This holder uses the shared empty layout binder and draws everything itself in bind.
     */
    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder

    /**
     * Maps the JSON "type" string to a click behaviour; each constant overrides onClick except
     * UNDEFINED, which keeps the empty default.
     */
    private enum class ActionType(val value: String) {
        UNDEFINED("UNDEFINED"),
        APP("app") {
            override fun onClick(context: Context, action: JsonObject, linkImage: String?, linkName: String?, chatId: Long) {
                // A missing "url" or missing "iu.android" entry is passed on as null rather than
                // stopping the click.
                val link = action["url"]?.jsonPrimitive?.contentOrNull
                val androidScheme = action["iu"]?.jsonObject?.get("android")?.jsonPrimitive?.contentOrNull
                IntentUtils.executeOrInstallApp(context, link, androidScheme)
            }
        },
        WEB("web") {
            override fun onClick(context: Context, action: JsonObject, linkImage: String?, linkName: String?, chatId: Long) {
                // With no "url" the click does nothing; the new-task flag lets startActivity run
                // from a non-Activity context.
                val url = action["url"]?.jsonPrimitive?.contentOrNull ?: return
                val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        },
        INWEB("inweb") {
            // 외부 웹으로 띄워줌
            override fun onClick(context: Context, action: JsonObject, linkImage: String?, linkName: String?, chatId: Long) {
                // Same launch path as WEB: a missing "url" ends the click silently.
                val uri = action["url"]?.jsonPrimitive?.contentOrNull ?: return

                val intent = Intent(Intent.ACTION_VIEW, uri.toUri()).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                context.startActivity(intent)
            }
        },
        INAPP("inapp") {
            // 미지원됨을 알림
            override fun onClick(context: Context, action: JsonObject, linkImage: String?, linkName: String?, chatId: Long) {
                Toast.makeText(context, R.string.message_for_unsupported_manager_app, Toast.LENGTH_SHORT).show()
            }
        };

        /**
         * The defaults are what callAction relies on, since it passes only the context and action;
         * callImageAction passes every argument.
         */
        open fun onClick(context: Context, action: JsonObject, linkImage: String? = "", linkName: String? = "", chatId: Long = 0) {
            // 기본 동작은 없음
        }

        companion object {
            fun convert(type: String?): ActionType {
                // Matching is exact and case-sensitive, so a null, unknown or differently cased
                // type such as "Web" becomes UNDEFINED.
                return entries.find { it.value == type } ?: UNDEFINED
            }
        }
    }

    // 확인 다이얼로그를 띄운 뒤 액션을 실행한다.
    private fun callAction(v: View, actionType: ActionType?, action: JsonObject?) {
        // Unknown types never open the dialog, and a null action becomes an empty object, so the
        // chosen onClick finds no "url".
        if (actionType == null || actionType == ActionType.UNDEFINED) return
        RocketDialogUtils.showDialog(v.context, v.context.getString(R.string.message_for_confirm_open_richfeed), ok = {
            actionType.onClick(v.context, action ?: JsonObject(emptyMap()))
        })
    }

    /**
     * Unlike callAction, no confirmation dialog is shown and an UNDEFINED type simply runs the
     * empty default.
     */
    private fun callImageAction(v: View, actionType: ActionType, imageAction: JsonObject, iconUrl: String?, nickName: String?, chatId: Long) {
        actionType.onClick(v.context, imageAction, iconUrl, nickName, chatId)
    }

    /**
     * Restores text, alignment, images, visibility and listeners so a rebind starts from the same
     * state and no handler from an earlier log stays attached.
     */
    private fun initViews(){
        binding.feedMessage.text = ""
        binding.messageImage.setImageDrawable(null)
        binding.squircleImageView.setImageDrawable(null)
        binding.feedMessage.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        binding.feedMessage.gravity = Gravity.START
        binding.squircleImageView.isVisible = false
        binding.messageImageLayout.isVisible = false
        binding.arrow.isVisible = false
        binding.squircleImageView.setOnClickListener(null)
        binding.messageImage.setOnClickListener(null)
        binding.feedMessage.setOnClickListener(null)
        binding.navigationBg.setOnClickListener(null)
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        initViews()
        // Set before the attachment check so link spans stay clickable even when no attachment is
        // present.
        binding.feedMessage.movementMethod = LinkMovementMethod.getInstance()

        val attachment = chatLog.attachment ?: return
        // Any failure, such as malformed JSON or a field that isn't an object, is swallowed here;
        // the views keep whatever had been applied before the failure.
        runCatching {
            val msg = Json.parseToJsonElement(attachment).jsonObject
            val action = msg["action"]?.jsonObject
            val type = ActionType.convert(action?.get("type")?.jsonPrimitive?.contentOrNull)
            val imageAction = msg["imageAction"]?.jsonObject
            val image = msg["image"]?.jsonPrimitive?.contentOrNull
            val profileImageUrl = msg["icon"]?.jsonPrimitive?.contentOrNull
            var nickName: String? = null
            var message: String? = null

            val postObject = msg["description"]?.jsonObject
            if(postObject != null) {
                nickName = postObject["nickname"]?.jsonPrimitive?.contentOrNull
                message = postObject["message"]?.jsonPrimitive?.contentOrNull
            }

            // Default text from the chat log; it may be replaced below when an image action
            // carries both nickname and message.
            binding.feedMessage.text = FeedType.generateMessage(chatLog)

            // Decides whether the icon stays visible and, with the checks below, whether the text
            // is centred.
            var glideResult = false
            if(profileImageUrl != null){
                binding.squircleImageView.isVisible = true
                glideResult = Glide.with(context).load(profileImageUrl).into(binding.squircleImageView) != null
            }

            if(!glideResult) {
                binding.squircleImageView.isVisible = false

                // Centring applies only when the icon is hidden and neither action could make the
                // feed clickable in a meaningful way.
                if(type == ActionType.UNDEFINED && imageAction == null) {
                    binding.feedMessage.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    binding.feedMessage.gravity = Gravity.CENTER
                }
            }

            if(imageAction != null) {
                // The arrow and the message image never appear together: an image action shows the
                // image area, otherwise the arrow signals a known action type.
                binding.arrow.isVisible = false
                binding.messageImageLayout.isVisible = true
                if(nickName.isNotBlankOrNull() && message.isNotBlankOrNull())
                    // Joined with no separator, and only when both parts pass isNotBlankOrNull.
                    binding.feedMessage.text = "${nickName}${message}"

                if(!image.isNullOrBlank()) {
                    Glide.with(context).load(image).listener(object : RequestListener<Drawable> {
                            // Returning false lets Glide still place the loaded drawable into
                            // messageImage after this styling.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                binding.messageImage.scaleType = ImageView.ScaleType.FIT_XY
                                binding.messageImage.setRound(false, true, true, false)
                                // The radius scales with the system display density, e.g. 13.5 at
                                // density 2.0 gives 27 px after truncation.
                                binding.messageImage.setRadius(Resources.getSystem().displayMetrics.density.times(13.5f).toInt())
                                return false
                            }

                            // Returning true marks the failure as handled, so the fallback icon
                            // set here is what remains shown.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                binding.messageImage.setRound(0)
                                binding.messageImage.setRadius(0)
                                binding.messageImage.scaleType = ImageView.ScaleType.CENTER
                                binding.messageImage.setImageResource(R.drawable.post_ico_text)
                                return true
                            }
                        })
                        .into(binding.messageImage)
                } else {
                    // A blank or missing "image" shows the same fallback icon used on load
                    // failure.
                    binding.messageImage.setImageResource(R.drawable.post_ico_text)
                }
            } else{
                binding.messageImageLayout.isVisible = false
                // Without an image action the arrow is shown only for a recognised top-level
                // action type.
                binding.arrow.isVisible = type!= ActionType.UNDEFINED
            }

            if(imageAction != null){
                // The image action's type is resolved on its own; the top-level action type is
                // ignored on this path.
                val imageActionType = ActionType.convert(imageAction["type"]?.jsonPrimitive?.contentOrNull)
                // All four views run the same handler, so taps anywhere on the item act alike; the
                // icon URL and nickname go in as the link image and name.
                binding.squircleImageView.onClick { callImageAction(binding.squircleImageView, imageActionType, imageAction, profileImageUrl, nickName, chatLog.id.toLong()) }
                binding.messageImage.onClick { callImageAction(binding.messageImage, imageActionType, imageAction, profileImageUrl, nickName, chatLog.id.toLong()) }
                binding.feedMessage.onClick { callImageAction(binding.feedMessage, imageActionType, imageAction, profileImageUrl, nickName, chatLog.id.toLong()) }
                binding.navigationBg.onClick { callImageAction(binding.navigationBg, imageActionType, imageAction, profileImageUrl, nickName, chatLog.id.toLong()) }
            } else {
                // These pass type and action even when type is UNDEFINED; callAction then returns
                // without doing anything.
                binding.squircleImageView.onClick { callAction(binding.squircleImageView, type, action) }
                binding.messageImage.onClick { callAction(binding.messageImage, type, action) }
                binding.feedMessage.onClick { callAction(binding.feedMessage, type, action) }
                binding.navigationBg.onClick { callAction(binding.navigationBg, type, action) }
            }
        }
    }
}
