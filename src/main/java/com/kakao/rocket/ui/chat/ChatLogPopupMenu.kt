/*
 * Builds a chat-log menu from four visibility flags and shows it as a RocketDialog, taking each
 * menu action as a lambda in Actions. Repeat menus are blocked in two ways. The first is the
 * singleton's isPopupShowing flag, which is set just before showing and cleared only by the
 * dialog's dismiss listener. The second is any fragment tagged "TdDialog" already in the
 * activity's fragment manager.
 */
package com.kakao.rocket.ui.chat

import androidx.appcompat.app.AppCompatActivity

import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.menuItem
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog

object ChatLogPopupMenu {
    private const val CONTAINER_VERTICAL_PADDING_DP = 22
    /**
     * Shared by every caller because the object is a singleton; if the dialog never dismisses, the
     * flag stays true and every later show call returns early.
     */
    private var isPopupShowing = false

    data class Actions(
        val onCopy: () -> Unit,
        val onAddAiKnowledge: () -> Unit,
        val onShowChatLogInfo: () -> Unit,
        val onSetUnsupportedForce: () -> Unit,
        val onConfirmSearchText: () -> Unit,
        val onDelete: () -> Unit,
    )

    fun show(
        activity: AppCompatActivity,
        actions: Actions,
        showCopyMenu: Boolean,
        showAiMenu: Boolean,
        showDebugMenu: Boolean,
        showDeleteMenu: Boolean,
    ) {
        val supportFragmentManager = activity.supportFragmentManager
        if (isPopupShowing || supportFragmentManager.findFragmentByTag("TdDialog") != null) {
            return
        }

        /**
         * Entries keep this order: copy, AI knowledge, the three debug entries together, then
         * delete.
         */
        val menuItems = buildList {
            if (showCopyMenu) {
                add(menuItem(R.string.chatroom_popup_copy, actions.onCopy))
            }
            if (showAiMenu) {
                add(menuItem(R.string.chatroom_popup_create_ai_knowledge, actions.onAddAiKnowledge))
            }
            if (showDebugMenu) {
                add(menuItem(R.string.debug_chatroom_popup_chatlog_info, actions.onShowChatLogInfo))
                add(menuItem(R.string.debug_chatroom_popup_set_unknown_chatlog, actions.onSetUnsupportedForce))
                add(menuItem(R.string.debug_chatroom_popup_get_searchable_text, actions.onConfirmSearchText))
            }
            if (showDeleteMenu) {
                add(menuItem(R.string.chatroom_popup_chatlog_delete, actions.onDelete))
            }
        }
        /**
         * With every flag false nothing is shown and the flag is not touched, so a later call can
         * still open a menu.
         */
        if (menuItems.isEmpty()) {
            return
        }

        isPopupShowing = true
        RocketDialog.with(activity)
            .setContainerVerticalPadding(CONTAINER_VERTICAL_PADDING_DP)
            .setItems(menuItems)
            .setOnDismissListener { isPopupShowing = false }
            .create()
            .show(supportFragmentManager)
    }
}
