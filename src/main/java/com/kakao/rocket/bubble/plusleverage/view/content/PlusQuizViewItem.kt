/*
 * Hosts a PlusQuizHeadViewItem inside a quiz frame. buildLayout may resize the container for big
 * chats, then inflates the frame and a head container and keeps a reference to it. updateLayout
 * passes that head container to the child, which receives chat info and the click handler and then
 * runs its own build and update. Both interactive-data methods have empty bodies here.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.LinearLayout

import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.content.interactive.InteractiveChild
import com.kakao.rocket.bubble.plusleverage.model.content.interactive.InteractiveParent
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.util.MetricsUtils

class PlusQuizViewItem(context: Context, leverageAttachment: PlusLeverageAttachment) : PlusLeverageViewItem(context, leverageAttachment.leverageInfo), InteractiveParent {
    private val quizHeadViewItem: PlusQuizHeadViewItem = PlusQuizHeadViewItem(context, leverageAttachment)
    private var quizHeadContainer: ViewGroup? = null

    private var parentContainer: ViewGroup? = null

    override fun buildLayout(layout: ViewGroup) {
        if (isBigChat()) {
            val mainLayout = layout.findViewById<LinearLayout>(R.id.container)
            // Portrait fills the parent; any other orientation uses the real display height minus
            // 53dp, e.g. 1080 - 106 = 974px at density 2.0.
            mainLayout.layoutParams.width = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ViewGroup.LayoutParams.MATCH_PARENT else MetricsUtils.displayRealHeight - (53 * Resources.getSystem().displayMetrics.density).toInt()
        }
        buildChildHeadLayout(layout)
    }

    override fun updateLayout(layout: ViewGroup) {
        // Needs buildLayout to have set quizHeadContainer; otherwise buildChildViewItem returns
        // without doing anything.
        buildChildViewItem(quizHeadViewItem, quizHeadContainer)
        fetchInteractiveData()
    }

    override fun fetchInteractiveData() {
    }

    override fun updateInteractiveData(meta: Any?) {
    }

    override fun buildChildHeadLayout(layout: ViewGroup) {
        // Records the outer layout and clears its background before the quiz frame is added.
        parentContainer = layout
        layout.background = null
        val leverageContainer = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_quiz_layout, layout, false)
        layout.addView(leverageContainer)
        val quizContainer = layout.findViewById<ViewGroup>(R.id.quiz_container)
        val quizContainerHead = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_quiz_item_layout, quizContainer, false) as ViewGroup
        quizContainerHead.id = R.id.quiz_head_container
        quizContainer.addView(quizContainerHead)
        quizHeadContainer = quizContainerHead
    }

    override fun buildChildViewItem(childViewItem: InteractiveChild, container: ViewGroup?) {
        // Returns when there is no container yet or the child is not a PlusLeverageViewItem.
        if (container == null || childViewItem !is PlusLeverageViewItem) {
            return
        }

        val viewItem = childViewItem as PlusLeverageViewItem
        // With no chat log, isSelf falls back to false and the type to UNDEFINED.
        val isSelf = chatLog?.isMine(ProfileManager.currentProfileId) ?: false
        val chatType = chatLog?.chatMessageType ?: ChatMessageType.UNDEFINED
        viewItem.setChatInfo(chatLog, isSelf, chatType)
        viewItem.onClickEvent = onClickEvent
        // Build runs before update because update finds the views that build created, by id.
        viewItem.buildLayout(container)
        viewItem.updateLayout(container)
    }
}
