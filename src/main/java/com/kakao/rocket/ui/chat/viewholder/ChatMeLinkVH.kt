/*
 * Renders a chat bubble whose attachment holds a list of link objects, and turns taps on it into
 * EventBus events. Both adapter bind entry points go to onBind, which sets time and name, hides
 * the message, button and image views, then walks the attachment's objects and shows only the
 * views those objects call for. Each shown view keeps its object's action as a tag under its own
 * id, and the click listeners set up in init read that tag back to post a LinkClickEvent with the
 * adapter position. The grouping callbacks separately choose the bubble background and whether
 * name and time are visible.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import com.bumptech.glide.load.resource.UnitTransformation
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.LinkV3Attachment
import com.kakao.rocket.chat.attachment.linkv3.LinkAction
import com.kakao.rocket.chat.attachment.linkv3.LinkObject
import com.kakao.rocket.databinding.ChatMeLinkItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.MetricsUtils
import java.util.EnumSet
import org.greenrobot.eventbus.EventBus

class ChatMeLinkVH(context: Context, private val V: ChatMeLinkItemBinding) : ChatLogVH(context, V.root) {

    //PROPERTIES
    private var attachment: LinkV3Attachment? = null
    /**
     * Set on every bind from the log and read by the name click listener, so a tap reports the
     * sender kind of the row bound at that moment.
     */
    private var isChatBot: Boolean = false

    //EVENT
    class LinkClickEvent(val linkAction: LinkAction, position: Int) : ChatLogVH.ChatLogClickEvent(ChatLogVH.ChatLogClickEvent.Type.linkClick, position)

    //INITIALIZE
    init {
        //버튼 영역 눌렀을 때
        V.buttonArea.setOnClickListener { v ->
            if(v.getTag(v.id) is LinkAction){
                // The tag is read under the view's own id, matching how setupAction stores it; a
                // view whose object had no action holds a null tag, so the tap posts nothing.
                val linkAction = v.getTag(v.id) as LinkAction
                // adapterPosition is read at tap time, not at bind time, so the event carries the
                // row's current place in the list.
                val position = adapterPosition
                EventBus.getDefault().post(LinkClickEvent(linkAction, position))
            }  //end if
        }

        //이미지 눌렀을 때
        V.image.setOnClickListener { v ->
            if(v.getTag(v.id) is LinkAction){
                val linkAction = v.getTag(v.id) as LinkAction
                val position = adapterPosition
                EventBus.getDefault().post(LinkClickEvent(linkAction, position))
            }  //end if
        }

        //이름 눌렀을 때
        V.name.setOnClickListener { v ->
            val type: ChatLogVH.ChatLogClickEvent.Type = if(isChatBot) ChatLogVH.ChatLogClickEvent.Type.nameClickForChatBot else {
                ChatLogVH.ChatLogClickEvent.Type.nameClick
            }
            // Posts the base event, not LinkClickEvent; only the type field tells chatbot names
            // apart from regular sender names.
            EventBus.getDefault().post(ChatLogVH.ChatLogClickEvent(type, adapterPosition))
        }

    }  //end init

    /**
     * groupingTypeSet and hideName are not read here; name visibility is set by the grouping
     * callbacks.
     */
    private fun onBind(log: ChatLog, groupingTypeSet: EnumSet<GroupingHelper.ChatLogGroupingType>?, hideName: Boolean) {
        val timeStr = DateUtil.getPrintableDateForChatLog(log.sendAt)
        isChatBot = log.isBot

        //TIME
        V.chatInfo.time.text = timeStr

        //NAME (챗봇의 경우 챗봇이라고 나와야 함)
        V.name.text = if (log.isBot) {
            // Chatbot rows show a fixed label, while other rows format the sender's display name
            // into a string resource.
            context.resources.getString(R.string.chat_bubble_manager_name_chatbot)
        } else
            context.resources.getString(R.string.chat_bubble_manager_name_postfix, log.displayName)

        //HIDE ALL VIEWS
        V.message.movementMethod = null
        // View holders are reused, so hiding all three views first stops a row whose attachment
        // has no image from showing an image left by an earlier row.
        V.message.visibility = View.GONE
        V.buttonArea.visibility = View.GONE
        V.image.visibility = View.GONE


        //ATTACHMENT SETUP
        attachment = log.attachmentObj as LinkV3Attachment?
        setupViewsByAttachment()
    }  //end onBind()

    //============================================
    //SETUP WITH ATTACHMENT
    //============================================

    private fun setupText(linkObject: LinkObject) {
        // If there are several TEXT objects, each one overwrites this same view, so the last one
        // is what shows.
        V.message.visibility = View.VISIBLE
        val text = linkObject.text
        V.message.text = text
        setupAction(V.message, linkObject)
    }

    private fun setupButton(linkObject: LinkObject) {
        // Several BUTTON objects share one button area, so the last one's text and action are the
        // ones that remain.
        V.buttonArea.visibility = View.VISIBLE
        val text = linkObject.text
        V.button.text = text
        setupAction(V.buttonArea, linkObject)
    }

    private fun setupImage(linkObject: LinkObject) {
        V.image.visibility = View.VISIBLE

        val width = linkObject.width
        val height = linkObject.height

        // Only positive sizes resize the view; otherwise it keeps its current layout size.
        // Example: a 400x300 source gives a ratio of 0.75, so the view becomes dipToPixel(217)
        // wide and 0.75 of that tall.
        if(width > 0 && height > 0){
            val realWidth = MetricsUtils.dipToPixel(217f)
            val scaleRatio = height.toFloat() / width.toFloat()
            val layoutParams = V.image.layoutParams
            layoutParams.width = realWidth
            layoutParams.height = (realWidth * scaleRatio).toInt()
            V.image.layoutParams = layoutParams
        }

        // UnitTransformation leaves the decoded image unchanged; the two drawables are the
        // fallback images passed to loadImage.
        loadImage(V.image, linkObject.url, R.drawable.chat_photo_secret_icon, R.drawable.icon_photo_expired, true, UnitTransformation.get())
        setupAction(V.image, linkObject)
    }

    private fun setupLink(linkObject: LinkObject) {

    }

    /**
     * The tag is written in both branches, and cleared to null when there is no action, so a
     * recycled view cannot fire the previous row's action.
     */
    private fun setupAction(v: View, linkObject: LinkObject) {
        if (linkObject.action != null) {
            v.setTag(v.id, linkObject.action)
        } else {
            v.setTag(v.id, null)
        }
    }

    private fun setupViewsByAttachment() {
        if(attachment == null) return
        // A null attachment or object list leaves every content view hidden after onBind.
        val linkObjectList = attachment!!.linkObjects ?: return
        for (linkObject in linkObjectList) {
            // Objects without a type are skipped, and types other than TEXT, BUTTON and IMAGE are
            // ignored.
            val type = linkObject.type ?: continue
            when (type) {
                LinkObject.ObjType.TEXT -> setupText(linkObject)
                LinkObject.ObjType.BUTTON -> setupButton(linkObject)
                LinkObject.ObjType.IMAGE -> setupImage(linkObject)
                else -> {}
            }  //end when
        }  //end loop
    }  //end function

    //================================================================================
    //OVERRIDE CALLUP
    //===============================================================================

    override fun onBindForChatLog(log: ChatLog?, groupingTypeSet: EnumSet<GroupingHelper.ChatLogGroupingType>?, hideTime: Boolean, hideName: Boolean) {
        // A null log leaves the views exactly as they were.
        log?.let { onBind(it, groupingTypeSet, hideName) }
    }

    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingTypeSet: EnumSet<GroupingHelper.ChatLogGroupingType>?, hideName: Boolean) {
        log?.let { onBind(it, groupingTypeSet, hideName) }
    }

    /**
     * The first message of a group uses the _01 bubble and follows hideName; INVISIBLE hides the
     * time but keeps its space.
     */
    override fun onGroupingFirst(log: ChatLog?, hideName: Boolean) {
        //BG
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)

        //NAME
        V.name.visibility = if (hideName) View.GONE else View.VISIBLE

        //TIME
        V.chatInfo.time.visibility = View.INVISIBLE
    }

    /**
     * Middle messages use the _02 bubble and never show a name.
     */
    override fun onGroupingNormal(log: ChatLog?, hideName: Boolean) {
        //BG
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)

        //NAME
        V.name.visibility = View.GONE

        //TIME
        V.chatInfo.time.visibility = View.INVISIBLE
    }

    /**
     * The last message of a group is the only grouped one that shows its time.
     */
    override fun onGroupingLast(log: ChatLog?, hideName: Boolean) {
        //BG
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)

        //NAME
        V.name.visibility = View.GONE

        //TIME
        V.chatInfo.time.visibility = View.VISIBLE
    }

    /**
     * A message that stands alone uses the first-message bubble and name rule and shows its time.
     */
    override fun onGroupingFirstAndLast(log: ChatLog?, hideName: Boolean) {
        //BG
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)

        //NAME
        V.name.visibility = if (hideName) View.GONE else View.VISIBLE

        //TIME
        V.chatInfo.time.visibility = View.VISIBLE
    }
}
