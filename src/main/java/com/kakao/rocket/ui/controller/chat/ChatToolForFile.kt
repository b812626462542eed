/*
 * Opens the system document picker for any openable file type, and the chosen document comes back
 * through the activity result under request code 998.
 */
package com.kakao.rocket.ui.controller.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class ChatToolForFile: ChatToolCommand {

    override fun execute(activity: AppCompatActivity): Boolean {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")

        try {
            activity.startActivityForResult(intent, 998)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

        return true
    }

}
