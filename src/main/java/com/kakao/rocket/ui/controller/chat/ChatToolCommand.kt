/*
 * Declares a chat tool action that runs against an activity and returns a Boolean.
 */
package com.kakao.rocket.ui.controller.chat

import androidx.appcompat.app.AppCompatActivity

interface ChatToolCommand {
    fun execute(activity: AppCompatActivity): Boolean
}
