/*
 * Shows a titled dialog of test actions, built the same way as the camera tool's menu, where the
 * tapped index selects the matching DialogMenuItem. It holds one item. Clicking it starts a
 * coroutine in the activity's lifecycle scope, which in turn launches a coroutine on the IO
 * dispatcher.
 */
package com.kakao.rocket.ui.controller.chat

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.ui.picker.utils.DialogMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatToolForTest: ChatToolCommand {

    override fun execute(activity: AppCompatActivity): Boolean {
        val actions = buildList {
            this += object: DialogMenuItem("[TEST] 친구 추가 뷰 세팅 초기화") {
                override fun onClick() {
                    activity.lifecycleScope.launch {
                        CoroutineScope(Dispatchers.IO).launch {
                        }
                    }
                }
            }
        }
            .toTypedArray()

        AlertDialog.Builder(activity)
            .setTitle("테스트 메뉴")
            .setItems(
                actions
                    .map { it.getName(activity) }
                    .toTypedArray()
            ) { _, which ->
                actions[which].performClick()
            }
            .show()

        // The command always reports itself as handled, whichever item is picked or if the dialog
        // is dismissed.
        return true
    }

}
